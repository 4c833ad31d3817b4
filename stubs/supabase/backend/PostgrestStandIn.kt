// Stands in for Supabase's data API (PostgREST over Postgres), which is not served here: the
// tables of seed.json in memory, queried with the part of PostgREST's URL grammar that the app's
// supabase-kt calls send (select with embedded many-to-one resources, eq and in filters, order,
// limit) and written with insert, update and delete, with the column types, row-level security
// and error bodies that supabase-kt parses.
package supabase.backend

import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put

/** A request PostgREST refuses, with the status and JSON body it answers. */
class PostgrestError(val status: Int, val code: String, override val message: String) : Exception(message) {
    fun body() = buildJsonObject { put("code", code); put("details", null); put("hint", null); put("message", message) }
}

private val UUID_PATTERN = Regex("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$")
private val TIMESTAMP_OUT = DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ss.SSSSSSxxx")

/** Postgres's text for a point in time, as PostgREST returns timestamptz columns. */
fun timestamp(instant: Instant): String = TIMESTAMP_OUT.format(instant.atOffset(ZoneOffset.UTC))

/** One column from its seed definition: its type, then optionally `default <value>` and `references <table>`. */
class Column(definition: String) {
    val type = definition.substringBefore(' ')
    private val default = definition.substringAfter(" default ", "").substringBefore(' ').ifEmpty { null }
    val references = definition.substringAfter(" references ", "").substringBefore(' ').ifEmpty { null }

    private fun invalid(text: String): Nothing = throw PostgrestError(400, "22P02", "invalid input syntax for type $type: \"$text\"")

    /** The stored value for [text] given in a URL or as a JSON scalar. */
    fun parse(text: String): JsonElement = when (type) {
        "uuid" -> if (UUID_PATTERN.matches(text)) JsonPrimitive(text.lowercase()) else invalid(text)
        "integer" -> JsonPrimitive(text.toLongOrNull() ?: invalid(text))
        "boolean" -> JsonPrimitive(text.toBooleanStrictOrNull() ?: invalid(text))
        "timestamptz" -> JsonPrimitive(timestamp(runCatching { OffsetDateTime.parse(text).toInstant() }.getOrElse { invalid(text) }))
        else -> JsonPrimitive(text)
    }

    /** The stored value for a JSON value of a seeded, inserted or updated row. */
    fun coerce(value: JsonElement): JsonElement = if (value is JsonPrimitive && value !is JsonNull) parse(value.content) else value

    fun defaultValue(): JsonElement = when (default) {
        null -> JsonNull
        "gen_random_uuid()" -> JsonPrimitive(UUID.randomUUID().toString())
        "now()" -> JsonPrimitive(timestamp(Instant.now()))
        "[]" -> JsonArray(emptyList())
        else -> parse(default)
    }

    /** What Postgres compares for this column's [value]; null for SQL NULL. */
    fun key(value: JsonElement?): Comparable<*>? = when {
        value == null || value is JsonNull -> null
        type == "integer" -> value.jsonPrimitive.long
        type == "boolean" -> value.jsonPrimitive.boolean
        type == "timestamptz" -> OffsetDateTime.parse(value.jsonPrimitive.content).toInstant()
        value is JsonPrimitive -> value.content
        else -> value.toString()
    }
}

/** A table with its rows; [owner] names the column that row-level security matches to the user. */
class Table(val name: String, seed: JsonObject) {
    val columns: Map<String, Column> = seed["columns"]!!.jsonObject.mapValues { Column(it.value.jsonPrimitive.content) }
    val owner: String? = seed["owner"]?.jsonPrimitive?.content
    val rows = seed["rows"]!!.jsonArray.map { row ->
        columns.mapValues { (name, c) -> row.jsonObject[name]?.let(c::coerce) ?: c.defaultValue() }.toMutableMap()
    }.toMutableList()

    fun column(name: String): Column = columns[name]
        ?: throw PostgrestError(400, "42703", "column ${this.name}.$name does not exist")

    /** Whether [userId] may see (and, for owned tables, change) [row]. Catalogue tables are read-only. */
    fun visible(row: Map<String, JsonElement>, userId: String?) =
        owner == null || (userId != null && row[owner]?.jsonPrimitive?.content == userId)
}

