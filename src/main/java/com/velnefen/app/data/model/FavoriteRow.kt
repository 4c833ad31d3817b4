package com.velnefen.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A row of user_prayer_favorites as selected by prayer_id. */
@Serializable
data class FavoriteRow(@SerialName("prayer_id") val prayerId: String)
