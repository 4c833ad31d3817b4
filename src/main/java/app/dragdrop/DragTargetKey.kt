package app.dragdrop

/** The traverse key shared by every [DragTargetNode], so traversals visit only those nodes. */
object DragTargetKey
