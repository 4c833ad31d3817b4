package app.network

import java.util.regex.Matcher

/** A regex match result backed by its java.util.regex [matcher]. */
class MatcherHolder(val matcher: Matcher)
