/*
 * Holds one named ktor logger for the default transformer code.
 */
package app.network

import io.ktor.util.logging.KtorSimpleLogger

/** The logger of ktor's default transformers. */
object TransformerLog {
    val logger = KtorSimpleLogger("io.ktor.client.plugins.defaultTransformers")
}
