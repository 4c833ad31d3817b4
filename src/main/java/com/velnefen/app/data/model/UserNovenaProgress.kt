/*
 * Records one user's progress through a prayer, serialized with snake_case keys.
 */
package com.velnefen.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When absent, id decodes as null, completed_days as an empty list and status as in_progress.
 */
@Serializable
data class UserNovenaProgress(
    val id: String? = null,
    @SerialName("user_id") val userId: String,
    @SerialName("prayer_id") val prayerId: String,
    @SerialName("current_day") val currentDay: Int,
    @SerialName("completed_days") val completedDays: List<Int> = emptyList(),
    val status: String = "in_progress"
)
