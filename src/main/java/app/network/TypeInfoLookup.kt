/*
 * Resolves element types and serializers from ktor TypeInfo: one helper unwraps a type's first
 * argument, the other defers to ktor's module-aware serializer lookup.
 */
package app.network

import io.ktor.util.reflect.TypeInfo
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlin.reflect.KClass
import io.ktor.serialization.kotlinx.serializerForTypeInfo as moduleSerializerFor

/** The type of the elements of a Sequence<T> type (its first type argument). */
fun elementTypeInfo(typeInfo: TypeInfo): TypeInfo {
    // Throws when kotlinType is null, when the type has no argument, or when the argument is a
    // star projection; Sequence<Int> gives TypeInfo(Int::class, Int).
    val elementType = typeInfo.kotlinType!!.arguments.first().type!!
    return TypeInfo(elementType.classifier as KClass<*>, elementType)
}

/** ktor's serializer lookup for a type in [module] (contextual, generated or built in). */
@OptIn(InternalSerializationApi::class)
fun serializerForTypeInfo(module: SerializersModule, typeInfo: TypeInfo): KSerializer<*> = module.moduleSerializerFor(typeInfo)
