/*
 * A mutable map entry whose equals and hashCode follow the Map.Entry contract, so it equals any
 * map's entry with the same key and value.
 */
package app.network

/** A plain map entry; [kind] is the merged-class id (0 for the case-insensitive map entries). */
class SimpleEntry(override val key: Any?, val kind: Int, override var value: Any?) : MutableMap.MutableEntry<Any?, Any?> {
    override fun setValue(newValue: Any?): Any? {
        val old = value
        value = newValue
        return old
    }

    override fun equals(other: Any?): Boolean = other is Map.Entry<*, *> && other.key == key && other.value == value

    /**
     * A null key or value hashes as 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int = key.hashCode() xor value.hashCode()

    override fun toString(): String = "$key=$value"
}
