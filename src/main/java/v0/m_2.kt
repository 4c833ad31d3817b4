package v0

/** Minified name of Compose's LayoutAwareModifierNode (all members have defaults). */
typealias m_2 = androidx.compose.ui.node.LayoutAwareModifierNode
