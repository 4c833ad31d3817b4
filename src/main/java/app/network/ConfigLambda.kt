/*
 * Supplies many small callbacks through one Function1 class, with the callback chosen by the
 * integer kind given at construction. Depending on the kind, it configures a builder, converts
 * between case-insensitive and plain map keys, looks up serializers, sets accessibility
 * descriptions, sets navigation pop options, reads Prayer ids, or installs HTTP pipeline
 * interceptors. Each branch casts its argument to the type that kind expects, so passing the wrong
 * type throws ClassCastException. Kinds that only configure their argument return Unit.
 */
package app.network

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import io.github.jan.supabase.auth.AuthConfig
import io.github.jan.supabase.auth.ExternalAuthAction
import io.github.jan.supabase.auth.FlowType
import io.github.jan.supabase.auth.SettingsSessionManager
import io.github.jan.supabase.auth.defaultExternalAuthAction
import com.velnefen.app.data.model.Prayer
import json.serializers.DeferredDescriptor
import json.serializers.JsonBuilder
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import navigation.NavOptionsBuilder
import navigation.PopUpOptions
import kotlin.reflect.KClass

/**
 * kind is fixed for the life of the instance, so one instance always runs the same branch. Kinds
 * 18 and 20 create kind 19 and kind 21 instances of this class.
 */
class ConfigLambda(val kind: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        when (this.kind) {
            0 -> {
                val lambda = it as JsonBuilder
                lambda.encodeDefaults = true
                lambda.isLenient = true
                lambda.allowSpecialFloatingPointValues = true
                lambda.allowStructuredMapKeys = true
                lambda.prettyPrint = false
                lambda.useArrayPolymorphism = false
                return Unit
            }
            1 -> {
                // Kinds 1 and 2 are inverses of each other. Kind 1 unwraps a CaseInsensitiveKey to
                // its content and kind 2 wraps a String key, and both rebuild the entry around the
                // unchanged value.
                val entry = it as Map.Entry<CaseInsensitiveKey, Any?>
                return SimpleEntry(entry.key.content, 0, entry.value)
            }
            2 -> {
                val entry = it as Map.Entry<String, Any?>
                return SimpleEntry(caseInsensitive(entry.key), 0, entry.value)
            }
            3 -> {
                // Kinds 3 and 4 do the same key conversion as kinds 1 and 2, but on bare keys
                // instead of entries.
                return (it as CaseInsensitiveKey).content
            }
            4 -> {
                return caseInsensitive(it as String)
            }
            5 -> {
                val kClass = it as KClass<*>

                // Falls back to JsonPrimitiveElement only when no serializer is found and the
                // class is an interface type. Otherwise the result is null.
                return serializerOrNull(kClass) ?: if (isInterfaceType(kClass)) JsonPrimitiveElement(kClass) else null
            }
            6 -> {
                val kClass = it as KClass<*>
                // Uses the same lookup as kind 5 and then passes the result to toNullable. Because
                // of ?.let, a failed lookup stays null instead of being wrapped.
                return (serializerOrNull(kClass) ?: if (isInterfaceType(kClass)) JsonPrimitiveElement(kClass) else null)?.let {
                    toNullable(it)
                }
            }
            7 -> {
                return Unit
            }
            8 -> {
                val config = it as AuthConfig
                config.scheme = "sample-app"
                config.host = "auth"
                config.flowType = FlowType.PKCE
                config.defaultRedirectUrl = "sample-app://auth/callback"
                config.defaultExternalAuthAction = ExternalAuthAction.CustomTabs()
                config.sessionManager = SettingsSessionManager(createSettings())
                return Unit
            }
            9 -> {
                val builder = it as ClassSerialDescriptorBuilder
                // Elements are registered in this order, so their indices in the built descriptor
                // run from 0 for JsonPrimitive to 4 for JsonArray. Each element's descriptor comes
                // from DescriptorLambda kinds 1 to 5.
                builder.element("JsonPrimitive", DeferredDescriptor(DescriptorLambda(1)))
                builder.element("JsonNull", DeferredDescriptor(DescriptorLambda(2)))
                builder.element("JsonLiteral", DeferredDescriptor(DescriptorLambda(3)))
                builder.element("JsonObject", DeferredDescriptor(DescriptorLambda(4)))
                builder.element("JsonArray", DeferredDescriptor(DescriptorLambda(5)))
                return Unit
            }
            10 -> {
                val entry = it as Map.Entry<String, kotlinx.serialization.json.JsonElement>

                // The key goes through printQuoted, then a colon is added, then the value's string
                // form is appended.
                var sb: StringBuilder = StringBuilder()
                printQuoted(entry.key, sb)
                sb.append(':')
                sb.append(entry.value)
                return sb.toString()
            }
            11 -> {
                // Kinds 11 and 12 behave the same: 5 gives -5. Int.MIN_VALUE overflows and comes
                // back unchanged.
                return -(it as Int)
            }
            12 -> {
                return -(it as Int)
            }
            13 -> {
                (it as SemanticsPropertyReceiver).contentDescription = "Adelantar 10 segundos"
                return Unit
            }
            14 -> {
                val receiver = it as SemanticsPropertyReceiver
                receiver.contentDescription = "Ir al final"
                return Unit
            }
            15 -> {
                val receiver = it as SemanticsPropertyReceiver
                receiver.contentDescription = "Barra de progreso del audio"
                return Unit
            }
            16 -> {
                val receiver = it as SemanticsPropertyReceiver
                receiver.contentDescription = "Ir al inicio"
                return Unit
            }
            17 -> {
                val receiver = it as SemanticsPropertyReceiver
                receiver.contentDescription = "Retroceder 10 segundos"
                return Unit
            }
            18 -> {
                (it as NavOptionsBuilder).popUpTo(0, ConfigLambda(19))
                return Unit
            }
            19 -> {
                (it as PopUpOptions).inclusive = true
                return Unit
            }
            20 -> {
                (it as NavOptionsBuilder).popUpTo(0, ConfigLambda(21))
                return Unit
            }
            21 -> {
                (it as PopUpOptions).inclusive = true
                return Unit
            }
            22 -> {
                // Kinds 22 to 25 all return the same Prayer id.
                return (it as Prayer).id
            }
            23 -> {
                return (it as Prayer).id
            }
            24 -> {
                return (it as Prayer).id
            }
            25 -> {
                return (it as Prayer).id
            }
            26 -> {
                return (it as app.network.MatcherHolder).matcher.group()
            }
            27 -> {
                // Adds one interceptor to the request render phase and two to the response parse
                // phase. Within that parse phase, BodyTransformer is registered before
                // TransformerLambda(3, null, 2).
                val client = it as HttpClientInstance

                val logger = TransformerLog.logger
                val parts = TransformerLambda(3, null, 1)
                client.requestPipeline.intercept(RequestPhases.render, parts)
                val transformer = BodyTransformer(client, null)
                val pipeline = client.responsePipeline
                val phase = ResponsePhases.parse
                pipeline.intercept(phase, transformer)
                pipeline.intercept(phase, TransformerLambda(3, null, 2))
                return Unit
            }
            28 -> {
                return Unit
            }
            else -> {
                return Unit
            }
        }
    }
}
