// Test-side reading and driving of MainActivity's screen through the scene's semantics.
package com.velnefen.app

import androidx.activity.compose.renderFrame
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

/**
 * Pre-order walk: each node comes before all its descendants, so the list keeps the tree order of
 * one semantics owner, and nodes() appends the owners one after another.
 */
private fun SemanticsNode.flatten(): List<SemanticsNode> = listOf(this) + children.flatMap { it.flatten() }

/** Every node of every semantics owner (dialogs have their own). */
fun MainActivity.nodes(): List<SemanticsNode> =
    scene!!.semanticsOwners.flatMap { it.unmergedRootSemanticsNode.flatten() }

/** The texts on screen. */
fun MainActivity.texts(): List<String> = nodes().flatMap { node ->
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
}

/** Renders frames until [condition] holds, for at most [timeoutMs] of real time (network replies arrive meanwhile). */
fun MainActivity.waitFor(timeoutMs: Long = 5000, condition: () -> Boolean): Boolean {
    // The deadline is wall-clock time, so time spent rendering and in condition() counts toward
    // timeoutMs; with a timeoutMs of 0 or less the loop never runs and false is returned without
    // rendering.
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        renderFrame(32)
        // The condition is checked only after a frame, so even a state that already holds costs
        // one rendered frame.
        if (condition()) return true
        // The pause between frames gives other threads time to deliver their results before the
        // next check.
        Thread.sleep(10)
    }
    return false
}

/** Waits for [text] on screen, failing with what is shown instead. */
fun MainActivity.await(text: String, timeoutMs: Long = 5000) =
    check(waitFor(timeoutMs) { text in texts() }) { "\"$text\" not shown; on screen: ${texts()}" }

/** Clicks the clickable node that holds [text] (itself or its nearest clickable ancestor). */
fun MainActivity.click(text: String) {
    // Only SemanticsProperties.Text is searched, not EditableText, and matching is by the whole
    // string; the first match in tree order wins, and first throws NoSuchElementException when
    // nothing matches.
    val node = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    // The climb starts at the matched node itself; if no node up to the root has OnClick, first
    // throws.
    val target = generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
    target.config[SemanticsActions.OnClick].action!!.invoke()
    // One frame right after the action lets the state changed by the click show; anything slower
    // still needs await or waitFor.
    renderFrame()
}

/** Types [value] into the [index]th text field on screen. */
fun MainActivity.type(index: Int, value: String) {
    // The index counts nodes with SetText in tree order across all owners, so 0 is the first
    // field; an index past the last field throws IndexOutOfBoundsException.
    nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
        .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    renderFrame()
}

/** Waits until [text] has left the screen (after a transition). */
fun MainActivity.awaitGone(text: String, timeoutMs: Long = 5000) =
    check(waitFor(timeoutMs) { text !in texts() }) { "\"$text\" still shown: ${texts()}" }
