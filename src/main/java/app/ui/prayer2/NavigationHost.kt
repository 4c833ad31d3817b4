/*
 * Collects standalone helpers and Compose screens that share no state. The helpers cover starting
 * coroutines over kotlin's continuation classes, reflection lookups, ASCII and whitespace tests,
 * index and range checks, and media3 subtitle cue emission, where emitSubtitleCues drives
 * emitCuesAtEvent once per event index. They also include platform-version shims for edge effects,
 * windows and handlers, and waits on pointer input. Each screen remembers a PrayerRemoteSource and
 * its own state holders, and starts a load in a LaunchedEffect keyed on the id it shows. It then
 * draws either a loading title or the content, and its buttons launch further work in a remembered
 * coroutine scope.
 */
@file:Suppress(
    "UNCHECKED_CAST", "DEPRECATION", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE",
    "ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL"
)

package app.ui.prayer2

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Window
import android.widget.EdgeEffect
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.auth2.EmailFieldLabel
import app.auth2.ForgotPasswordLabel
import app.auth2.PasswordFieldLabel
import app.auth2.SubmitButtonContent
import app.auth2.submitLogin
import app.data.remote.PrayerRemoteSource
import app.prayer.PrayerFavoriteToggler
import app.prayer2.TalreTroLoader
import app.prayers.SeasonalSection
import app.ui.prayer.PrayerStepActionBarContent
import app.ui.prayerlist.PrayerListContent
import app.ui.prayerlist.loadPrayerList
import app.ui.progress.DayChipLabel
import app.ui.progress.DevotionKind
import app.ui.progress.days
import app.ui.progress.displayName
import app.ui.progress.restartDevotion
import app.ui.reading.WordSpan
import app.ui.seasonal.SeasonalPrayerContent
import app.ui.seasonal.loadSeasonalPrayers
import app.ui2.AppColors
import app.ui2.PlayerScreenHost
import app.ui2.backButton
import app.ui2.bottomActionBar
import app.ui2.confirmDialog
import app.ui2.durationChip
import app.ui2.favoriteTopBar
import app.ui2.infoDialog
import app.ui2.labeledText
import app.ui2.screenLayout
import app.ui2.textBody
import app.ui2.sectionTitle
import com.velnefen.app.data.model.Prayer
import com.velnefen.app.data.model.PrayerStep
import com.velnefen.app.data.model.PrayerType
import java.io.Serializable
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KCallable
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaMethod
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.reflect.jvm.internal.asReflectCallable
import kotlinx.coroutines.launch
import talretro.PrayerStepActionButtons
import talretro.loadPrayer
import talretro.toggleFlag
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.Subtitle
import androidx.media3.extractor.text.SubtitleParser
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import androidx.media3.common.util.Consumer
import kotlin.reflect.jvm.internal.calls.Caller
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt

/**
 * Builds the continuation that runs block with receiver and reports to completion, choosing how by
 * the block's class and by completion's context.
 */
fun createCoroutineUnintercepted(
    receiver: Continuation<*>,
    completion: Continuation<*>,
    block: Function2<*, *, *>
): Continuation<*> {
    // A block that is already a BaseContinuationImpl builds its own continuation. Any other block is wrapped,
    // and an EmptyCoroutineContext is detected by identity.
    return if (block is BaseContinuationImpl) {
        // create makes a fresh instance of the block's state machine, bound to receiver and
        // completion, so block itself is never the one resumed.
        block.create(receiver, completion as Continuation<Any?>)
    } else {
        val context = completion.context
        // completion's context is read once; when it is not the shared EmptyCoroutineContext
        // object, it is passed on to the wrapper as well.
        if (context === EmptyCoroutineContext) {
            S3.c_2(completion, receiver, block)
        } else {
            S3.d_2(completion, context, block, receiver)
        }
    }
}

/**
 * Example: with ignoreCase, 'a' and 'A' both upper-case to 'A' and match; without it they fail the
 * second check.
 */
fun charEquals(first: Char, second: Char, ignoreCase: Boolean): Boolean {
    if (first == second) {
        return true
    }
    if (!ignoreCase) {
        return false
    }
    // Character.toUpperCase maps each char on its own, so the result never depends on the device
    // locale.
    val upperFirst = Character.toUpperCase(first)
    val upperSecond = Character.toUpperCase(second)
    // The lower case of both upper-case forms is compared as well, because some characters only
    // match after that second mapping.
    return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
}

// Returns null as soon as one scope cannot list its names
fun collectNamesOrNull(scopes: Iterable<*>): HashSet<Any?>? {
    val names = HashSet<Any?>()
    for (scope in scopes) {
        // An empty scopes iterable gives an empty set, not null.
        val scopeNames = (scope as MemberScope).getClassifierNames() as Iterable<Any?>? ?: return null
        // A name listed by several scopes is stored once, since names is a set.
        names.addAll(scopeNames)
    }
    return names
}

/**
 * annotationType() gives the declared annotation interface rather than the instance's own runtime
 * class, and that interface is what gets mapped to a KClass.
 */
fun annotationKClass(annotation: java.lang.annotation.Annotation): KClass<out java.lang.annotation.Annotation> {
    val annotationType = annotation.annotationType()
    return kotlinClassOf(annotationType) as KClass<out java.lang.annotation.Annotation>
}

fun callerArity(caller: Caller<*>): Int {
    return caller.parameterTypes.size
}

/**
 * Lets scroll code read how far an EdgeEffect is stretched without a version check of its own.
 */
fun edgeEffectDistance(effect: EdgeEffect): Float {
    // Below SDK 31, this always reports a distance of 0.
    if (Build.VERSION.SDK_INT >= 31) {
        return effect.distance
    }
    return 0.0f
}

/**
 * Only a KClass implementation that is a ClassBasedDeclarationContainer passes the cast; any other
 * throws ClassCastException. Int::class gives the primitive int class here, which javaObjectTypeOf
 * boxes.
 */
fun <T : Any> javaClassOf(kClass: KClass<T>): Class<T> {
    return (kClass as ClassBasedDeclarationContainer).jClass as Class<T>
}

