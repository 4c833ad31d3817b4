package lists

/** One version of a list. */
class ItemList(val items: List<Any?>)
