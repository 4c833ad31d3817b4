/*
 * Reads prayer content from Supabase through Postgrest and storage, and reads and writes the
 * signed-in user's favorites, novena progress and view history. Content queries keep only rows
 * with is_active true and embed the linked prayer_categories row under the name category.
 * User-scoped methods start from the current user id. When no one is signed in, they return an
 * empty result, return without writing, or throw IllegalStateException. isFavorite builds on
 * getFavoriteIds, and saveNovenaProgress calls getInProgressNovena to decide between an update and
 * an insert.
 */
package app.data.remote

import supabase.SupabaseClientHolder
import com.velnefen.app.data.model.FavoriteRow
import com.velnefen.app.data.model.Prayer
import com.velnefen.app.data.model.PrayerAudio
import com.velnefen.app.data.model.PrayerCategory
import com.velnefen.app.data.model.PrayerStep
import com.velnefen.app.data.model.UserNovenaProgress
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import io.github.jan.supabase.storage.storage
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class PrayerRemoteSource {
    /**
     * These are getters, not stored fields, so each access reads SupabaseClientHolder.client again
     * and always uses whichever client it holds at call time.
     */
    private val client get() = SupabaseClientHolder.client
    private val auth get() = client.auth
    private val postgrest get() = client.postgrest

    // ===== PRAYER TEXTS =====

    suspend fun getPrayerById(prayerId: String): Prayer? {
        // The rows are decoded as a list and the first one is taken, so an unknown id or an
        // inactive prayer gives null rather than an exception.
        return postgrest.from("prayer_texts")
            .select(Columns.raw("*, category:prayer_categories(*)")) {
                filter {
                    eq("id", prayerId)
                    eq("is_active", true)
                }
            }
            .decodeList<Prayer>()
            .firstOrNull()
    }

    /**
     * There is no order clause, so if several active rows share a slug, the one returned is
     * whichever the database lists first.
     */
    suspend fun getPrayerBySlug(slug: String): Prayer? {
        return postgrest.from("prayer_texts")
            .select(Columns.raw("*, category:prayer_categories(*)")) {
                filter {
                    eq("slug", slug)
                    eq("is_active", true)
                }
            }
            .decodeList<Prayer>()
            .firstOrNull()
    }

    /**
     * Rows come back sorted by order_index, lowest first.
     */
    suspend fun getActivePrayers(): List<Prayer> {
        return postgrest.from("prayer_texts")
            .select(Columns.raw("*, category:prayer_categories(*)")) {
                filter { eq("is_active", true) }
                order("order_index", Order.ASCENDING)
            }
            .decodeList<Prayer>()
    }

    suspend fun getCategoryPrayers(slug: String): List<Prayer> {
        // This takes two round trips: the slug is resolved to a category id, then its prayers are
        // fetched. An unknown slug ends early with an empty list. This lookup does not check the
        // category's is_active flag.
        val category = postgrest.from("prayer_categories")
            .select(Columns.ALL) {
                filter { eq("slug", slug) }
            }
            .decodeList<PrayerCategory>()
            .firstOrNull() ?: return emptyList()

        return postgrest.from("prayer_texts")
            .select(Columns.raw("*, category:prayer_categories(*)")) {
                filter {
                    eq("is_active", true)
                    eq("category_id", category.id)
                }
                order("order_index", Order.ASCENDING)
            }
            .decodeList<Prayer>()
    }

    // ===== PRAYER STEPS =====

    suspend fun getPrayerSteps(prayerId: String): List<PrayerStep> {
        return postgrest.from("prayer_steps")
            .select(Columns.ALL) {
                filter { eq("prayer_id", prayerId) }
                // The second order clause only breaks ties, so steps that share an order_index are
                // sorted by step_number.
                order("order_index", Order.ASCENDING)
                order("step_number", Order.ASCENDING)
            }
            .decodeList<PrayerStep>()
    }

    // ===== PRAYER AUDIO =====

    suspend fun getPrimaryAudio(prayerId: String): PrayerAudio? {
        // A prayer with no active primary audio gives null; if several rows qualify, the first one
        // returned wins.
        return postgrest.from("prayer_audio")
            .select(Columns.ALL) {
                filter {
                    eq("prayer_id", prayerId)
                    eq("is_active", true)
                    eq("is_primary", true)
                }
            }
            .decodeList<PrayerAudio>()
            .firstOrNull()
    }

    /**
     * This is not a suspend function. It only builds the public URL for the path in the
     * prayer-audio bucket and does not check that the object exists.
     */
    fun getAudioUrl(storagePath: String): String {
        return client.storage["prayer-audio"].publicUrl(storagePath)
    }

    // ===== FAVORITES =====

    suspend fun getFavoriteIds(): Set<String> {
        // A signed-out user gets an empty set. Building a Set also collapses duplicate prayer_id
        // rows.
        val userId = auth.currentUserOrNull()?.id ?: return emptySet()
        return postgrest.from("user_prayer_favorites")
            .select(Columns.list("prayer_id")) {
                filter { eq("user_id", userId) }
            }
            .decodeList<FavoriteRow>()
            .map { it.prayerId }
            .toSet()
    }

    suspend fun getFavoritePrayers(): List<Prayer> {
        val userId = auth.currentUserOrNull()?.id ?: return emptyList()
        // The favorite ids are read newest first, and that order becomes the order of the final
        // list.
        val favIds = postgrest.from("user_prayer_favorites")
            .select(Columns.list("prayer_id")) {
                filter { eq("user_id", userId) }
                order("created_at", Order.DESCENDING)
            }
            .decodeList<FavoriteRow>()
            .map { it.prayerId }

        // With no favorites there is nothing to look up, so the second query is skipped.
        if (favIds.isEmpty()) return emptyList()

        return postgrest.from("prayer_texts")
            .select(Columns.raw("*, category:prayer_categories(*)")) {
                filter {
                    isIn("id", favIds)
                    eq("is_active", true)
                }
            }
            .decodeList<Prayer>()
            .let { prayers ->
                val byId = prayers.associateBy { it.id }
                // The isIn query does not return rows in favIds order, so the rows are indexed by
                // id and laid out again in favIds order. Ids whose prayer is inactive or missing
                // are dropped. Example: favIds [b, a, c] where c is inactive gives [b, a].
                favIds.mapNotNull { byId[it] }
            }
    }

    /**
     * This fetches the user's whole favorite set on every call and gives false when signed out.
     */
    suspend fun isFavorite(prayerId: String): Boolean {
        return prayerId in getFavoriteIds()
    }

    suspend fun addFavorite(prayerId: String) {
        // Being signed out throws here, and a failed insert throws to the caller.
        val userId = auth.currentUserOrNull()?.id
            ?: throw IllegalStateException("No autenticado")
        postgrest.from("user_prayer_favorites").insert(
            listOf(buildJsonObject {
                put("user_id", userId)
                put("prayer_id", prayerId)
            })
        )
    }

    suspend fun removeFavorite(prayerId: String) {
        // Unlike addFavorite, being signed out here returns quietly instead of throwing.
        val userId = auth.currentUserOrNull()?.id ?: return
        postgrest.from("user_prayer_favorites")
            .delete {
                filter {
                    eq("user_id", userId)
                    eq("prayer_id", prayerId)
                }
            }
    }

    // ===== SEASONAL / NOVENA =====

    suspend fun getSeasonalSubcategories(): List<PrayerCategory> {
        // Only the id column is requested, because it is used just as the parent_id for the next
        // query.
        val seasonal = postgrest.from("prayer_categories")
            .select(Columns.list("id")) {
                filter {
                    eq("slug", "seasonal")
                    eq("is_active", true)
                }
            }
            .decodeList<PrayerCategory>()
            .firstOrNull() ?: return emptyList()

        return postgrest.from("prayer_categories")
            .select(Columns.list("id", "name", "slug", "order_index", "is_active")) {
                filter {
                    eq("parent_id", seasonal.id)
                    eq("is_active", true)
                }
                order("order_index", Order.ASCENDING)
            }
            .decodeList<PrayerCategory>()
    }

    suspend fun getInProgressNovena(prayerId: String): UserNovenaProgress? {
        val userId = auth.currentUserOrNull()?.id ?: return null
        return postgrest.from("user_novena_progress")
            .select(Columns.ALL) {
                filter {
                    eq("user_id", userId)
                    eq("prayer_id", prayerId)
                    eq("status", "in_progress")
                }
                // When several in-progress rows exist, only the one started most recently is
                // returned.
                order("started_at", Order.DESCENDING)
                limit(1)
            }
            .decodeList<UserNovenaProgress>()
            .firstOrNull()
    }

    suspend fun saveNovenaProgress(
        prayerId: String,
        currentDay: Int,
        completedDays: List<Int>,
        status: String
    ) {
        val userId = auth.currentUserOrNull()?.id
            ?: throw IllegalStateException("No autenticado")
        // One timestamp, in Instant's ISO-8601 text form, is used for every time field written by
        // this call.
        val now = java.time.Instant.now().toString()
        // This lookup decides the branch below: an existing in-progress row is updated, and
        // otherwise a new row is inserted.
        val existing = getInProgressNovena(prayerId)

        val data = buildJsonObject {
            put("user_id", userId)
            put("prayer_id", prayerId)
            put("current_day", currentDay)
            put("completed_days", buildJsonArray {
                completedDays.forEach { add(JsonPrimitive(it)) }
            })
            put("status", status)
            put("last_prayed_at", now)
            // completed_at is written only when status is "completed". For other statuses an
            // update leaves any stored value unchanged.
            if (status == "completed") put("completed_at", now)
        }

        // The update sends data, which has no started_at, so the row keeps its original start
        // time. The insert builds its own object with the same fields plus started_at.
        if (existing?.id != null) {
            postgrest.from("user_novena_progress").update(data) {
                filter { eq("id", existing.id) }
            }
        } else {
            postgrest.from("user_novena_progress").insert(
                listOf(buildJsonObject {
                    put("user_id", userId)
                    put("prayer_id", prayerId)
                    put("current_day", currentDay)
                    put("completed_days", buildJsonArray {
                        completedDays.forEach { add(JsonPrimitive(it)) }
                    })
                    put("status", status)
                    put("last_prayed_at", now)
                    put("started_at", now)
                    if (status == "completed") put("completed_at", now)
                })
            )
        }
    }

    // ===== HISTORY =====

    suspend fun recordView(prayerId: String) {
        val userId = auth.currentUserOrNull()?.id ?: return
        // Recording a view does its best and nothing more: a failed insert is caught and dropped,
        // so viewing a prayer never fails because of history.
        try {
            postgrest.from("user_prayer_history").insert(
                listOf(buildJsonObject {
                    put("user_id", userId)
                    put("prayer_id", prayerId)
                    put("viewed_at", java.time.Instant.now().toString())
                })
            )
        } catch (e: Throwable) {
            // Failures are ignored
        }
    }
}
