/*
 * Interface for converting sizes between sp and dp, one direction per call.
 */
package fontscale

/** Converts font sizes between sp and dp for one font scale. */
interface FontScaleConverter {
    fun convertSpToDp(sp: Float): Float

    fun convertDpToSp(dp: Float): Float
}
