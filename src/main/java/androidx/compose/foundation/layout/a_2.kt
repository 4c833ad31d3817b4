package androidx.compose.foundation.layout

/** Minified name of BoxScope (the scope the list body's content lambda receives). */
typealias a_2 = BoxScope
