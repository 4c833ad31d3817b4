package N3

/** Minified holder of kotlin.Unit's instance. */
object B_2 {
    @JvmField val a: Unit = Unit
}
