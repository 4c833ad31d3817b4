package items

/** Where a list's items come from. */
interface ItemSource
