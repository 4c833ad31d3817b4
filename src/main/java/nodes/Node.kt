package nodes

/** The node that owns a list. */
interface Node
