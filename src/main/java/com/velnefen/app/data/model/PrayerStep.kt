/*
 * Holds one kotlinx-serializable step of a prayer, linked to its prayer through prayerId.
 */
package com.velnefen.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps each property to its snake_case JSON key; an absent meditation_text decodes as
 * null and an absent order_index as 0.
 */
@Serializable
data class PrayerStep(
    val id: String,
    @SerialName("prayer_id") val prayerId: String,
    @SerialName("step_number") val stepNumber: Int,
    @SerialName("step_title") val stepTitle: String,
    @SerialName("step_content") val stepContent: String,
    @SerialName("meditation_text") val meditationText: String? = null,
    @SerialName("order_index") val orderIndex: Int = 0
)
