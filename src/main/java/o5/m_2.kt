package o5

/** Minified static holder of StringsKt. */
object m_2 {
    /** isBlank() */
    @JvmStatic
    fun o0(text: CharSequence): Boolean = text.isBlank()
}
