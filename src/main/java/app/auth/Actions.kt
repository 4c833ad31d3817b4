package app.auth

/** A click that needs nothing more: going back, signing out, following a fixed route. */
interface NoParamAction : () -> Unit

/** An action given one word: the route to go to. */
interface SingleParamAction : (String) -> Unit