private sealed class Field {
    object All : Field()
    class Plain(val key: String, val column: String) : Field()
    class Embedded(val key: String, val table: String, val fields: List<Field>) : Field()
}

/** The tables and PostgREST's answers to requests on /rest/v1/<table>. */
class PostgrestStandIn(seed: JsonObject) {
    private val tables = seed.mapValues { (name, table) -> Table(name, table.jsonObject) }

    /**
     * Answers [method] on [tableName] with the URL's [params] (each name with its values in order), the
     * JSON [body] of writes and the signed-in [userId] (null for the anon role). Returns the status and
     * the JSON to send, if any.
     */
    fun handle(method: String, tableName: String, params: List<Pair<String, String>>, body: String, userId: String?): Pair<Int, JsonElement?> {
        val table = tables[tableName]
            ?: throw PostgrestError(404, "PGRST205", "Could not find the table 'public.$tableName' in the schema cache")
        val param = { name: String -> params.lastOrNull { it.first == name }?.second }
        val filters = params.filter { it.first !in RESERVED }.map { (column, value) -> parseFilter(table, column, value) }
        val matching = { row: Map<String, JsonElement> -> table.visible(row, userId) && filters.all { it(row) } }
        // Only owned tables have policies for updates and deletes; elsewhere no row is reachable.
        val writable = { row: Map<String, JsonElement> -> table.owner != null && matching(row) }
        return when (method) {
            "GET" -> {
                var rows = table.rows.filter(matching)
                param("order")?.let { rows = rows.sortedWith(comparator(table, it)) }
                param("limit")?.let { rows = rows.take(it.toInt()) }
                val select = parseSelect(param("select") ?: "*")
                200 to JsonArray(rows.map { project(table, it, select, userId) })
            }
            "POST" -> {
                insert(table, parseBody(body), param("columns"), userId)
                // The Prefer header is not read, so no row ever comes back; PostgREST returns the
                // inserted rows when it is asked for return=representation.
                201 to null
            }
            "PATCH" -> {
                val changes = parseBody(body) as? JsonObject ?: throw PostgrestError(400, "PGRST102", "Empty or invalid json")
                val values = changes.mapValues { (column, value) -> writableColumn(table, column).coerce(value) }
                table.rows.filter(writable).forEach { it.putAll(values) }
                204 to null
            }
            "DELETE" -> {
                table.rows.removeAll { writable(it) }
                204 to null
            }
            else -> throw PostgrestError(405, "PGRST117", "Unsupported HTTP method: $method")
        }
    }

    private fun parseBody(body: String): JsonElement = runCatching { Json.parseToJsonElement(body) }
        .getOrElse { throw PostgrestError(400, "PGRST102", "Empty or invalid json") }

    private fun writableColumn(table: Table, column: String) = table.columns[column]
        ?: throw PostgrestError(400, "PGRST204", "Could not find the '$column' column of '${table.name}' in the schema cache")

    /** Adds the objects of [body] with the columns named in ?columns= (else the first object's keys); the others take their defaults. */
    private fun insert(table: Table, body: JsonElement, columnsParam: String?, userId: String?) {
        val objects = (body as? JsonArray ?: JsonArray(listOf(body))).map {
            it as? JsonObject ?: throw PostgrestError(400, "PGRST102", "Empty or invalid json")
        }
        val given = columnsParam?.split(',')?.map { it.trim() } ?: objects.firstOrNull()?.keys?.toList() ?: emptyList()
        given.forEach { writableColumn(table, it) }
        val added = objects.map { obj ->
            table.columns.mapValues { (name, c) -> if (name in given) c.coerce(obj[name] ?: JsonNull) else c.defaultValue() }.toMutableMap()
        }
        if (added.any { table.owner == null || it[table.owner]?.jsonPrimitive?.content != userId }) {
            throw PostgrestError(if (userId == null) 401 else 403, "42501", "new row violates row-level security policy for table \"${table.name}\"")
        }
        table.rows += added
    }

