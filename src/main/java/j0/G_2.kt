package j0

/** Minified holder of DefaultFillType, the raw value of PathFillType.NonZero. */
object G_2 {
    @JvmField val a: Int = 0
}