fun javaObjectTypeOf(kClass: KClass<*>): Class<*> {
    val jClass = (kClass as ClassBasedDeclarationContainer).jClass
    // A non-primitive class is returned unchanged. A primitive is mapped to its boxed class.
    if (!jClass.isPrimitive) {
        return jClass
    }
    // Primitives are matched by name: "int" maps to java.lang.Integer and "void" to
    // java.lang.Void.
    return when (jClass.name) {
        "double" -> java.lang.Double::class.java
        "int" -> java.lang.Integer::class.java
        "byte" -> java.lang.Byte::class.java
        "char" -> java.lang.Character::class.java
        "long" -> java.lang.Long::class.java
        "void" -> java.lang.Void::class.java
        "boolean" -> java.lang.Boolean::class.java
        "float" -> java.lang.Float::class.java
        "short" -> java.lang.Short::class.java
        else -> jClass
    }
}

/**
 * Works the other way from javaObjectTypeOf: java.lang.Integer gives int, and int stays int.
 */
fun javaPrimitiveTypeOf(kClass: KClass<*>): Class<*>? {
    val jClass = (kClass as ClassBasedDeclarationContainer).jClass
    // A primitive is returned unchanged. A class with no primitive form, such as String, gives
    // null.
    if (jClass.isPrimitive) {
        return jClass
    }
    return when (jClass.name) {
        "java.lang.Integer" -> java.lang.Integer.TYPE
        "java.lang.Float" -> java.lang.Float.TYPE
        "java.lang.Short" -> java.lang.Short.TYPE
        "java.lang.Character" -> java.lang.Character.TYPE
        "java.lang.Boolean" -> java.lang.Boolean.TYPE
        "java.lang.Byte" -> java.lang.Byte.TYPE
        "java.lang.Long" -> java.lang.Long.TYPE
        "java.lang.Void" -> java.lang.Void.TYPE
        "java.lang.Double" -> java.lang.Double.TYPE
        else -> null
    }
}

/**
 * The cast only restores T; the KClass comes from kotlin's Reflection factory, which uses
 * kotlin-reflect's classes when that library is present.
 */
fun <T : Any> kotlinClassOf(jClass: Class<T>): KClass<T> {
    return Reflection.getOrCreateKotlinClass(jClass) as KClass<T>
}

/**
 * intercepted() asks the context's ContinuationInterceptor, such as a dispatcher, for a wrapping
 * continuation, and reuses that wrapper on later calls.
 */
fun interceptedContinuation(continuation: Continuation<*>): Continuation<*> {
    val continuationImpl = continuation as? ContinuationImpl
    // Only a ContinuationImpl is intercepted. Any other continuation, or a null result, leaves the argument
    // unchanged.
    return continuationImpl?.intercepted() ?: continuation
}

/**
 * Returns false as soon as any backing Java member reports it is not accessible. A member that
 * does not exist (null) does not count against the callable, and an unknown kind of callable
 * throws.
 */
fun isCallableAccessible(callable: KCallable<*>): Boolean {
    // Branch order matters: a mutable property is also a KProperty, and getters and setters are
    // also KFunctions, so the more specific cases must come first.
    when (callable) {
        is KMutableProperty<*> -> {
            if (callable.javaField?.isAccessible == false) return false
            if (callable.getter.javaMethod?.isAccessible == false) return false
            if (callable.setter.javaMethod?.isAccessible == false) return false
        }
        is KProperty<*> -> {
            if (callable.javaField?.isAccessible == false) return false
            if (callable.getter.javaMethod?.isAccessible == false) return false
        }
        is KProperty.Getter<*> -> {
            if (callable.property.javaField?.isAccessible == false) return false
            if (callable.javaMethod?.isAccessible == false) return false
        }
        is KMutableProperty.Setter<*> -> {
            if (callable.property.javaField?.isAccessible == false) return false
            if (callable.javaMethod?.isAccessible == false) return false
        }
        is KFunction<*> -> {
            if (callable.javaMethod?.isAccessible == false) return false
            // callerWithDefaults is the caller used when default arguments are filled in; a null
            // caller or member is skipped.
            val callerMember = callable.asReflectCallable()?.callerWithDefaults?.member
            if ((callerMember as? AccessibleObject)?.isAccessible == false) return false
            val constructorMember = callable.asReflectCallable()?.caller?.member
            // At this step only a member that is a Constructor is checked; any other kind becomes
            // null through the as? cast and passes.
            if ((constructorMember as? Constructor<*>)?.isAccessible == false) return false
        }
        else -> throw UnsupportedOperationException("Unknown callable: $callable (${callable.javaClass})")
    }
    // Reaching here means no member that was checked reported false, including when none existed
    // at all.
    return true
}

fun isAsciiUpperCaseAt(value: String, index: Int): Boolean {
    // value[index] has no bounds check of its own, so an index outside the string throws
    // StringIndexOutOfBoundsException.
    val char = value[index]
    // '[' follows 'Z', so this is the range 'A'..'Z'. Letters outside ASCII never match.
    return 'A' <= char && char < '['
}

/**
 * Example: U+00A0, the no-break space, fails Character.isWhitespace but passes isSpaceChar, so it
 * counts here.
 */
fun isWhitespaceChar(char: Char): Boolean {
    // isSpaceChar adds the no-break spaces that isWhitespace leaves out.
    return Character.isWhitespace(char) || Character.isSpaceChar(char)
}

/**
 * The block does not run here; each hasNext or next call runs it up to its next yield.
 */
fun sequenceBuilderIterator(block: Function2<*, *, *>): Iterator<Any?> {
    // kotlin.sequences keeps its SequenceBuilderIterator private, so its own builder makes it.
    // The iterator is both the receiver and the completion of the block, so the block runs with
    // the iterator as its scope.
    val iterator = iterator(block as suspend SequenceScope<Any?>.() -> Unit)
    return iterator
}

