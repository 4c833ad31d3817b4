/*
 * These tests check FontScaleConverterTable on a four-point sp-to-dp table. They cover exact
 * lookups, linear interpolation between points, sizes below, above and under zero, the reverse
 * dp-to-sp direction, and the rejection of arrays of different lengths.
 */
package fontscale

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class FontScaleConverterTableTest {
    private val table = FontScaleConverterTable(floatArrayOf(8f, 10f, 20f, 100f), floatArrayOf(12f, 14f, 26f, 100f))

    @Test
    fun convertsExactInterpolatedAndOutOfTableSizes() {
        assertEquals(14f, table.convertSpToDp(10f), 0f)
        assertEquals(20f, table.convertSpToDp(15f), 1e-4f)
        assertEquals(6f, table.convertSpToDp(4f), 1e-4f)
        assertEquals(200f, table.convertSpToDp(200f), 1e-4f)
        assertEquals(-20f, table.convertSpToDp(-15f), 1e-4f)
        assertEquals(15f, table.convertDpToSp(20f), 1e-4f)
        assertThrows(IllegalArgumentException::class.java) { FontScaleConverterTable(floatArrayOf(1f), floatArrayOf()) }
    }
}
