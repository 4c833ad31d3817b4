package com.velnefen.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A row of prayer_categories. Only id is required, since a lookup may select the id alone.
 */
@Serializable
data class PrayerCategory(
    val id: String,
    val name: String = "",
    val slug: String = "",
    @SerialName("parent_id") val parentId: String? = null,
    @SerialName("order_index") val orderIndex: Int = 0,
    @SerialName("is_active") val isActive: Boolean = true
)
