/*
 * Map key for names compared case-insensitively, like HTTP headers.
 */
package app.network

/** A map key that compares and hashes ignoring case while keeping the original [content]. */
class CaseInsensitiveKey(val content: String) {
    /**
     * Computed once from the lowercase form, so keys that equal ignoring case hash alike: "Accept"
     * and "ACCEPT" both hash "accept".
     */
    private val hash = content.lowercase().hashCode()

    override fun equals(other: Any?): Boolean = other is CaseInsensitiveKey && other.content.equals(content, ignoreCase = true)

    override fun hashCode(): Int = hash

    /**
     * Prints the original spelling, not the lowercase form.
     */
    override fun toString(): String = content
}

fun caseInsensitive(key: String): CaseInsensitiveKey = CaseInsensitiveKey(key)
