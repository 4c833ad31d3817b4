/*
 * Turns a click on a bottom tab into a call of onItemClick with that tab's route string.
 */
package app.navigation

import app.ui2.TabBarItem

/** Click on a bottom tab: reports the tab's route. kind is 1 for the tab items. */
class NavigationLambda(
    @JvmField val onItemClick: Function1<*, *>,
    @JvmField val kind: Int,
    @JvmField val item: TabBarItem
) : a4.a_2 {
    override fun d(): Any? {
        @Suppress("UNCHECKED_CAST")
        (onItemClick as (Any?) -> Any?)(item.route)
        // The result is always Unit, whatever onItemClick returns.
        return Unit
    }
}
