/*
 * Lists the kinds of prayer as a serializable enum.
 */
package com.velnefen.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PrayerType {
    /**
     * Each constant is encoded and decoded by its lowercase SerialName, not by its Kotlin name.
     */
    @SerialName("simple") SIMPLE,
    @SerialName("novena") NOVENA,
    @SerialName("treintena") TREINTENA,
    @SerialName("guided") GUIDED,
    @SerialName("rosary") ROSARY,
    @SerialName("seasonal") SEASONAL
}
