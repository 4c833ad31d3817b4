package O3

/** Minified static holder of CollectionsKt. */
object o_2 {
    /** lastIndex */
    @JvmStatic
    fun a0(list: List<*>): Int = list.lastIndex
}
