package com.velnefen.app.data.model

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ModelDecodingTest {
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun prayerDecodesSnakeCaseWithDefaults() {
        val prayer = json.decodeFromString<Prayer>(
            """{"id":"p1","title":"Padre Nuestro","slug":"padre-nuestro","content":"Padre nuestro",
               "prayer_type":"novena","total_days":9,"category":{"id":"c1","slug":"novenas","name":"Novenas"}}"""
        )
        assertEquals(PrayerType.NOVENA, prayer.prayerType)
        assertEquals(9, prayer.totalDays)
        assertEquals(0, prayer.orderIndex)
        assertEquals("es", prayer.language)
        assertEquals(true, prayer.isActive)
        assertEquals("novenas", prayer.category?.slug)
        assertEquals(PrayerType.SIMPLE, json.decodeFromString<Prayer>("""{"id":"a","title":"t","slug":"s","content":"c"}""").prayerType)
    }

    @Test(expected = SerializationException::class)
    fun prayerWithoutContentIsRejected() {
        json.decodeFromString<Prayer>("""{"id":"a","title":"t","slug":"s"}""")
    }

    @Test
    fun stepAndProgressTakeTheirDefaults() {
        val step = json.decodeFromString<PrayerStep>(
            """{"id":"s1","prayer_id":"p1","step_number":2,"step_title":"Día 2","step_content":"Texto"}"""
        )
        assertNull(step.meditationText)
        assertEquals(0, step.orderIndex)
        assertEquals(2, step.stepNumber)
        val progress = json.decodeFromString<UserNovenaProgress>("""{"user_id":"u","prayer_id":"p1","current_day":3}""")
        assertNull(progress.id)
        assertEquals(emptyList<Int>(), progress.completedDays)
        assertEquals("in_progress", progress.status)
    }
}
