/*
 * Holds only constants; each entry pairs a day count with a label, and the entries' ordinal order
 * follows the order they are declared in.
 */
package talretro

/**
 * The day-by-day devotion a progress screen tracks: its length and the name used in its messages.
 * NavigationHost.kt names the same pair app.ui.progress.DevotionKind (.days, .displayName).
 */
enum class PrayerViewModel(val totalDays: Int, val periodName: String) {
    NOVENA(9, "Novena"),
    TREINTENA(30, "Treintena")
}
