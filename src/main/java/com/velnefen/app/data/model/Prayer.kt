/*
 * Defines a serializable prayer record whose snake_case JSON keys map onto Kotlin properties.
 */
package com.velnefen.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Id, title, slug and content have no defaults, so decoding fails if any is absent; every other
 * field falls back to the value shown, e.g. JSON without prayer_type decodes as SIMPLE with
 * language "es".
 */
@Serializable
data class Prayer(
    val id: String,
    val title: String,
    val slug: String,
    val subtitle: String? = null,
    val content: String,
    val introduction: String? = null,
    @SerialName("category_id") val categoryId: String? = null,
    @SerialName("prayer_type") val prayerType: PrayerType = PrayerType.SIMPLE,
    @SerialName("total_days") val totalDays: Int? = null,
    @SerialName("order_index") val orderIndex: Int = 0,
    @SerialName("estimated_duration_minutes") val estimatedDurationMinutes: Int? = null,
    val language: String = "es",
    @SerialName("is_active") val isActive: Boolean = true,
    @SerialName("is_featured") val isFeatured: Boolean = false,
    val category: PrayerCategory? = null
)
