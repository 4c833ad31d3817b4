// Stands in for Supabase's sign-in service (GoTrue, /auth/v1), which is not served here: email and
// password accounts in memory (seeded from seed.json) with sign-up awaiting email confirmation,
// password sign-in and token refresh, password-reset requests, sign-out and the current user,
// answered with the sessions, users and error bodies that supabase-kt's Auth plugin parses.
package supabase.backend

import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/** A refusal of GoTrue: its status and `{code, error_code, msg}` body. */
class AuthError(val status: Int, private val errorCode: String, override val message: String, private val reasons: List<String>? = null) :
    Exception(message) {
    fun body() = buildJsonObject {
        put("code", status); put("error_code", errorCode); put("msg", message)
        reasons?.let { putJsonObject("weak_password") { putJsonArray("reasons") { it.forEach(::add) } } }
    }
}

class GoTrueStandIn(seed: JsonArray) {
    private class User(val id: String, val email: String, val password: String, val createdAt: String, var confirmedAt: String?, val metadata: JsonObject) {
        var lastSignInAt: String? = null
        var confirmationSentAt: String? = null
        var recoverySentAt: String? = null
    }

    private val users = seed.map { it.jsonObject }.map {
        User(it.text("id"), it.text("email").lowercase(), it.text("password"), it.text("created_at"),
            it["email_confirmed_at"]?.jsonPrimitive?.contentOrNull, it["user_metadata"]?.jsonObject ?: JsonObject(emptyMap()))
    }.toMutableList()
    private val sessions = mutableMapOf<String, String>() // session id -> user id
    private val refreshTokens = mutableMapOf<String, String>() // refresh token -> session id
    private val secret = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private val emailPattern = Regex("^[^\\s@]+@[^\\s@]+\\.[^\\s@]+$")

    private fun JsonObject.text(key: String) = this[key]?.jsonPrimitive?.contentOrNull ?: ""

    /** Answers [method] on /auth/v1/[path] with the URL's [params], the JSON [body] and the bearer token. */
    fun handle(method: String, path: String, params: List<Pair<String, String>>, body: String, bearer: String?): Pair<Int, JsonElement?> {
        val json = if (body.isBlank()) JsonObject(emptyMap()) else runCatching { Json.parseToJsonElement(body).jsonObject }
            .getOrElse { throw AuthError(400, "bad_json", "Could not parse request body as JSON: ${it.message}") }
        val param = { name: String -> params.lastOrNull { it.first == name }?.second }
        return when ("$method $path") {
            "POST signup" -> signUp(json.text("email"), json.text("password"))
            "POST token" -> when (param("grant_type")) {
                "password" -> signIn(json.text("email"), json.text("password"))
                "refresh_token" -> refresh(json.text("refresh_token"))
                else -> throw AuthError(400, "validation_failed", "unsupported_grant_type")
            }
            "POST recover" -> {
                val address = validEmail(json.text("email"))
                // Unknown addresses get the same answer, so that it reveals no accounts.
                users.firstOrNull { it.email == address }?.recoverySentAt = Instant.now().toString()
                200 to JsonObject(emptyMap())
            }
            "POST logout" -> {
                val (user, sessionId) = current(bearer)
                val ended = when (param("scope") ?: "global") {
                    "local" -> setOf(sessionId)
                    "others" -> sessions.filter { it.value == user.id && it.key != sessionId }.keys
                    else -> sessions.filter { it.value == user.id }.keys
                }.toSet()
                sessions.keys.removeAll(ended)
                refreshTokens.values.removeAll(ended)
                204 to null
            }
            "GET user" -> 200 to userJson(current(bearer).first)
            else -> throw AuthError(404, "not_found", "Not Found")
        }
    }

    private fun validEmail(email: String): String {
        if (email.isEmpty()) throw AuthError(400, "validation_failed", "An email address is required")
        if (!emailPattern.matches(email)) throw AuthError(400, "validation_failed", "Unable to validate email address: invalid format")
        return email.lowercase()
    }

    /** Confirmation is on: a new account waits for its email link and gets no session. */
    private fun signUp(email: String, password: String): Pair<Int, JsonElement> {
        val address = validEmail(email)
        if (password.isEmpty()) throw AuthError(422, "validation_failed", "Signup requires a valid password")
        if (password.length < 6) throw AuthError(422, "weak_password", "Password should be at least 6 characters.", listOf("length"))
        val now = Instant.now().toString()
        val existing = users.firstOrNull { it.email == address }
        // A confirmed address answers like a new one, with a user that has no identities, so that
        // sign-up does not reveal which accounts exist.
        if (existing?.confirmedAt != null) {
            return 200 to userJson(User(UUID.randomUUID().toString(), address, "", now, null, JsonObject(emptyMap())), identities = false)
        }
        val user = existing ?: User(UUID.randomUUID().toString(), address, password, now, null, JsonObject(emptyMap())).also { users += it }
        user.confirmationSentAt = now
        return 200 to userJson(user)
    }

