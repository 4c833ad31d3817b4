package P0

/** Minified static holder (R8-merged statics of several libraries); members delegate to the real calls. */
object l_2
