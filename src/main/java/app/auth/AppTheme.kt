package app.auth

/** The colour scheme the app is drawn in; the scaffold holds the chosen one in a MutableState. */
enum class AppTheme { LIGHT }
