// Stands in for Supabase's sign-in service (GoTrue, /auth/v1), which is not served here: email and
// password accounts in memory (seeded from seed.json) with sign-up awaiting email confirmation,
// password sign-in and token refresh, password-reset requests, sign-out and the current user, and
// Google sign-in (the seeded Google account, without Google's page) through /authorize and the PKCE
// code exchange, answered with the sessions, users and error bodies that supabase-kt's Auth plugin
// parses. Tokens are opaque strings that map to their session in memory.
package supabase.backend

import java.net.URLEncoder
import java.security.MessageDigest
import java.time.Instant
import java.util.Base64
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/** A refusal of GoTrue: its status and `{code, error_code, msg}` body. */
class AuthError(val status: Int, private val errorCode: String, override val message: String) : Exception(message) {
    fun body() = buildJsonObject { put("code", status); put("error_code", errorCode); put("msg", message) }
}

class GoTrueStandIn(seed: JsonArray) {
    private class User(val id: String, val email: String, val password: String?, val provider: String, val createdAt: String, val confirmedAt: String?, val metadata: JsonObject) {
        var lastSignInAt: String? = null
    }

    private val users = seed.map { it.jsonObject }.map {
        User(it.text("id")!!, it.text("email")!!.lowercase(), it.text("password"), it.text("provider") ?: "email", it.text("created_at")!!,
            it.text("email_confirmed_at"), it["user_metadata"]?.jsonObject ?: JsonObject(emptyMap()))
    }.toMutableList()
    private val sessions = mutableMapOf<String, String>() // session id -> user id
    private val accessTokens = mutableMapOf<String, String>() // access token -> session id
    private val refreshTokens = mutableMapOf<String, String>() // refresh token -> session id
    private val authCodes = mutableMapOf<String, Pair<String, String>>() // one-time code -> user id, PKCE challenge
    private val emailPattern = Regex("^[^\\s@]+@[^\\s@]+\\.[^\\s@]+$")

    private fun JsonObject.text(key: String) = this[key]?.jsonPrimitive?.contentOrNull

