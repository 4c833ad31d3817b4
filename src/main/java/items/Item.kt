package items

/** A list item; [key] identifies it across versions of the list. */
interface Item {
    val key: Any?
}
