/*
 * Copies the API level once into a static field that Java callers can read.
 */
package util

import android.os.Build

object Util {
    /** The device's API level. */
    @JvmField
    val SDK_INT: Int = Build.VERSION.SDK_INT
}