fun pullEdgeEffect(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
    // Below SDK 31, the whole delta is reported as consumed.
    if (Build.VERSION.SDK_INT >= 31) {
        // onPullDistance returns how much of deltaDistance the effect used, which can be less than
        // the whole delta.
        return effect.onPullDistance(deltaDistance, displacement)
    }
    effect.onPull(deltaDistance, displacement)
    return deltaDistance
}

/**
 * Emits the cues active at eventIndex, lasting until the next event. An empty cue list emits
 * nothing, and a zero-length span is dropped. Cues on the last event throw, because there is no
 * end time for them.
 */
fun emitCuesAtEvent(subtitle: Subtitle, eventIndex: Int, output: Consumer<CuesWithTiming>) {
    // The event's own time is both the time used to look up the cues and the start of the emitted
    // cue.
    val eventTime = subtitle.getEventTime(eventIndex)
    val cues = subtitle.getCues(eventTime)
    if (cues.isEmpty()) {
        return
    }
    // A last event with no cues has already returned above, so only a last event that has cues
    // throws.
    if (eventIndex == subtitle.eventTimeCount - 1) {
        throw IllegalStateException()
    }
    // The duration is the gap between this event and the next. Two events at the same time give 0,
    // so nothing is emitted.
    val duration = subtitle.getEventTime(eventIndex + 1) - subtitle.getEventTime(eventIndex)
    // Events at 1_000 and 4_000 give a cue that starts at 1_000 and lasts 3_000.
    if (duration > 0L) {
        output.accept(CuesWithTiming(cues, eventTime, duration))
    }
}

/**
 * An index outside the array throws part-way, after the earlier slots have already been cleared.
 */
fun clearRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
    // toIndex is exclusive. When fromIndex >= toIndex, nothing is cleared.
    for (index in fromIndex until toIndex) {
        array[index] = null
    }
}

fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
    val sdkInt = Build.VERSION.SDK_INT
    // Newer SDKs use the window call. Older ones edit the deprecated decor-view flags: clearing
    // them when the decor fits, and setting them otherwise.
    if (sdkInt >= 35) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows)
    } else if (sdkInt >= 30) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows)
    } else {
        val decorView = window.decorView
        // With flags 0x1 and a decor that does not fit, the result is 0x701; a fitting decor
        // clears the 0x700 bits and leaves 0x1.
        val systemUiVisibility = decorView.systemUiVisibility
        // 0x700: layout-stable, layout-hide-navigation and layout-fullscreen flags
        decorView.systemUiVisibility =
            if (decorFitsSystemWindows) systemUiVisibility and 0x700.inv() else systemUiVisibility or 0x700
    }
}

/**
 * Emits the cues from the start time onward. When options.outputAllCues is set, it then also emits the events
 * before the start time.
 */
fun emitSubtitleCues(subtitle: Subtitle, options: SubtitleParser.OutputOptions, output: Consumer<CuesWithTiming>) {
    // All times are in microseconds, like the event times from Subtitle.
    val startTimeUs = options.startTimeUs
    // -9223372036854775807L marks an unset start time
    var startIndex: Int
    if (startTimeUs == -9223372036854775807L) {
        startIndex = 0
    } else {
        // getNextEventTimeIndex finds the first event strictly after the given time, which is why
        // an event exactly at the start has to be stepped back to below.
        startIndex = subtitle.getNextEventTimeIndex(startTimeUs)
        // A result of -1 means no event is left. Moving to eventTimeCount makes the main loop emit nothing.
        if (startIndex == -1) {
            // Example: a start after every event gives -1, so startIndex becomes eventTimeCount
            // and only the outputAllCues part can still emit anything.
            startIndex = subtitle.eventTimeCount
        }
        // If the event just before the found index falls exactly on the start time, step back.
        // That event is then emitted in full from its own time instead of being skipped.
        if (startIndex > 0 && subtitle.getEventTime(startIndex - 1) == startTimeUs) {
            startIndex--
        }
    }
    var hasPartialFirstCue = false
    // The cues already active at the start time only run until the next event. A start of 5_000
    // with the next event at 8_000 emits a cue lasting 3_000 and marks the first cue as cut.
    if (startTimeUs != -9223372036854775807L && startIndex < subtitle.eventTimeCount) {
        // The lookup uses the start time itself, not the time of the next event.
        val cues = subtitle.getCues(startTimeUs)
        val nextEventTime = subtitle.getEventTime(startIndex)
        if (cues.isNotEmpty()) {
            val optionsStart = options.startTimeUs
            // After the step back, the next event can sit exactly at the start; then no cut cue is
            // needed, because that event is emitted whole.
            if (optionsStart < nextEventTime) {
                output.accept(CuesWithTiming(cues, optionsStart, nextEventTime - optionsStart))
                hasPartialFirstCue = true
            }
        }
    }
    // Every event from startIndex to the end goes through emitCuesAtEvent, which throws if the
    // last event has cues.
    var index = startIndex
    while (index < subtitle.eventTimeCount) {
        emitCuesAtEvent(subtitle, index, output)
        index++
    }
    // Earlier events are emitted after the later ones, so the output is not in time order. Trace:
    // events at 0, 2_000 and 8_000 with a start of 5_000 give startIndex 2 and a cut cue from
    // 5_000 to 8_000, then event 2, whose cue list must be empty because it is last. With
    // outputAllCues, startIndex drops to 1, event 0 is emitted from 0 to 2_000, and the trailing
    // cue runs from 2_000 to 5_000.
    if (options.outputAllCues) {
        if (hasPartialFirstCue) {
            // When the first cue was cut, step back one index. The loop over earlier events then
            // stops before the event that was cut, and the line below covers only its part before
            // the start time.
            startIndex--
        }
        for (earlierIndex in 0 until startIndex) {
            emitCuesAtEvent(subtitle, earlierIndex, output)
        }
        if (hasPartialFirstCue) {
            // The trailing cue runs from the event just before the start up to the start time. For
            // example, an event at 2_000 and a start of 5_000 give a cue lasting 3_000.
            output.accept(CuesWithTiming(subtitle.getCues(startTimeUs), subtitle.getEventTime(startIndex), startTimeUs - subtitle.getEventTime(startIndex)))
        }
    }
}

