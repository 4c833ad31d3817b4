package app.ui2

// PlayerScreen's speech actions, joined to the classes that do the work. Both classes also hold
// sign-in and novena branches that need other packages, so this file compiles together with them.

/** Speech play/pause (branch 0), and the switch back to recorded audio (branch 1). */
typealias TtsToggleAction = TtsPlaybackAction

/** Speech back to the first word (branch 0). */
typealias TtsRestartAction = TtsStopAction
