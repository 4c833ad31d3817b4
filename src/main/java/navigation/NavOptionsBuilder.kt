package navigation

/** androidx.navigation's NavOptionsBuilder. */
typealias NavOptionsBuilder = androidx.navigation.NavOptionsBuilder
