package E0

/** Minified name of Compose's TextStyle; its copy$default form is an extension in the calling package. */
typealias K_2 = androidx.compose.ui.text.TextStyle
