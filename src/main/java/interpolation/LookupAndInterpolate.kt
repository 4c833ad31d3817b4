/*
 * Does a piecewise-linear table lookup on the absolute value, then puts the sign back.
 */
package interpolation

import kotlin.math.abs
import kotlin.math.sign

/**
 * Maps [sourceValue] through the table [sourceValues] (ascending) -> [targetValues]: exact entries map
 * directly, values between entries (or between 0 and the first entry) are interpolated linearly, and
 * values past the last entry keep the last entry's ratio. Negative values map like their magnitude.
 */
fun lookupAndInterpolate(sourceValue: Float, sourceValues: FloatArray, targetValues: FloatArray): Float {
    val magnitude = abs(sourceValue)
    val sign = sign(sourceValue)
    // binarySearch needs sourceValues sorted ascending. A miss returns minus the insertion point,
    // minus 1.
    val index = sourceValues.binarySearch(magnitude)
    if (index >= 0) return sign * targetValues[index]
    // lower is the largest entry below magnitude, or -1 below the first entry. For example,
    // sources [1,2,4], targets [10,20,40] and value 3 give index -3, lower 1, fraction 0.5 and
    // result 30.
    val lower = -(index + 1) - 1
    // Past the last entry, with the table above, value 8 gives 8 * 40/4 = 80. An empty
    // sourceValues also lands here, and last() throws.
    if (lower >= sourceValues.size - 1) {
        val lastSource = sourceValues.last()
        return if (lastSource == 0f) 0f else sourceValue * (targetValues.last() / lastSource)
    }
    val startSource = if (lower == -1) 0f else sourceValues[lower]
    val startTarget = if (lower == -1) 0f else targetValues[lower]
    val endSource = sourceValues[lower + 1]
    val endTarget = targetValues[lower + 1]
    val fraction = ((magnitude - startSource) / (endSource - startSource)).coerceIn(0f, 1f)
    return sign * (startTarget + (endTarget - startTarget) * fraction)
}
