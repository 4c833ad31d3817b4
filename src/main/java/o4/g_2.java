/*
 * Keeps kotlin-reflect's empty Annotations value in a static field that both Java and Kotlin code
 * can read.
 */
package o4;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

/**
 * Minified holder of kotlin-reflect's Annotations constants. Written in Java: kotlin-reflect strips the Kotlin
 * metadata of Annotations' companion, so Kotlin can't see its members.
 */
public final class g_2 {
    public static final Annotations a = Annotations.Companion.getEMPTY();

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private g_2() {
    }
}
