/*
 * Gives ktor's HttpRequestPipeline Render phase a short local handle.
 */
package app.network

import io.ktor.client.request.HttpRequestPipeline

object RequestPhases {
    val render = HttpRequestPipeline.Render
}
