/*
 * Runs one of several small actions, chosen by kind, on a single untyped value: opening or closing
 * a file, building serial descriptors, hashing a descriptor, toggling a player, running deferred
 * work, or returning a provided value.
 */
package app.io

import androidx.media3.exoplayer.ExoPlayer
import builtins.DescriptorHashing
import builtins.ObjectTypeSerializer
import descriptors.ContextualDescriptor
import descriptors.DescriptorImpl
import descriptors.PolymorphicKinds
import descriptors.StructureKinds
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.buildSerialDescriptor
import providers.ValueProvider
import serializers.DescriptorBuilderAction
import serializers.PolymorphicTypeSerializer
import serializers.SealedDescriptorBuilderAction
import serializers.SealedTypeSerializer
import work.DeferredWork
import java.io.File
import java.io.RandomAccessFile

@OptIn(InternalSerializationApi::class)
class ProviderTask(@JvmField val kind: Int, @JvmField val value: Any?) : () -> Any? {

    /**
     * Each branch casts value to the type its kind expects, so a mismatched kind and value fail
     * with ClassCastException; branches with no result return Unit.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> return RandomAccessFile(value as File, "r")
            // Reading the Lazy's value runs its initializer first if it has not run yet, so the
            // file may be opened only to be closed here.
            1 -> {
                ((value as Lazy<*>).value as RandomAccessFile).close()
                return Unit
            }
            // The open polymorphic descriptor is wrapped in a ContextualDescriptor together with
            // the serializer's base class.
            2 -> {
                val serializer = value as PolymorphicTypeSerializer
                val descriptor = buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKinds.OPEN,
                    builder = DescriptorBuilderAction(0, serializer)
                )
                val baseClass = serializer.baseClass
                return ContextualDescriptor(descriptor, baseClass)
            }
            // The builder action receives the sealed serializer; the serial name is fixed.
            3 -> return buildSerialDescriptor(
                "io.github.jan.supabase.auth.providers.builtin.DefaultAuthProvider.Config",
                PolymorphicKinds.SEALED,
                builder = SealedDescriptorBuilderAction(value as SealedTypeSerializer, 0)
            )
            // The hash takes the descriptor and its own typeParameters.
            4 -> {
                val descriptor = value as DescriptorImpl
                return DescriptorHashing.hashCodeOf(descriptor, descriptor.typeParameters)
            }
            5 -> return (value as Array<Any?>).iterator()
            6 -> return buildSerialDescriptor(
                "kotlin.Unit",
                StructureKinds.OBJECT,
                builder = DescriptorBuilderAction(4, value as ObjectTypeSerializer)
            )
            7 -> {
                // Toggles playback: pause while playing, otherwise start.
                val player = value as ExoPlayer
                if (player.isPlaying) {
                    player.pause()
                } else {
                    player.play()
                }
                return Unit
            }
            8 -> return value
            9 -> {
                (value as DeferredWork).execute()
                return Unit
            }
            // Any kind outside 0 to 10 reaches the last branch, which only casts value to
            // ByteReadChannel.
            10 -> return (value as ValueProvider).get()
            else -> return value as ByteReadChannel
        }
    }
}
