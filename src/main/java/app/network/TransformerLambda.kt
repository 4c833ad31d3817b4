/*
 * Implements ktor's default body transformers as one suspend interceptor whose branch is chosen by
 * variant. Before a request is rendered, it makes sure an Accept header exists and turns a raw
 * body into OutgoingContent. When a response is parsed, it turns a raw channel into an InputStream
 * if that is the type the caller asked for. Each branch replaces the pipeline subject through
 * proceedWith only when it built something; otherwise the subject passes on untouched to later
 * interceptors.
 */
package app.network

import io.ktor.client.call.HttpClientCall
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.content.ByteArrayContent
import io.ktor.http.content.OutgoingContent
import io.ktor.http.content.TextContent
import io.ktor.http.contentType
import io.ktor.util.pipeline.PipelineContext
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import java.io.InputStream

/**
 * Default transformer interceptors ([arity] and [completion] are the suspend lambda's own).
 * Variant 1 (request Render): sets Accept to any type when missing and wraps a String, ByteArray or
 * ByteReadChannel body as outgoing content. Variant 2 (response Parse): hands a body asked for as
 * InputStream over as a blocking stream.
 */
class TransformerLambda(val arity: Int, val completion: Any?, val variant: Int) : suspend (PipelineContext<*, *>, Any) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(pipeline: PipelineContext<*, *>, subject: Any) {
        // Any variant other than 1 takes the response branch, which casts the subject to
        // HttpResponseContainer.
        if (variant == 1) {
            val request = pipeline.context as HttpRequestBuilder
            // An Accept header the caller already set is kept; only a missing one gets the
            // wildcard.
            if (request.headers[HttpHeaders.Accept] == null) request.headers.append(HttpHeaders.Accept, "*/*")
            // The declared Content-Type, or null, becomes the wrapped body's type; without one,
            // text defaults to text/plain, and bytes or channels to application/octet-stream.
            val contentType = request.contentType()
            val content: OutgoingContent? = when (subject) {
                is String -> TextContent(subject, contentType ?: ContentType.Text.Plain)
                is ByteArray -> ByteArrayContent(subject, contentType ?: ContentType.Application.OctetStream)
                is ByteReadChannel -> object : OutgoingContent.ReadChannelContent() {
                    override val contentType = contentType ?: ContentType.Application.OctetStream
                    override fun readFrom(): ByteReadChannel = subject
                }
                is OutgoingContent -> subject
                else -> null
            }
            // A null result, meaning an unrecognised subject, or an OutgoingContent with no type
            // of its own leaves the subject unchanged.
            if (content?.contentType != null) {
                request.headers.remove(HttpHeaders.ContentType)
                (pipeline as PipelineContext<Any, HttpRequestBuilder>).proceedWith(content)
            }
        } else {
            val container = subject as HttpResponseContainer
            val body = container.response
            // The expected type must be exactly InputStream; a subtype or any other request keeps
            // the channel.
            if (body is ByteReadChannel && container.expectedType.type == InputStream::class) {
                (pipeline as PipelineContext<HttpResponseContainer, HttpClientCall>)
                    .proceedWith(HttpResponseContainer(container.expectedType, body.toInputStream()))
            }
        }
    }
}
