package a4

/** Minified name of Kotlin's Function0, whose invoke the compiled classes implement as d(). */
interface a_2 : () -> Any? {
    fun d(): Any?

    override fun invoke(): Any? = d()
}
