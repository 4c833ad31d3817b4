package json.serializers

/** How a stream of JSON values is laid out: inside one top-level array, or one value after another. */
enum class JsonFormat { ARRAY_WRAPPED, WHITESPACE_SEPARATED, MIXED }