/**
 * The builder is sized to the input because the length never changes, and every character outside
 * 'A'..'Z' is copied as it is.
 */
fun toLowerCaseAscii(value: String): String {
    val builder = StringBuilder(value.length)
    val length = value.length
    for (index in 0 until length) {
        var char = value[index]
        // Only ASCII capitals are lowered. "ÁB" becomes "Áb".
        if ('A' <= char && char < '[') {
            char = Character.toLowerCase(char)
        }
        builder.append(char)
    }
    return builder.toString()
}

fun formatOneDecimal(value: Float): String {
    // NaN and infinities are handled first because toInt would turn them into 0 or the Int limits.
    if (value.isNaN()) {
        return "NaN"
    }
    if (value.isInfinite()) {
        return if (value < 0.0f) "-Infinity" else "Infinity"
    }
    // decimals is always 1, so factor is 10 and every finite result goes through Float.toString;
    // 3f gives "3.0".
    val decimals = Math.max(1, 0)
    val factor = Math.pow(10.0, decimals.toDouble()).toFloat()
    val scaled = value * factor
    // toInt truncates toward zero: 23.6f gives 23, and -23.6f gives -23.
    val truncated = scaled.toInt()
    // Rounds half up at one decimal for positive values: 2.36f becomes 23.6, then 24, then 2.4. A
    // negative value keeps its truncated part unless the fraction reaches +0.5, so -2.36f gives
    // -2.3.
    val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
    return if (decimals > 0) rounded.toString() else rounded.toInt().toString()
}

/**
 * Calls block at once on the current thread; the return value is either the block's result or
 * COROUTINE_SUSPENDED if the block suspends.
 */
fun invokeWithCompletion(block: Function2<*, *, *>, receiver: Any?, completion: Continuation<*>): Any? {
    val context = completion.context
    // The empty context is detected by identity and takes its own wrapper. The block is then
    // invoked directly with the receiver and that wrapper.
    val wrapped: BaseContinuationImpl = if (context === EmptyCoroutineContext) S3.e_2(completion) else S3.f_2(completion, context)
    // The cast drops the block's declared types; the receiver and the wrapper are passed in that
    // order.
    return (block as Function2<Any?, Any?, Any?>).invoke(receiver, wrapped)
}

@Composable
fun TalreTroScreen(
    stepId: String,
    prayerId: String,
    steps: List<Prayer> = emptyList(),
    onBack: () -> Unit,
    onPrayer: (Prayer) -> Unit
) {
    // remember keeps one repository for as long as this screen stays in composition.
    val repository = remember { PrayerRemoteSource() }
    // The list starts from the passed prayers, so they show before loading finishes.
    val prayers: MutableState<List<Prayer>> = remember { mutableStateOf(steps) }
    val favoriteIds: MutableState<Set<String>> = remember { mutableStateOf(emptySet()) }
    val isLoading: MutableState<Boolean> = remember { mutableStateOf(true) }
    val isRefreshing: MutableState<Boolean> = remember { mutableStateOf(false) }
    // The scope lives as long as this composition, so work launched in it is cancelled when the
    // screen leaves.
    val coroutineScope = rememberCoroutineScope()
    // Keyed on prayerId, so the load restarts when a different prayer is opened.
    LaunchedEffect(prayerId) {
        // loadPrayerList gets the remembered scope and all the states, not the scope of this
        // effect.
        loadPrayerList(coroutineScope, isRefreshing, prayers, isLoading, prayerId, steps, repository, favoriteIds)
    }
    // stepId goes only to screenLayout; the list and its loading are driven by prayerId.
    screenLayout(stepId, onBack, null) {
        PrayerListContent(
            coroutineScope, prayerId, steps, isLoading, prayers, isRefreshing, repository, favoriteIds, onPrayer
        )
    }
}

