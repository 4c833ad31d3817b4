/*
 * Runs in the response pipeline and turns a raw channel body into the simple type the caller asked
 * for, handing the converted value on to the next stage. Any other body or type passes through
 * untouched for later transformers.
 */
package app.network

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.http.HttpStatusCode
import io.ktor.util.pipeline.PipelineContext
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.cancel
import io.ktor.utils.io.readRemaining
import io.ktor.utils.io.toByteArray
import kotlinx.io.readString

/**
 * The response Parse interceptor of [client]'s default transformers ([completion] is the suspend
 * lambda's own): a raw body asked for as Unit, Int, ByteArray or HttpStatusCode is turned into that.
 */
class BodyTransformer(val client: HttpClient, val completion: Any?) : suspend (PipelineContext<*, *>, Any) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(pipeline: PipelineContext<*, *>, subject: Any) {
        val container = subject as HttpResponseContainer
        // Bodies that are not a raw channel are left as the subject for later interceptors.
        val body = container.response as? ByteReadChannel ?: return
        val call = pipeline.context as HttpClientCall
        val result: Any = when (container.expectedType.type) {
            // Unit wants no body, so the channel is cancelled to discard the unread bytes.
            Unit::class -> {
                body.cancel()
                Unit
            }
            // Reads the whole remaining body as text and parses it: "42" gives 42, while " 42" or
            // an empty body throws NumberFormatException.
            Int::class -> body.readRemaining().readString().toInt()
            ByteArray::class -> body.toByteArray()
            HttpStatusCode::class -> {
                body.cancel()
                // The status comes from the call's response; the body is discarded first, as for
                // Unit.
                call.response.status
            }
            else -> return
        }
        (pipeline as PipelineContext<HttpResponseContainer, HttpClientCall>).proceedWith(HttpResponseContainer(container.expectedType, result))
    }
}
