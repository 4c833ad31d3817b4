package com.velnefen.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A row of prayer_audio: the file's path in the "prayer-audio" storage bucket. */
@Serializable
data class PrayerAudio(
    val id: String? = null,
    @SerialName("prayer_id") val prayerId: String,
    @SerialName("storage_path") val storagePath: String,
    @SerialName("is_primary") val isPrimary: Boolean = false,
    @SerialName("is_active") val isActive: Boolean = true
)
