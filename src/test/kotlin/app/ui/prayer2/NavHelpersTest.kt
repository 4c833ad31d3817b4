/*
 * Tests a mixed set of helpers against inputs worked out by hand, so the expected literals act as
 * the specification. The areas covered are text and ASCII case handling, index and range checks,
 * array slices and float packing, and class and reflection lookups. They also cover kotlin-reflect
 * descriptor building, coroutine plumbing and subtitle cue emission. Each test calls the helpers
 * directly, with no shared state between tests.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.ui.prayer2

import androidx.media3.common.text.Cue
import androidx.media3.extractor.text.Subtitle
import androidx.media3.extractor.text.SubtitleParser
import app.ui.reading.WordSpan
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.resume
import kotlin.reflect.jvm.internal.impl.builtins.DefaultBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind
import kotlin.reflect.jvm.internal.impl.descriptors.impl.EmptyPackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.internal.asReflectCallable
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.*
import org.junit.Test

class NavHelpersTest {
    @Test
    fun textHelpers() {
        assertTrue(charEquals('a', 'A', true) && !charEquals('a', 'A', false))
        // U+00A0, the no-break space, counts as whitespace here.
        assertTrue(isWhitespaceChar('\u00A0') && !isWhitespaceChar('x'))
        // Case handling is ASCII only: 'Á' is not upper case to isAsciiUpperCaseAt. Below,
        // toLowerCaseAscii and capitalizeAsciiFirst leave 'Á' and 'á' as they are while changing
        // 'B' and 'a'.
        assertTrue(isAsciiUpperCaseAt("aZ", 1) && !isAsciiUpperCaseAt("Á", 0))
        assertEquals("Áb", toLowerCaseAscii("ÁB"))
        assertEquals("Ab ábc", capitalizeAsciiFirst("ab") + " " + capitalizeAsciiFirst("ábc"))
        // Leading, trailing and repeated spaces yield no empty words.
        assertEquals(listOf("a", "b"), splitWords("  a  b "))
        // Ten words at rate 1 give 3800 ms, which is 380 ms a word.
        assertEquals(3800L, estimateReadingDurationMillis("a b c d e f g h i j", 1f))
        // Span ends are inclusive: "ab" at 0..1 gives WordSpan(0, 1), and "cd" gives WordSpan(3,
        // 4).
        assertEquals(listOf(WordSpan(0, 1), WordSpan(3, 4)), findWordSpans("ab cd"))
        // Each byte becomes two lower-case digits read as unsigned: 10 gives "0a" and -1 gives
        // "ff".
        assertEquals("0aff", toHexString(byteArrayOf(10, -1)))
        // 2.36 is rounded to one decimal, not truncated to "2.3".
        assertEquals("2.4", formatOneDecimal(2.36f))
    }

    @Test
    fun boundsArraysAndPacking() {
        // A position index may equal the size (2 of 2) where an element index may not, and 36 is
        // the largest radix accepted.
        checkElementIndex(1, 2); checkPositionIndex(2, 2); checkRadix(36); checkRangeIndexes(1, 2, 2)
        assertThrows(IndexOutOfBoundsException::class.java) { checkElementIndex(2, 2) }
        assertThrows(IllegalArgumentException::class.java) { checkRadix(37) }
        // A start past the end (2 > 1) is rejected even though both lie within size 3.
        assertThrows(IllegalArgumentException::class.java) { checkRangeIndexes(2, 1, 3) }
        val list = buildList<Any?> { add(0) } as AbstractMutableList<*>
        val array = arrayOf<Any?>(1, list, 3)
        // The two Int arguments act as start and count. (1, 2) covers indexes 1 and 2, matching
        // [list, 3], and (0, 2) below covers indexes 0 and 1.
        assertTrue(subarrayContentEquals(array, 1, 2, listOf(list, 3)))
        // An element that is the passed collection itself prints as "(this Collection)", the way
        // AbstractCollection.toString prints a self-reference.
        assertEquals("[1, (this Collection)]", subarrayContentToString(array, 0, 2, list))
        clearRange(array, 0, 2)
        assertEquals(listOf(null, null, 3), array.toList())
        assertArrayEquals(longArrayOf(1, -2), toLongArrayOrNull(intArrayOf(1, -2)))
        // Input that is not an IntArray, here a String, gives null rather than an exception.
        assertNull(toLongArrayOrNull("x"))
        // The first float's IEEE 754 bits fill the high 32 bits and the second's fill the low 32
        // (1f is 3F800000, 2f is 40000000). On the next line, -2f only adds the sign bit, giving
        // C0000000.
        assertEquals(0x3F80000040000000L, packFloats(1f, 2f))
        assertEquals(0x3F800000C0000000L, packFloatPair(1f, -2f))
    }

    @Test
    fun classesAndReflection() {
        assertEquals(String::class.java, javaClassOf(String::class))
        assertEquals(Integer::class.java, javaObjectTypeOf(Int::class))
        assertEquals(Integer.TYPE, javaPrimitiveTypeOf(Integer::class))
        assertNull(javaPrimitiveTypeOf(String::class))
        assertEquals(String::class, kotlinClassOf(String::class.java))
        val test = javaClass.getMethod("classesAndReflection").getAnnotation(Test::class.java)
        assertEquals(Test::class, annotationKClass(test as java.lang.annotation.Annotation))
        // The signature is the method name followed by its JVM descriptor: one int parameter (I)
        // and a char result (C).
        assertEquals("charAt(I)C", jvmMethodSignature(String::class.java.getMethod("charAt", Int::class.java)))
        val function = ::toHexString
        // A reference to a top-level function starts out inaccessible, and setting isAccessible
        // changes what isCallableAccessible reports. Its caller then takes the single ByteArray
        // argument.
        assertFalse(isCallableAccessible(function))
        function.isAccessible = true
        assertTrue(isCallableAccessible(function))
        assertEquals(1, callerArity(function.asReflectCallable()!!.caller))
        assertEquals(TypeVariance.OUT, toTypeVariance(Variance.OUT_VARIANCE))
    }

    @Test
    fun invokeDescriptorAndScopeNames() {
        val storage = LockBasedStorageManager("test")
        val builtIns = DefaultBuiltIns()
        val module = ModuleDescriptorImpl(Name.special("<test>"), storage, builtIns, null)
        val kotlinPackage = EmptyPackageFragmentDescriptor(module, FqName("kotlin"))
        val function2 = FunctionClassDescriptor(storage, kotlinPackage, FunctionTypeKind.Function.INSTANCE, 2)
        // Passing true is expected to build a suspend invoke whose two parameters get the
        // synthesized names p1 and p2, and whose return type is the class's R parameter.
        val invoke = createFunctionInvokeDescriptor(function2, true)
        assertEquals(listOf("p1", "p2"), invoke.valueParameters.map { it.name.asString() })
        assertEquals("R", invoke.returnType.toString())
        assertTrue(invoke.isSuspend && invoke.hasSynthesizedParameterNames())
        val names = collectNamesOrNull(listOf(builtIns.builtInsPackageScope, MemberScope.Empty.INSTANCE))!!
        assertTrue(Name.identifier("Any") in names)
        // With Function2's unsubstituted member scope in the list the result is null, while the
        // builtins package scope plus the empty scope gives a set.
        assertNull(collectNamesOrNull(listOf(MemberScope.Empty.INSTANCE, function2.unsubstitutedMemberScope)))
    }

    @Test
    fun coroutineHelpers() {
        var result: Any? = null
        val done = Continuation<Any?>(EmptyCoroutineContext) { result = it.getOrThrow() }
        val onDispatcher = Continuation<Any?>(Dispatchers.Unconfined) { result = it.getOrThrow() }
        val lambda: suspend Any?.() -> Any? = { listOf(this) }
        val plain = { receiver: Any?, _: Any? -> listOf(receiver, "plain") }
        // Each pair passes done as the receiver, so the result list starts with done whether block
        // is a suspend lambda or a plain two-argument function. The last pair also resumes through
        // a completion on Dispatchers.Unconfined.
        for ((completion, block) in listOf(done to lambda, done to plain, onDispatcher to plain)) {
            (createCoroutineUnintercepted(done, completion, block as Function2<*, *, *>) as Continuation<Unit>).resume(Unit)
            assertSame(done, (result as List<*>)[0])
        }
        // The block resumes its continuation itself and returns COROUTINE_SUSPENDED.
        // invokeWithCompletion passes that marker back, while the completion still receives "a!".
        val suspending = { receiver: Any?, c: Continuation<Any?> -> c.resume("$receiver!"); COROUTINE_SUSPENDED }
        assertSame(COROUTINE_SUSPENDED, invokeWithCompletion(suspending, "a", onDispatcher))
        assertEquals("a!", result)
        // done has no interceptor in its context, so the same object comes back. A coroutine
        // created with the Unconfined completion gets a different, intercepted continuation.
        assertSame(done, interceptedContinuation(done))
        val started = lambda.createCoroutineUnintercepted(null, onDispatcher)
        assertNotSame(started, interceptedContinuation(started))
        val numbers: suspend SequenceScope<Int>.() -> Unit = { yield(1); yield(2) }
        assertEquals(listOf(1, 2), sequenceBuilderIterator(numbers as Function2<*, *, *>).asSequence().toList())
    }

    @Test
    fun subtitleCuesFromStartTimeThenBefore() {
        val times = longArrayOf(0, 4, 8)
        val subtitle = object : Subtitle {
            override fun getNextEventTimeIndex(timeUs: Long) = times.indexOfFirst { it > timeUs }
            override fun getEventTimeCount() = times.size
            override fun getEventTime(index: Int) = times[index]
            override fun getCues(timeUs: Long) =
                if (timeUs < 8) listOf(Cue.Builder().setText("c").build()) else emptyList()
        }
        val out = mutableListOf<Pair<Long, Long>>()
        // Output starts at 5. The cue active since event 4 is emitted from 5 up to the event at 8,
        // a duration of 3. The earlier cues follow: 0 to 4, then 4 to 5, the last cut off at the
        // start time. Time 8 has no cues and adds nothing.
        val options = SubtitleParser.OutputOptions.cuesAfterThenRemainingCuesBefore(5)
        emitSubtitleCues(subtitle, options) { out += it.startTimeUs to it.durationUs }
        assertEquals(listOf(5L to 3L, 0L to 4L, 4L to 1L), out)
    }
}