fun packFloats(first: Float, second: Float): Long {
    // toRawBits keeps a NaN's exact bit pattern instead of turning it into the canonical NaN.
    val high = first.toRawBits().toLong()
    // The mask stops a negative float's raw bits from sign-extending into the high half. `first`
    // goes in the top 32 bits and `second` in the bottom. For example, (1f, 2f) packs to
    // 0x3F80000040000000.
    return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

/**
 * Shows one prayer one step at a time, with a favourite toggle and audio; every state is
 * remembered here and handed to TalreTroLoader.
 */
@Composable
fun PrayerStepScreen(
    slug: String,
    onBack: () -> Unit
) {
    val repository = remember { PrayerRemoteSource() }
    // Stays null until the load sets it; the title, chip and introduction are drawn only once it
    // is set.
    val prayer: MutableState<Prayer?> = remember { mutableStateOf<Prayer?>(null) }
    val steps: MutableState<List<PrayerStep>> = remember { mutableStateOf(emptyList()) }
    val audioUrl: MutableState<String?> = remember { mutableStateOf<String?>(null) }
    val isFavorite: MutableState<Boolean> = remember { mutableStateOf(false) }
    val isTogglingFavorite: MutableState<Boolean> = remember { mutableStateOf(false) }
    val isLoading: MutableState<Boolean> = remember { mutableStateOf(true) }
    // A zero-based index into steps; it starts at the first step each time the screen enters
    // composition.
    val currentStepIndex = remember { mutableIntStateOf(0) }
    val coroutineScope = rememberCoroutineScope()
    // The disabled colours reuse the accent container, so a disabled button keeps its background
    // and only its content colour changes.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = AppColors.accent,
        contentColor = AppColors.onAccent,
        disabledContainerColor = AppColors.accent,
        disabledContentColor = AppColors.disabledContent
    )
    LaunchedEffect(slug) {
        // Keyed on slug, so opening another prayer restarts the load and cancels one still
        // running.
        TalreTroLoader(isLoading, repository, slug, prayer, steps, isFavorite, audioUrl).load()
    }
    // getOrNull leaves the step empty while steps are empty or the index is out of range; a prayer
    // without steps is then read as a whole.
    val currentStepData = steps.value.getOrNull(currentStepIndex.intValue)
    // A step titled "A" with content "B" gives A, a blank line, then B; with no step, the prayer's
    // content is used, or "" while the prayer is not loaded.
    val stepText: String =
        currentStepData?.let { it.stepTitle + "\n\n" + it.stepContent } ?: prayer.value?.content.orEmpty()
    Column(modifier = Modifier.fillMaxSize().background(AppColors.background)) {
        // The toggle callback launches PrayerFavoriteToggler in the remembered scope; the argument
        // after it is false while a toggle is running.
        favoriteTopBar(
            onBack,
            isFavorite.value,
            { coroutineScope.launch(block = PrayerFavoriteToggler(isTogglingFavorite, prayer, isFavorite, repository)) },
            !isTogglingFavorite.value,
            Modifier
        )
        // While loading, only the title placeholder fills the space, and the bottom action bar is
        // not shown.
        if (isLoading.value) {
            sectionTitle("Cargando...", Modifier.weight(1f))
        } else {
            Column(
                modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 20.dp)
            ) {
                prayer.value?.let { prayer1 ->
                    Text(
                        prayer1.title,
                        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineLarge
                    )
                    // The when covers every PrayerType with no else branch, so a new type must get
                    // a label here and in PrayerProgressScreen before the code compiles.
                    val typeLabel = when (prayer1.prayerType) {
                        PrayerType.NOVENA -> "9 días"
                        PrayerType.TREINTENA -> "30 días"
                        PrayerType.ROSARY -> "Rosario"
                        PrayerType.SEASONAL -> "Temporada"
                        PrayerType.GUIDED -> "Guiado"
                        PrayerType.SIMPLE -> "Oración"
                    }
                    durationChip(
                        prayer1.estimatedDurationMinutes,
                        typeLabel,
                        Modifier.align(Alignment.CenterHorizontally).padding(top = 8.dp)
                    )
                    // The spacer and introduction appear only when the prayer has an introduction.
                    prayer1.introduction?.let { introduction ->
                        Spacer(modifier = Modifier.height(12.dp))
                        textBody(introduction, -1)
                    }
                }
                // currentStepIndex is zero-based and is shown to the user as one-based.
                if (steps.value.isNotEmpty()) Text(
                    "Paso ${currentStepIndex.intValue + 1} de ${steps.value.size}",
                    modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                    color = AppColors.primary,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall
                )
                // Empty text shows neither view; a prayer read as a whole goes to
                // PlayerScreenHost, and a single step goes to labeledText.
                if (stepText.isNotEmpty()) {
                    if (currentStepData == null) PlayerScreenHost(audioUrl.value, stepText)
                    // The key combines the slug and the step index, so each step gets its own key.
                    else labeledText(audioUrl.value, stepText, Modifier, slug + "-" + currentStepIndex.intValue)
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
            bottomActionBar {
                // steps is passed with its element type erased; the cast cannot fail at runtime
                // because generics are erased.
                PrayerStepActionBarContent(0, buttonColors, currentStepIndex, steps as MutableState<List<*>>)
            }
        }
    }
}

@Composable
fun ScrimBox(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null
) {
    // Semantics are added only when a description exists. An image without one is not announced as
    // an image.
    val semanticsModifier = if (contentDescription != null) {
        Modifier.semantics(mergeDescendants = false) {
            this.contentDescription = contentDescription
            this.role = Role.Image
        }
    } else {
        Modifier
    }
    // Modifier order matters: semantics, then clipping, then painting, so the painter is clipped
    // to this layout's bounds and anything drawn past them is cut off.
    Layout(
        modifier = modifier.then(semanticsModifier).clipToBounds().paint(
            painter,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter
        ),
        measurePolicy = o.V_2.a
    )
}

/**
 * Keeps the email and password in remembered state and passes them with onLogin to submitLogin;
 * the error state it also passes drives the dialog.
 */
@Composable
fun LoginScreen(onBack: () -> Unit, onForgotPassword: () -> Unit, onLogin: suspend (String, String) -> Unit) {
    // These use remember, not rememberSaveable, so the typed values are lost if the activity is
    // recreated.
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val coroutineScope = rememberCoroutineScope()
    // The dialog stays open while an error is set, and dismissing it clears the error.
    infoDialog(error.value != null, "No se pudo iniciar sesión", error.value ?: "", "Entendido") { error.value = null }
    Column(modifier = Modifier.fillMaxSize().padding(24.dp)) {
        backButton(onBack, null, null)
        Text("Iniciar sesión", style = MaterialTheme.typography.headlineMedium)
        Spacer(modifier = Modifier.height(24.dp))
        OutlinedTextField(
            value = email.value,
            onValueChange = { email.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { EmailFieldLabel() },
            singleLine = true
        )
        Spacer(modifier = Modifier.height(12.dp))
        // PasswordVisualTransformation masks only what is drawn; password.value still holds the
        // plain text.
        OutlinedTextField(
            value = password.value,
            onValueChange = { password.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { PasswordFieldLabel() },
            visualTransformation = PasswordVisualTransformation(),
            singleLine = true
        )
        // The link calls onForgotPassword directly and leaves the form state alone.
        TextButton(onClick = onForgotPassword, modifier = Modifier.padding(top = 4.dp)) {
            ForgotPasswordLabel()
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The button is disabled while isLoading is true, so no second submit can start in that
        // time.
        Button(
            onClick = { submitLogin(coroutineScope, isLoading, onLogin, email, password, error) },
            modifier = Modifier.fillMaxWidth(),
            enabled = !isLoading.value
        ) {
            // SubmitButtonContent is invoked directly, with the button's RowScope as its argument.
            SubmitButtonContent(isLoading, 1).invoke(this)
        }
    }
}

/**
 * Shows a multi-day devotion: a chip per day, the step whose stepNumber matches the selected day,
 * and the buttons from PrayerStepActionButtons; every state is remembered here and filled through
 * loadPrayer.
 */
@Composable
fun PrayerProgressScreen(prayerId: String, devotion: DevotionKind, onBack: () -> Unit) {
    val repository = remember { PrayerRemoteSource() }
    val prayer: MutableState<Prayer?> = remember { mutableStateOf<Prayer?>(null) }
    val steps: MutableState<List<PrayerStep>> = remember { mutableStateOf(emptyList()) }
    val audioUrl: MutableState<String?> = remember { mutableStateOf<String?>(null) }
    val isFavorite: MutableState<Boolean> = remember { mutableStateOf(false) }
    val isTogglingFavorite: MutableState<Boolean> = remember { mutableStateOf(false) }
    val isLoading: MutableState<Boolean> = remember { mutableStateOf(true) }
    // Days are one-based, so the first day is 1, not 0.
    val currentDay = remember { mutableIntStateOf(1) }
    // The set of finished day numbers, shared by the load, the restart and the action buttons.
    val completedDays: MutableState<Set<Int>> = remember { mutableStateOf(emptySet()) }
    val showResetDialog: MutableState<Boolean> = remember { mutableStateOf(false) }
    val congratulationMessage: MutableState<String?> = remember { mutableStateOf<String?>(null) }
    val coroutineScope = rememberCoroutineScope()
    // Keyed on prayerId; loadPrayer also gets currentDay and completedDays along with the prayer
    // states.
    LaunchedEffect(prayerId) {
        loadPrayer(
            isLoading, repository, prayerId, prayer, steps, isFavorite, audioUrl, currentDay, completedDays
        )
    }
    // Days are one-based and matched against stepNumber. A day with no step shows no text.
    val currentStepData = steps.value.firstOrNull { it.stepNumber == currentDay.intValue }
    // With no step for the day, the text is empty and the step block below is not drawn at all.
    val stepText: String =
        currentStepData?.let { it.stepTitle + "\n\n" + it.stepContent } ?: ""
    val totalDays = devotion.days
    // When devotion.days is 0 or less, the range is empty and no day chips are drawn.
    val days = 1..totalDays
    // A displayName of "Novena" gives "...en esta novena se reiniciará."; Locale.ROOT keeps the
    // lower-casing the same whatever the device language.
    val resetMessage =
        "Si reinicias, volverás al día 1. Tu progreso anterior en esta " +
            devotion.displayName.lowercase(Locale.ROOT) + " se reiniciará."
    // Shown while showResetDialog is true; the first callback runs restartDevotion with the day
    // states, and the second only hides the dialog.
    confirmDialog(
        showResetDialog.value,
        "¿Empezar de nuevo?",
        resetMessage,
        "Empezar de nuevo",
        "Cancelar",
        true,
        { restartDevotion(coroutineScope, showResetDialog, repository, prayerId, currentDay, completedDays) },
        { showResetDialog.value = false }
    )
    infoDialog(congratulationMessage.value != null, "¡Felicidades!", congratulationMessage.value ?: "", "Entendido") {
        congratulationMessage.value = null
    }
    Column(modifier = Modifier.fillMaxSize().background(AppColors.background)) {
        // Unlike PrayerStepScreen, the favourite is toggled by prayerId through toggleFlag, not
        // through the loaded prayer.
        favoriteTopBar(
            onBack,
            isFavorite.value,
            { coroutineScope.launch { toggleFlag(isTogglingFavorite, repository, prayerId, isFavorite) } },
            !isTogglingFavorite.value,
            Modifier
        )
        if (isLoading.value) {
            sectionTitle("Cargando...", Modifier.weight(1f))
        } else {
            Column(
                modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 20.dp)
            ) {
                prayer.value?.let { prayer1 ->
                    Text(
                        prayer1.title,
                        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineLarge
                    )
                    val typeLabel = when (prayer1.prayerType) {
                        PrayerType.NOVENA -> "9 días"
                        PrayerType.TREINTENA -> "30 días"
                        PrayerType.ROSARY -> "Rosario"
                        PrayerType.SEASONAL -> "Temporada"
                        PrayerType.GUIDED -> "Guiado"
                        PrayerType.SIMPLE -> "Oración"
                    }
                    durationChip(
                        prayer1.estimatedDurationMinutes,
                        typeLabel,
                        Modifier.align(Alignment.CenterHorizontally).padding(top = 8.dp)
                    )
                    prayer1.introduction?.let { introduction ->
                        Spacer(modifier = Modifier.height(12.dp))
                        textBody(introduction, -1)
                    }
                }
                // totalDays comes from the devotion, not from steps, so "Día 3 de 9" can show even
                // when there is no step 3.
                Text(
                    "Día ${currentDay.intValue} de $totalDays",
                    modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                    color = AppColors.primary,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall
                )
                // The chip row scrolls sideways, so a long devotion still fits on a narrow screen.
                Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
                    for (day in days) {
                        // Each chip captures its own day; a tap sets currentDay, and the matching
                        // step is found again on the next recomposition.
                        FilterChip(
                            selected = day == currentDay.intValue,
                            onClick = { currentDay.intValue = day },
                            label = { DayChipLabel(day) },
                            modifier = Modifier.padding(end = 4.dp),
                            colors = FilterChipDefaults.filterChipColors(
                                selectedContainerColor = AppColors.primary,
                                selectedLabelColor = AppColors.onPrimary
                            )
                        )
                    }
                }
                if (currentStepData != null) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(currentStepData.stepTitle, style = MaterialTheme.typography.titleMedium)
                    Spacer(modifier = Modifier.height(12.dp))
                    // The key is the prayer id and the day, such as "abc-3", so each day gets its
                    // own key.
                    labeledText(audioUrl.value, stepText, Modifier, prayerId + "-" + currentDay.intValue)
                }
                Spacer(modifier = Modifier.height(24.dp))
            }
            bottomActionBar(horizontalArrangement = Arrangement.SpaceBetween) {
                PrayerStepActionButtons(
                    coroutineScope,
                    devotion,
                    prayerId,
                    showResetDialog,
                    repository,
                    completedDays,
                    currentDay,
                    congratulationMessage
                )
            }
        }
    }
}

@Composable
fun SeasonalPrayerScreen(onBack: () -> Unit, onOpenRoute: (String) -> Unit) {
    val repository = remember { PrayerRemoteSource() }
    // Holds SeasonalSection items, not Prayers; SeasonalPrayerContent renders them.
    val prayers: MutableState<List<SeasonalSection>> = remember { mutableStateOf(emptyList()) }
    val favoriteIds: MutableState<Set<String>> = remember { mutableStateOf(emptySet()) }
    val isLoading: MutableState<Boolean> = remember { mutableStateOf(true) }
    val isRefreshing: MutableState<Boolean> = remember { mutableStateOf(false) }
    // The scope outlives each run of the effect and is handed to both the load and the content.
    val coroutineScope = rememberCoroutineScope()
    // Keyed on Unit, so the seasonal list loads once each time this screen enters composition.
    LaunchedEffect(Unit) {
        loadSeasonalPrayers(coroutineScope, isRefreshing, prayers, isLoading, repository, favoriteIds)
    }
    // "Temporada" takes the same screenLayout argument that stepId takes in TalreTroScreen.
    screenLayout("Temporada", onBack, null) {
        SeasonalPrayerContent(coroutineScope, isLoading, prayers, isRefreshing, repository, favoriteIds, onOpenRoute)
    }
}

/**
 * A titleSmall heading in the primary colour with 12 dp of padding above and below.
 */
@Composable
fun SectionHeader(title: String) {
    Text(
        title,
        modifier = Modifier.padding(vertical = 12.dp),
        color = AppColors.primary,
        style = MaterialTheme.typography.titleSmall
    )
}

fun packFloatPair(first: Float, second: Float): Long {
    // This follows the same layout as packFloats: `first` in the high 32 bits, with `second`
    // masked into the low 32 bits.
    val high = first.toRawBits().toLong()
    // Without the mask, second = -1f would sign-extend to 0xFFFFFFFFBF800000 and overwrite the
    // high half; with it, only 0xBF800000 remains. (-1f, 0f) packs to 0xBF80000000000000.
    return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

// Waits on the main pass until every pointer of an event has just gone down unconsumed
suspend fun awaitFirstDown(scope: AwaitPointerEventScope): Any? {
    while (true) {
        // In the 0x42 test below, b can set only 0x2, the secondary button, so only events with
        // that button held are examined.
        val event = scope.awaitPointerEvent(PointerEventPass.Main)
        // only events carrying one of the 0x42 flags are checked
        if ((event.b and 0x42) != 0) {
            val changes = event.changes
            // An event with no changes leaves allDown true, so changes[0] below throws
            // IndexOutOfBoundsException.
            var allDown = true
            for (index in 0 until changes.size) {
                val change = changes[index]
                // previousPressed rules out a pointer that was already down before this event.
                if (change.isConsumed || change.previousPressed || !change.pressed) {
                    allDown = false
                    break
                }
            }
            if (allDown) {
                // The first change of the event that passed the check is returned.
                return changes[0]
            }
        }
    }
}

/**
 * For foo(int, String) returning void, the result is "foo(ILjava/lang/String;)V".
 */
fun jvmMethodSignature(method: Method): String {
    val name = method.name
    val parameters = method.parameterTypes.joinToString(
        separator = "",
        prefix = "(",
        postfix = ")",
        transform = { ReflectClassUtilKt.getDesc(it) }
    )
    val returnType = method.returnType
    // The result has the shape name, then the parameter descriptors in parentheses, then the
    // return type descriptor.
    return name + parameters + ReflectClassUtilKt.getDesc(returnType)
}

/**
 * With offset 2 and length 2, array[2] and array[3] are compared with other[0] and other[1].
 */
fun subarrayContentEquals(array: Array<Any?>, offset: Int, length: Int, other: List<*>): Boolean {
    val size = other.size
    if (length == size) {
        for (index in 0 until length) {
            // Elements are compared with equals, not identity. A length mismatch returns false
            // without reading the array.
            if (array[offset + index] != other[index]) {
                return false
            }
        }
        return true
    }
    return false
}

fun subarrayContentToString(array: Array<Any?>, offset: Int, length: Int, thisCollection: AbstractMutableList<*>): String {
    // The capacity is only a first guess of about three characters per element plus the brackets.
    // The builder grows if needed.
    val builder = StringBuilder(length * 3 + 2)
    builder.append("[")
    for (index in 0 until length) {
        if (index > 0) {
            builder.append(", ")
        }
        val element = array[offset + index]
        // An element that is the collection itself is printed as a marker. Printing it directly
        // would recurse without end.
        if (element === thisCollection) {
            builder.append("(this Collection)")
        } else {
            // A null element is appended as "null", so [1, null] prints as "[1, null]".
            builder.append(element)
        }
    }
    return builder.append("]").toString()
}

// Waits on the final pass until no pointer is pressed any more
suspend fun awaitAllPointersUp(scope: AwaitPointerEventScope) {
    var changes = scope.currentEvent.changes
    // This starts from the event already held in scope, so it returns at once if no pointer is
    // pressed.
    while (changes.any { it.pressed }) {
        // The Final pass sees each event after the Main pass, once other handlers have had their
        // chance to consume it.
        changes = scope.awaitPointerEvent(PointerEventPass.Final).changes
    }
}

/**
 * awaitEachGesture runs block once per gesture, waits until all pointers are up before the next
 * one, and repeats until the coroutine is cancelled.
 */
suspend fun awaitGestureScope(scope: PointerInputScope, block: Function2<*, *, *>) {
    // foundation's awaitEachGesture, whose compiled gesture loop can't be named from here, runs whole.
    scope.awaitEachGesture(block as suspend AwaitPointerEventScope.() -> Unit)
}

/**
 * Empty or all-whitespace text gives an empty list.
 */
fun findWordSpans(text: String): ArrayList<WordSpan> {
    val spans = ArrayList<WordSpan>()
    for (match in Regex("\\S+").findAll(text)) {
        // range.last is inclusive: "ab cd" gives spans (0, 1) and (3, 4).
        spans.add(WordSpan(match.range.first, match.range.last))
    }
    return spans
}

fun toHexString(bytes: ByteArray): String {
    // Two hex digits per byte, so the capacity is exact.
    val builder = StringBuilder(bytes.size * 2)
    for (index in bytes.indices) {
        // A negative byte formats as its unsigned value, so every byte yields exactly two
        // lowercase digits. For example, bytes 10 and -1 give "0aff".
        builder.append(String.format("%02x", bytes[index]))
    }
    return builder.toString()
}

fun capitalizeAsciiFirst(value: String): String {
    // An empty string is returned as it is, before value[0] is read.
    if (value.length == 0) {
        return value
    }
    val first = value[0]
    // '{' follows 'z', so only 'a'..'z' are capitalized. An accented first letter is left
    // unchanged.
    if ('a' <= first && first < '{') {
        val length = value.length
        // "amen" becomes "Amen"; the rest is copied from index 1 unchanged.
        return StringBuilder(length).append(Character.toUpperCase(first)).append(value, 1, value.length).toString()
    }
    return value
}

fun checkElementIndex(index: Int, size: Int) {
    // Index 3 with size 3 throws, since valid elements run from 0 to size - 1.
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

fun checkPositionIndex(index: Int, size: Int) {
    // Unlike checkElementIndex, index == size is allowed here, since that is the position just
    // past the end.
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

/**
 * Example: 16 passes; 1 and 37 throw.
 */
fun checkRadix(radix: Int) {
    // Valid radixes are 2 through 36.
    if (2 > radix || radix >= 37) {
        throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
    }
}

/**
 * Example: (2, 1, 5) throws IllegalArgumentException; (-1, 0, 5) and (0, 6, 5) throw
 * IndexOutOfBoundsException.
 */
fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
    // Bounds are checked before order, so an out-of-range pair throws IndexOutOfBoundsException
    // even if it is also reversed.
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }
}

fun toLongArrayOrNull(value: Serializable?): LongArray? {
    // An IntArray is copied into a new, widened array. A LongArray is returned as the same
    // instance, and any other value gives null.
    if (value is IntArray) {
        // An IntArray of 1 and -2 becomes a LongArray of 1L and -2L, keeping the sign.
        val result = LongArray(value.size)
        for (index in value.indices) {
            result[index] = value[index].toLong()
        }
        return result
    }
    if (value is LongArray) {
        return value
    }
    return null
}

/**
 * Any ordinal past 2 throws NoWhenBranchMatchedException.
 */
fun toTypeVariance(variance: Variance): TypeVariance {
    // The mapping relies on the declaration order of Variance's constants.
    return when (variance.ordinal) {
        0 -> TypeVariance.INV
        1 -> TypeVariance.IN
        2 -> TypeVariance.OUT
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Builds the abstract, public invoke descriptor of a function class: the leading IN type
 * parameters become value parameters, and the last type parameter is the return type.
 */
fun createFunctionInvokeDescriptor(functionClass: FunctionClassDescriptor, isSuspend: Boolean): l4.f_2 {
    val descriptor = l4.f_2(functionClass, null, 1, isSuspend)
    // The function class itself is the dispatch receiver, so invoke is called on an instance of
    // that class.
    val dispatchReceiver = functionClass.thisAsReceiverParameter
    val noParameters = emptyList<Any?>()
    val typeParameters = functionClass.declaredTypeParameters
    // For type parameters P1 (in), P2 (in) and R (out), P1 and P2 become value parameters p1 and
    // p2 at indexes 0 and 1, and R is the return type.
    val leadingInParameters = ArrayList<Any?>()
    // Only the leading run of IN-variance type parameters becomes value parameters, and the first
    // parameter with another variance ends the run.
    for (typeParameter in typeParameters) {
        if (typeParameter.variance != Variance.IN_VARIANCE) {
            break
        }
        leadingInParameters.add(typeParameter)
    }
    val valueParameters = leadingInParameters.withIndex().map { (index, value) ->
        val typeParameter = value as TypeParameterDescriptor
        val typeName = typeParameter.name.asString()
        // "T" becomes the instance and "E" the receiver; other names are lower-cased
        val parameterName = if (typeName == "T") {
            "instance"
        } else if (typeName == "E") {
            "receiver"
        } else {
            // Locale.ROOT keeps the lower-cased name the same whatever the device language is.
            typeName.lowercase(Locale.ROOT)
        }
        ValueParameterDescriptorImpl(
            descriptor, null, index, o4.g_2.a, Name.identifier(parameterName), typeParameter.defaultType,
            false, false, false, null, SourceElement.NO_SOURCE
        )
    }
    // l1 passes these on to FunctionInvokeDescriptor.initialize with no extension receiver, no
    // context receivers and no type parameters of its own; last() throws if the class has no type
    // parameters.
    descriptor.l1(
        null, dispatchReceiver, noParameters, noParameters, valueParameters,
        typeParameters.last().defaultType, Modality.ABSTRACT, DescriptorVisibilities.PUBLIC
    )
    // Marks the parameter names as made up here rather than declared in source.
    descriptor.setHasSynthesizedParameterNames(true)
    return descriptor
}

fun createAsyncHandler(looper: Looper): Handler {
    // createAsync gives a Handler whose messages are asynchronous, so synchronization barriers in
    // the looper do not hold them back.
    if (Build.VERSION.SDK_INT >= 28) {
        return Handler.createAsync(looper)
    }
    try {
        // Below SDK 28, the three-argument constructor is reached by reflection, with the last
        // argument set to true.
        return Handler::class.java
            .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE)
            .newInstance(looper, null, true)
    } catch (e: InvocationTargetException) {
        // Runtime exceptions and errors thrown by the constructor are rethrown unchanged. Checked
        // causes are wrapped.
        val cause = e.cause
        if (cause is RuntimeException) {
            throw cause
        }
        if (cause is Error) {
            throw cause
        }
        throw RuntimeException(cause)
    } catch (e: ReflectiveOperationException) {
        // If the hidden constructor is missing, this falls back to a plain Handler on the same
        // looper, which is not asynchronous.
        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
        return Handler(looper)
    }
}
