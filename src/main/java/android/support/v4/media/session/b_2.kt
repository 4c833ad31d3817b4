package android.support.v4.media.session

/** Minified static holder (R8-merged statics of several libraries); members delegate to the real calls. */
object b_2
