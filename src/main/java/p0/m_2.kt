/*
 * Names a single read-only Boolean that node-walking code reads.
 */
package p0

/**
 * Minified name of Compose's pointer hover-icon node as the traversal sees it; Compose keeps its
 * cursor-in-bounds flag private, so this names only that flag ([y_3]).
 */
interface m_2 {
    val y_3: Boolean
}