    /** Splits PostgREST's select grammar: `*`, `col`, `alias:col`, `[alias:]table(...)`. */
    private fun parseSelect(text: String): List<Field> {
        val parts = mutableListOf<String>()
        var depth = 0
        var start = 0
        for ((i, ch) in text.withIndex()) {
            when (ch) {
                '(' -> depth++
                ')' -> depth--
                ',' -> if (depth == 0) { parts += text.substring(start, i); start = i + 1 }
            }
        }
        parts += text.substring(start)
        return parts.map { it.trim() }.map { part ->
            val embedded = Regex("""^(?:(\w+):)?(\w+)\((.*)\)$""").find(part)
            val plain = Regex("""^(?:(\w+):)?(\w+)$""").find(part)
            when {
                part == "*" -> Field.All
                embedded != null -> embedded.destructured.let { (alias, table, inner) ->
                    Field.Embedded(alias.ifEmpty { table }, table, parseSelect(inner))
                }
                plain != null -> plain.destructured.let { (alias, column) -> Field.Plain(alias.ifEmpty { column }, column) }
                else -> throw PostgrestError(400, "PGRST100", "\"failed to parse select parameter ($text)\" (line 1, column 1)")
            }
        }
    }

    private fun project(table: Table, row: Map<String, JsonElement>, fields: List<Field>, userId: String?): JsonObject = buildJsonObject {
        for (field in fields) when (field) {
            Field.All -> table.columns.keys.forEach { put(it, row[it] ?: JsonNull) }
            is Field.Plain -> put(field.key, row[field.column] ?: JsonNull)
            is Field.Embedded -> {
                // Many-to-one: the row's foreign key column that references the embedded table.
                val target = tables[field.table]
                // Only a many-to-one link is found here, through the first column whose references
                // name the table, matched on the target's id column. PostgREST also embeds
                // one-to-many and many-to-many resources, and it refuses an ambiguous link unless
                // a hint is given.
                val fk = table.columns.entries.firstOrNull { it.value.references == field.table }?.key
                if (target == null || fk == null) throw PostgrestError(400, "PGRST200",
                    "Could not find a relationship between '${table.name}' and '${field.table}' in the schema cache")
                put(field.key, target.rows.firstOrNull { it["id"] == row[fk] && target.visible(it, userId) }
                    ?.let { project(target, it, field.fields, userId) } ?: JsonNull)
            }
        }
    }

    /** A row test for `column=eq.value` or `column=in.(a,b)`; a NULL value matches neither. */
    private fun parseFilter(table: Table, name: String, text: String): (Map<String, JsonElement>) -> Boolean {
        val column = table.column(name)
        val operand = text.substringAfter('.')
        // Only eq and in are known here; PostgREST's other operators, such as neq, gt, lt, like,
        // is and the not. prefix, fail with PGRST100.
        val targets = when (text.substringBefore('.')) {
            "eq" -> listOf(operand)
            "in" -> operand.removeSurrounding("(", ")").split(',').filter { it.isNotEmpty() }
            else -> throw PostgrestError(400, "PGRST100", "\"failed to parse filter ($text)\" (line 1, column 1)")
        }.map { column.key(column.parse(it)) }.toSet()
        return { row -> column.key(row[name])?.let { it in targets } ?: false }
    }

    /**
     * `order=a.asc.nullslast,b.desc.nullslast`: each term a column and its direction. supabase-kt always adds a
     * nulls place; no column the app sorts by holds NULL, so it is not read.
     */
    @Suppress("UNCHECKED_CAST")
    private fun comparator(table: Table, text: String) = text.split(',').map { term ->
        val parts = term.trim().split('.')
        val column = table.column(parts[0])
        val ascending = compareBy<Map<String, JsonElement>> { column.key(it[parts[0]]) as Comparable<Any>? }
        if (parts.getOrNull(1) == "desc") ascending.reversed() else ascending
    }.reduce { first, next -> first.then(next) }

    private companion object {
        /**
         * Only these names are kept out of the filters. PostgREST's other parameters, such as
         * offset, on_conflict and the or and and filters, are taken here as column names and fail
         * with 42703 unless the table has a column of that name.
         */
        val RESERVED = setOf("select", "order", "limit", "columns")
    }
}
