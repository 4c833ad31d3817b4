package P0

/** Minified static holder of TextUnitKt, giving the packed Long form of a TextUnit. */
object r_2 {
    /** value.sp, packed as TextUnit packs it: the Sp type tag in the high word, the float bits below. */
    @JvmStatic
    fun F(value: Int): Long = 0x1_0000_0000L or (value.toFloat().toRawBits().toLong() and 0xFFFF_FFFFL)
}
