/*
 * Turns a parameterless click into a call of the one-string action with the route string
 * "sign-up".
 */
package app.auth

/** A click that hands a fixed route to [action]; kind 11 asks for "sign-up". */
class ClickHandler(
    private val kind: Int,
    private val action: SingleParamAction
) : NoParamAction {
    override fun invoke() {
        action("sign-up")
    }
}
