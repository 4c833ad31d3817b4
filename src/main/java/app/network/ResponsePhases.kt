/*
 * Gives ktor's HttpResponsePipeline Parse phase a short local handle.
 */
package app.network

import io.ktor.client.statement.HttpResponsePipeline

object ResponsePhases {
    val parse = HttpResponsePipeline.Parse
}
