package app.network

import kotlinx.serialization.StringFormat

/** The string format the JSON content converter writes with. */
class JsonElementSerializer(val format: StringFormat)
