package d3

import app.ui2.AppColors

/** The app's own colour constants, as R8 renamed them (raw Long values of Compose colours). */
object a_2 {
    /** Offline banner background and destructive text: red. */
    @JvmField val k: Long = AppColors.error.value.toLong()

    /** Text on [k]: white. */
    @JvmField val f: Long = AppColors.onError.value.toLong()

    /** Label of the player's mode buttons: the primary blue. */
    @JvmField val b: Long = AppColors.primary.value.toLong()
}
