package app.ui2

/** The app's colours under the name this package's code uses: the guided-prayer screens and the red offline banner. */
typealias AppColors = theme.AppColors
