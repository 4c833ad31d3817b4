package items

object ItemComparison {
    /** Two items are the same entry when they share a key, even if their contents differ. */
    @JvmStatic
    fun areEquivalent(oldItem: Item, newItem: Item): Boolean = oldItem.key == newItem.key
}
