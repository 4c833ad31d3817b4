@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.network

import json.serializers.JsonInstance
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.internal.BufferedJsonLexer

/**
 * kotlinx's JsonIteratorArrayWrapped: the elements of one top-level array whose `[` has already been consumed, up
 * to its `]`. kotlinx keeps the class private to its file, so it is built through its constructor.
 */
@Suppress("UNCHECKED_CAST")
fun ArrayWrappedDecoder(config: JsonInstance, lexer: BufferedJsonLexer, serializer: KSerializer<*>) =
    Class.forName("kotlinx.serialization.json.internal.JsonIteratorArrayWrapped").declaredConstructors.single()
        .apply { isAccessible = true }.newInstance(config, lexer, serializer) as Iterator<Any?>
