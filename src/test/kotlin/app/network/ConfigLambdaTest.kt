/*
 * Tests ConfigLambda, whose integer picks one of many blocks. The blocks cover Json settings,
 * case-insensitive header keys, JSON member rendering, serializer lookup, Supabase auth and
 * navigation options, and the ktor client's default body transformers. Each test calls a block
 * with the receiver or value it expects and checks the effect. The last test runs a local JDK HTTP
 * server that echoes the request's Content-Type, Accept and body, so both what the client sends
 * and how it parses replies can be seen.
 */
package app.network

import com.sun.net.httpserver.HttpServer
import io.github.jan.supabase.auth.AuthConfig
import io.github.jan.supabase.auth.FlowType
import io.github.jan.supabase.auth.SettingsSessionManager
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.HttpStatusCode
import androidx.navigation.navOptions
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

// Robolectric: ktor's CIO coroutines must not initialize android.os.Build outside the sandbox.
@RunWith(RobolectricTestRunner::class)
class ConfigLambdaTest {
    @Test
    fun jsonDefaultsAndCaseInsensitiveEntries() {
        // Block 0 configures the Json builder it is given.
        val json = Json { ConfigLambda(0)(this) }
        assertTrue(json.configuration.isLenient && json.configuration.encodeDefaults && json.configuration.allowStructuredMapKeys)
        // Block 2 wraps the key in a CaseInsensitiveKey that equals its lower-cased form, and
        // block 1 gets back the key text as it was given.
        val entry = ConfigLambda(2)(mapOf("Content-Type" to 1).entries.first()) as Map.Entry<*, *>
        assertEquals(CaseInsensitiveKey("content-type"), entry.key)
        assertEquals("Content-Type", (ConfigLambda(1)(entry) as Map.Entry<*, *>).key)
        // Block 10 renders an entry as a JSON member, escaping the quote inside the key with a
        // backslash.
        assertEquals("\"a\\\"b\":1", ConfigLambda(10)(mapOf("a\"b" to JsonPrimitive(1)).entries.first()))
    }

    @Test
    fun serializerLookupFallsBackToPolymorphicForInterfaces() {
        // Block 5 returns the built-in serializer for a class that has one.
        assertEquals(String.serializer(), ConfigLambda(5)(String::class))
        // An interface without a serializer gets a PolymorphicSerializer, while a concrete class
        // without one gets null.
        assertTrue(ConfigLambda(5)(Runnable::class) is PolymorphicSerializer<*>)
        assertNull(ConfigLambda(5)(Thread::class))
        // Block 6 gives the nullable form of the serializer.
        assertTrue((ConfigLambda(6)(Int::class) as KSerializer<*>).descriptor.isNullable)
    }

    @Test
    fun authConfigAndPopUpOptions() {
        // Block 8 sets the deep-link scheme and host, the PKCE flow and a settings-backed session
        // manager.
        val config = AuthConfig().also { ConfigLambda(8)(it) }
        assertEquals(listOf("sample-app", "auth", FlowType.PKCE), listOf(config.scheme, config.host, config.flowType))
        assertTrue(config.sessionManager is SettingsSessionManager)
        // Block 18 pops up to destination id 0, inclusive.
        val options = navOptions { ConfigLambda(18)(this) }
        assertEquals(0, options.popUpToId)
        assertTrue(options.isPopUpToInclusive())
    }

    @Test
    fun defaultTransformersRenderAndParseBodies() = runBlocking {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Replies with Content-Type, Accept and body joined by "|", so the test sees exactly what
        // the client sent.
        server.createContext("/") { exchange ->
            val reply = (exchange.requestHeaders.getFirst("Content-Type") + "|" + exchange.requestHeaders.getFirst("Accept") + "|" +
                exchange.requestBody.readBytes().decodeToString()).toByteArray()
            // Status 201 lets the test tell that an HttpStatusCode body is the response's own
            // status.
            exchange.sendResponseHeaders(201, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        server.start()
        // The client is built without the default transformers, so block 27 is what adds them.
        val client = HttpClient(CIO) { useDefaultTransformers = false }
        try {
            ConfigLambda(27)(client)
            val url = "http://127.0.0.1:${server.address.port}/"
            val bytes = client.post(url) { setBody("Ave") }.body<ByteArray>()
            assertEquals("text/plain|*/*|Ave", bytes.decodeToString())
            assertEquals(HttpStatusCode.Created, client.get(url).body<HttpStatusCode>())
            // A GET sends no Content-Type, which the server concatenates as "null", and no body.
            // An InputStream body reads the raw reply.
            assertEquals("null|*/*|", client.get(url).body<java.io.InputStream>().readBytes().decodeToString())
        } finally {
            client.close()
            server.stop(0)
        }
    }
}
