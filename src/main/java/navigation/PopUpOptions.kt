package navigation

/** androidx.navigation's PopUpToBuilder (the popUpTo options). */
typealias PopUpOptions = androidx.navigation.PopUpToBuilder