    /**
     * Answers [method] on /auth/v1/[path] with the URL's [params], the JSON [body] and the bearer token:
     * the status and JSON body, or for /authorize the status and the Location to redirect to.
     */
    fun handle(method: String, path: String, params: List<Pair<String, String>>, body: String, bearer: String?): Pair<Int, Any?> {
        val json = if (body.isBlank()) JsonObject(emptyMap()) else runCatching { Json.parseToJsonElement(body).jsonObject }
            .getOrElse { throw AuthError(400, "bad_json", "Could not parse request body as JSON: ${it.message}") }
        val param = { name: String -> params.lastOrNull { it.first == name }?.second }
        return when ("$method $path") {
            "GET authorize" -> authorize(param("provider"), param("redirect_to") ?: "", param("code_challenge"))
            "POST signup" -> signUp(json.text("email") ?: "")
            "POST token" -> when (param("grant_type")) {
                "password" -> signIn(json.text("email") ?: "", json.text("password"))
                "refresh_token" -> refresh(json.text("refresh_token"))
                "pkce" -> exchange(json.text("auth_code"), json.text("code_verifier") ?: "")
                else -> throw AuthError(400, "validation_failed", "unsupported_grant_type")
            }
            "POST recover" -> { validEmail(json.text("email") ?: ""); 200 to JsonObject(emptyMap()) }
            "POST logout" -> {
                // The logout scope parameter is not read: only the bearer's own session ends,
                // where GoTrue with scope=global ends every session of the user and with
                // scope=others all but this one.
                val sessionId = current(bearer).second
                sessions.remove(sessionId)
                accessTokens.values.remove(sessionId)
                refreshTokens.values.remove(sessionId)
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

    /** Confirmation is on: a new account waits for its email link, which is never sent, and gets no session. */
    private fun signUp(email: String): Pair<Int, JsonElement> {
        val address = validEmail(email)
        if (users.any { it.email == address }) throw AuthError(422, "user_already_exists", "User already registered")
        // The password in the request body is not kept, unlike GoTrue, which stores it for sign-in
        // after confirmation; since confirmedAt stays null, such an account always gets
        // email_not_confirmed here.
        val user = User(UUID.randomUUID().toString(), address, null, "email", Instant.now().toString(), null, JsonObject(emptyMap()))
        users += user
        return 200 to userJson(user)
    }

    private fun signIn(email: String, password: String?): Pair<Int, JsonElement> {
        val user = users.firstOrNull { it.email == email.lowercase() && it.password == password }
            ?: throw AuthError(400, "invalid_credentials", "Invalid login credentials")
        if (user.confirmedAt == null) throw AuthError(400, "email_not_confirmed", "Email not confirmed")
        return 200 to startSession(user)
    }

    /**
     * Google's page is not shown: the seeded Google account signs in at once and the browser is sent to
     * [redirectTo] with a one-time code, kept with the PKCE [challenge] for the code exchange.
     */
    private fun authorize(provider: String?, redirectTo: String, challenge: String?): Pair<Int, String> {
        if (provider != "google") throw AuthError(400, "validation_failed", "Unsupported provider: provider is not enabled")
        val code = UUID.randomUUID().toString()
        authCodes[code] = users.first { it.provider == "google" }.id to (challenge ?: "")
        return 302 to redirectTo + (if ('?' in redirectTo) "&" else "?") + "code=" + URLEncoder.encode(code, Charsets.UTF_8)
    }

    /** The session for a one-time code whose verifier hashes (SHA-256, base64url) to the saved challenge. */
    private fun exchange(code: String?, verifier: String): Pair<Int, JsonElement> {
        val (userId, challenge) = authCodes.remove(code)
            ?: throw AuthError(404, "flow_state_not_found", "invalid flow state, no valid flow state found")
        // The code_challenge_method is not read, so S256 is always applied; GoTrue also accepts a
        // plain challenge. When no challenge was given the saved value is empty, which no hash
        // equals, so the exchange fails with 403.
        val hash = Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        if (hash != challenge) throw AuthError(403, "bad_code_verifier", "code challenge does not match previously saved code verifier")
        return 200 to startSession(users.first { it.id == userId })
    }

    private fun startSession(user: User): JsonObject {
        user.lastSignInAt = Instant.now().toString()
        val sessionId = UUID.randomUUID().toString()
        sessions[sessionId] = user.id
        return session(user, sessionId)
    }

    private fun refresh(token: String?): Pair<Int, JsonElement> {
        // The old refresh token is removed at once, so reusing it gets refresh_token_not_found;
        // GoTrue by default accepts reuse within a short interval. The session and its earlier
        // access tokens stay valid here.
        val sessionId = refreshTokens.remove(token)
        val user = sessionId?.let { sessions[it] }?.let { id -> users.first { it.id == id } }
            ?: throw AuthError(400, "refresh_token_not_found", "Invalid Refresh Token: Refresh Token Not Found")
        return 200 to session(user, sessionId)
    }

    private fun session(user: User, sessionId: String): JsonObject {
        val refreshToken = UUID.randomUUID().toString()
        // Access tokens are random UUIDs, not the signed JWTs GoTrue issues, so no claims can be
        // read from them. They count only through the maps above, and expires_in is never checked.
        val accessToken = UUID.randomUUID().toString()
        refreshTokens[refreshToken] = sessionId
        accessTokens[accessToken] = sessionId
        return buildJsonObject {
            put("access_token", accessToken); put("token_type", "bearer"); put("expires_in", 3600)
            put("expires_at", Instant.now().epochSecond + 3600); put("refresh_token", refreshToken); put("user", userJson(user))
        }
    }

    /** The user id of an access token whose session has not ended, or null. */
    fun userOf(token: String) = accessTokens[token]?.let { sessions[it] }

    /** The user and session of a bearer token whose session has not ended. */
    private fun current(bearer: String?): Pair<User, String> {
        bearer ?: throw AuthError(401, "no_authorization", "This endpoint requires a valid Bearer token")
        val sessionId = accessTokens[bearer]?.takeIf { it in sessions }
            ?: throw AuthError(403, "session_not_found", "Session from session_id claim in JWT does not exist")
        return users.first { it.id == sessions[sessionId] } to sessionId
    }

    private fun userJson(user: User) = buildJsonObject {
        put("id", user.id); put("aud", "authenticated"); put("role", "authenticated"); put("email", user.email)
        put("email_confirmed_at", user.confirmedAt); put("last_sign_in_at", user.lastSignInAt)
        putJsonObject("app_metadata") { put("provider", user.provider); putJsonArray("providers") { add(user.provider) } }
        put("user_metadata", user.metadata)
        put("created_at", user.createdAt); put("updated_at", user.lastSignInAt ?: user.createdAt)
    }
}