    private fun signIn(email: String, password: String): Pair<Int, JsonElement> {
        val user = users.firstOrNull { it.email == email.lowercase() }
        if (user == null || !MessageDigest.isEqual(user.password.toByteArray(), password.toByteArray())) {
            throw AuthError(400, "invalid_credentials", "Invalid login credentials")
        }
        if (user.confirmedAt == null) throw AuthError(400, "email_not_confirmed", "Email not confirmed")
        user.lastSignInAt = Instant.now().toString()
        val sessionId = UUID.randomUUID().toString()
        sessions[sessionId] = user.id
        return 200 to session(user, sessionId)
    }

    private fun refresh(token: String): Pair<Int, JsonElement> {
        val sessionId = refreshTokens.remove(token)
        val user = sessionId?.let { sessions[it] }?.let { id -> users.first { it.id == id } }
            ?: throw AuthError(400, "refresh_token_not_found", "Invalid Refresh Token: Refresh Token Not Found")
        return 200 to session(user, sessionId)
    }

    private fun session(user: User, sessionId: String): JsonObject {
        val now = Instant.now().epochSecond
        val refreshToken = UUID.randomUUID().toString().replace("-", "")
        refreshTokens[refreshToken] = sessionId
        val accessToken = sign(buildJsonObject {
            put("aud", "authenticated"); put("exp", now + 3600); put("iat", now); put("sub", user.id)
            put("email", user.email); put("role", "authenticated"); put("session_id", sessionId); put("is_anonymous", false)
        })
        return buildJsonObject {
            put("access_token", accessToken); put("token_type", "bearer"); put("expires_in", 3600)
            put("expires_at", now + 3600); put("refresh_token", refreshToken); put("user", userJson(user))
        }
    }

    /** The user and session of a bearer token whose session has not ended. */
    private fun current(bearer: String?): Pair<User, String> {
        bearer ?: throw AuthError(401, "no_authorization", "This endpoint requires a valid Bearer token")
        val claims = claims(bearer) ?: throw AuthError(403, "bad_jwt", "invalid JWT: unable to parse or verify signature, token is malformed")
        if (expired(claims)) throw AuthError(403, "bad_jwt", "invalid JWT: unable to parse or verify signature, token has invalid claims: token is expired")
        val sessionId = claims["session_id"]?.jsonPrimitive?.contentOrNull
        val userId = sessionId?.let { sessions[it] }
            ?: throw AuthError(403, "session_not_found", "Session from session_id claim in JWT does not exist")
        return users.first { it.id == userId } to sessionId
    }

    private fun userJson(user: User, identities: Boolean = true) = buildJsonObject {
        put("id", user.id); put("aud", "authenticated"); put("role", "authenticated"); put("email", user.email); put("phone", "")
        put("email_confirmed_at", user.confirmedAt); put("confirmed_at", user.confirmedAt)
        put("confirmation_sent_at", user.confirmationSentAt); put("recovery_sent_at", user.recoverySentAt)
        put("last_sign_in_at", user.lastSignInAt)
        putJsonObject("app_metadata") { put("provider", "email"); putJsonArray("providers") { add("email") } }
        put("user_metadata", user.metadata)
        putJsonArray("identities") {
            if (identities) addJsonObject {
                put("identity_id", UUID.nameUUIDFromBytes(user.id.toByteArray()).toString()); put("id", user.id); put("user_id", user.id)
                putJsonObject("identity_data") {
                    put("email", user.email); put("email_verified", user.confirmedAt != null); put("phone_verified", false); put("sub", user.id)
                }
                put("provider", "email"); put("email", user.email)
                put("last_sign_in_at", user.lastSignInAt ?: user.createdAt); put("created_at", user.createdAt); put("updated_at", user.createdAt)
            }
        }
        put("created_at", user.createdAt); put("updated_at", user.lastSignInAt ?: user.createdAt); put("is_anonymous", false)
    }

    private fun base64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private fun mac(data: String) = Mac.getInstance("HmacSHA256").run {
        init(SecretKeySpec(secret, "HmacSHA256"))
        doFinal(data.toByteArray())
    }

    /** An HS256 JSON web token of [claims], signed with this service's secret. */
    private fun sign(claims: JsonObject): String {
        val unsigned = base64("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." + base64(claims.toString().toByteArray())
        return unsigned + "." + base64(mac(unsigned))
    }

    /** The claims of a token this service signed, or null for any other string. */
    fun claims(token: String): JsonObject? {
        val parts = token.split('.')
        if (parts.size != 3 || !MessageDigest.isEqual(base64(mac(parts[0] + "." + parts[1])).toByteArray(), parts[2].toByteArray())) return null
        return runCatching { Json.parseToJsonElement(String(Base64.getUrlDecoder().decode(parts[1]))).jsonObject }.getOrNull()
    }

    fun expired(claims: JsonObject) = (claims["exp"]?.jsonPrimitive?.long ?: 0) <= Instant.now().epochSecond
}
