package app.network

import java.io.InputStream
import java.io.InputStreamReader

/** Reads the bytes of [input] as UTF-8 chars, as JSON text is encoded. */
class CharStreamAdapter(input: InputStream) : InputStreamReader(input, Charsets.UTF_8)
