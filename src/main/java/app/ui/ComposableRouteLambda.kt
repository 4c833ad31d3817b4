/*
 * Holds one mutable started flag, false until something sets it.
 */
package app.ui

/** A route lambda's record of whether its host is started (LifecycleDispatchObserver kind 0 keeps it). */
class ComposableRouteLambda {
    var started: Boolean = false
}
