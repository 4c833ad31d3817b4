/*
 * Thin wrappers over kotlinx.serialization lookups, typed with star projections so they can be
 * chained on a KClass known only at runtime: a class's own serializer, an interface test, a
 * polymorphic fallback and a nullable wrapper.
 */
package app.network

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.serializerOrNull
import kotlin.reflect.KClass

/** The class's own serializer (generated or built in), or null. */
@OptIn(InternalSerializationApi::class)
fun serializerOrNull(kClass: KClass<*>): KSerializer<*>? = kClass.serializerOrNull()

/**
 * Reads the Java class, so Kotlin interfaces give true and abstract classes give false.
 */
fun isInterfaceType(kClass: KClass<*>): Boolean = kClass.java.isInterface

/** The polymorphic serializer used as the fallback for interfaces. */
@Suppress("UNCHECKED_CAST")
fun JsonPrimitiveElement(kClass: KClass<*>): KSerializer<*> = PolymorphicSerializer(kClass as KClass<Any>)

@Suppress("UNCHECKED_CAST")
fun toNullable(serializer: KSerializer<*>): KSerializer<*> = (serializer as KSerializer<Any>).nullable
