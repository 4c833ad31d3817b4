package V4

/** Minified name of kotlin-reflect's MemberScope (the declarations a class or package scope holds). */
typealias o_2 = kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
