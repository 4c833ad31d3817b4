/*
 * Converts between sp and dp through two parallel lookup tables. Each direction calls
 * lookupAndInterpolate with the arrays swapped. Equality, hash code and string form use array
 * contents rather than array identity, so two tables holding the same values are equal.
 */
package fontscale

import interpolation.lookupAndInterpolate

/**
 * A pair of arrays that define the lookup tables for ranges of font scales.
 */
public class FontScaleConverterTable(
    public val fromSpValues: FloatArray, public val toDpValues: FloatArray
) : FontScaleConverter {
    init {
        // Both arrays must have the same nonzero length. For example, sizes 3 and 4, or 0 and 0,
        // throw IllegalArgumentException.
        require(!(fromSpValues.size != toDpValues.size || fromSpValues.size == 0)) { "Array lengths must match and be nonzero" }
    }

    override fun convertDpToSp(dp: Float): Float {
        // Here toDpValues is the key array and fromSpValues supplies the results, the reverse of
        // convertSpToDp.
        return lookupAndInterpolate(dp, toDpValues, fromSpValues)
    }

    override fun convertSpToDp(sp: Float): Float {
        return lookupAndInterpolate(sp, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverterTable) return false
        return fromSpValues.contentEquals(other.fromSpValues) && toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        // The arrays are public and mutable, so editing either one after hashing changes this
        // value.
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=" + fromSpValues.contentToString() +
                ", toDpValues=" + toDpValues.contentToString() +
                "}"
    }
}
