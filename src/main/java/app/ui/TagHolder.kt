package app.ui

/** What a view's view_tree_lifecycle_owner tag holds: the LifecycleOwner of that view tree. */
typealias TagHolder = androidx.lifecycle.LifecycleOwner
