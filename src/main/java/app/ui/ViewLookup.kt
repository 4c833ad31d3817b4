package app.ui

import com.velnefen.app.R

/**
 * Lookups used while walking up a view tree: mode 0 yields the parent view, any other mode
 * yields the [app.ui.TagHolder] stored in the view's tag, if any.
 */
class ViewLookup(val mode: Int) : kotlin.jvm.functions.Function1<android.view.View, Any?> {
    /**
     * This returns null if the parent is not a View or the tag holds no TagHolder.
     */
    override fun invoke(view: android.view.View): Any? = when (mode) {
        0 -> view.parent as? android.view.View
        else -> view.getTag(R.id.view_tree_lifecycle_owner) as? app.ui.TagHolder
    }

    /**
     * These are shared instances, so callers need not allocate a lookup for each use.
     */
    companion object {
        val parentFinder = ViewLookup(0)
        val taggedFinder = ViewLookup(1)
    }
}
