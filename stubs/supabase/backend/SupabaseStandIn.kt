// Stands in for the Supabase backend that the app signs in to and reads its prayers from, which is
// not served here: one HTTP server on 127.0.0.1 with the REST subset supabase-kt sends, behind the
// API gateway's apikey check: /auth/v1 (GoTrueStandIn), /rest/v1/<table> (PostgrestStandIn) and the
// public objects of Storage, /storage/v1/object/public/<bucket>/<path> (WAV files made from the
// durations in seed.json). All data comes from seed.json beside this file and lives in memory.
package supabase.backend

import android.content.Context
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.velnefen.app.R
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.Executors
import kotlin.concurrent.thread
import kotlin.math.PI
import kotlin.math.sin
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object SupabaseStandIn {
    /** Set once a stand-in listens, so that a copy of this class in another class loader sees it too. */
    private const val PORT_PROPERTY = "supabase.standin.port"
    private var server: HttpServer? = null
    private lateinit var anonKey: String
    private lateinit var auth: GoTrueStandIn
    private lateinit var rest: PostgrestStandIn
    private lateinit var buckets: JsonObject

    /** Starts the stand-in on the port of the app's supabase_url string; later calls do nothing. */
    fun start(context: Context) = start(URI(context.getString(R.string.supabase_url)).port)

    @Synchronized
    fun start(port: Int) {
        if (server != null || System.getProperty(PORT_PROPERTY) == port.toString()) return
        val seed = Json.parseToJsonElement(javaClass.getResource("seed.json")!!.readText()).jsonObject
        anonKey = seed["anon_key"]!!.jsonPrimitive.content
        auth = GoTrueStandIn(seed["users"]!!.jsonArray)
        rest = PostgrestStandIn(seed["tables"]!!.jsonObject)
        buckets = seed["storage"]!!.jsonObject
        val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        http.createContext("/") { exchange ->
            exchange.use { reply(it, runCatching { answer(it) }.getOrElse { e -> json(500, buildJsonObject { put("message", e.toString()) }) }) }
        }
        http.executor = Executors.newCachedThreadPool { Thread(it, "supabase-stand-in").apply { isDaemon = true } }
        // The server's dispatcher thread takes the daemon flag of the thread that starts it, so the
        // stand-in never keeps the JVM alive on its own.
        thread(isDaemon = true) { http.start() }.join()
        server = http
        System.setProperty(PORT_PROPERTY, port.toString())
    }

    private class Reply(val status: Int, val body: ByteArray?, val type: String = "application/json; charset=utf-8")

    private fun json(status: Int, body: JsonElement?) = Reply(status, body?.toString()?.toByteArray())

    private fun reply(exchange: HttpExchange, reply: Reply) {
        exchange.responseHeaders["Content-Type"] = reply.type
        val body = reply.body?.takeIf { it.isNotEmpty() }
        exchange.sendResponseHeaders(reply.status, body?.size?.toLong() ?: -1)
        body?.let { exchange.responseBody.write(it) }
    }

    private fun answer(exchange: HttpExchange): Reply {
        val uri = exchange.requestURI
        val params = (uri.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.map {
            URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
        }
        if (uri.path.startsWith("/storage/v1/object/public/")) return storage(uri.path.removePrefix("/storage/v1/object/public/"))
        val service = listOf("/auth/v1/", "/rest/v1/").firstOrNull { uri.rawPath.startsWith(it) }
            ?: return json(404, buildJsonObject { put("message", "no Route matched with those values") })
        val key = exchange.requestHeaders.getFirst("apikey") ?: params.lastOrNull { it.first == "apikey" }?.second
        // The browser opens /authorize without the key, as the gateway allows.
        if (key != anonKey && uri.rawPath != "/auth/v1/authorize") return json(401, buildJsonObject { put("message", "Invalid API key") })
        val bearer = exchange.requestHeaders.getFirst("Authorization")?.takeIf { it.startsWith("Bearer ", true) }?.substring(7)
        val body = exchange.requestBody.readBytes().decodeToString()
        val path = uri.rawPath.removePrefix(service)
        val (status, element: Any?) = synchronized(this) {
            if (service == "/auth/v1/") {
                try { auth.handle(exchange.requestMethod, path, params, body, bearer) } catch (e: AuthError) { e.status to e.body() }
            } else {
                try {
                    rest.handle(exchange.requestMethod, path, params, body, dataUser(bearer))
                } catch (e: PostgrestError) { e.status to e.body() }
            }
        }
        if (element is String) return Reply(status, null).also { exchange.responseHeaders["Location"] = element }
        return json(status, element as JsonElement?)
    }

    /** The user id PostgREST runs a request as: none for the anon key, else the token's user. */
    private fun dataUser(bearer: String?): String? {
        // Any other bearer must be a live access token from the auth side; PostgREST instead
        // verifies a JWT's signature and expiry.
        if (bearer == null || bearer == anonKey) return null
        return auth.userOf(bearer) ?: throw PostgrestError(401, "PGRST301", "JWSError JWSInvalidSignature")
    }

    /** A public object, as Storage answers it (400 with a "404" body when missing). */
    private fun storage(path: String): Reply {
        val file = buckets[path.substringBefore('/')]?.jsonObject?.takeIf { it["public"]?.jsonPrimitive?.boolean == true }
            ?.get("objects")?.jsonObject?.get(path.substringAfter('/', ""))?.jsonObject
            ?: return json(400, buildJsonObject { put("statusCode", "404"); put("error", "not_found"); put("message", "Object not found") })
        // Range headers are not read: the whole file always comes back with 200, where Storage
        // answers a byte range with 206 Partial Content.
        return Reply(200, wav(file["seconds"]!!.jsonPrimitive.double), "audio/wav")
    }

    /** A mono 16-bit 8 kHz WAV of a soft 220 Hz tone lasting [seconds]. */
    private fun wav(seconds: Double): ByteArray {
        val rate = 8000
        val samples = (seconds * rate).toInt()
        return ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + samples * 2); put("WAVE".toByteArray())
            put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(rate); putInt(rate * 2); putShort(2); putShort(16)
            put("data".toByteArray()); putInt(samples * 2)
            for (i in 0 until samples) putShort((sin(2 * PI * 220 * i / rate) * 3000).toInt().toShort())
        }.array()
    }
}
