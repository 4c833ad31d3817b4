// Stands in for Supabase's data API (PostgREST over Postgres), which is not served here: the
// tables of seed.json in memory, queried with PostgREST's URL grammar (select with embedded
// many-to-one resources, column filters, order, limit) and written with insert, update and delete,
// with the column types, constraints, row-level security and error bodies that supabase-kt parses.
package supabase.backend

import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put

/** A request PostgREST refuses, with the status and JSON body it answers. */
class PostgrestError(
    val status: Int,
    val code: String,
    override val message: String,
    private val details: String? = null,
    private val hint: String? = null
) : Exception(message) {
    fun body() = buildJsonObject {
        put("code", code); put("details", details); put("hint", hint); put("message", message)
    }
}

private val UUID_PATTERN = Regex("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$")
private val TIMESTAMP_OUT = DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ss.SSSSSSxxx")

/** Postgres's text for a point in time, as PostgREST returns timestamptz columns. */
fun timestamp(instant: Instant): String = TIMESTAMP_OUT.format(instant.atOffset(ZoneOffset.UTC))

/** One column from its seed definition, e.g. "uuid not null references prayer_texts". */
class Column(val table: String, val name: String, definition: String) {
    val type: String
    var notNull = false
    var unique = false
    var default: String? = null
    var references: String? = null

    init {
        val words = definition.split(' ')
        type = words[0]
        var i = 1
        while (i < words.size) {
            when (words[i]) {
                "not" -> { notNull = true; i++ }
                "primary" -> { notNull = true; unique = true; i++ }
                "unique" -> unique = true
                "default" -> default = words[++i]
                "references" -> references = words[++i]
            }
            i++
        }
    }

    private fun invalid(text: String): Nothing = when (type) {
        "timestamptz" -> throw PostgrestError(400, "22007", "invalid input syntax for type timestamp with time zone: \"$text\"")
        "integer[]" -> throw PostgrestError(400, "22P02", "malformed array literal: \"$text\"")
        else -> throw PostgrestError(400, "22P02", "invalid input syntax for type $type: \"$text\"")
    }

    /** The stored value for [text] given in a URL or as a JSON scalar. */
    fun parse(text: String): JsonElement = when (type) {
        "uuid" -> if (UUID_PATTERN.matches(text)) JsonPrimitive(text.lowercase()) else invalid(text)
        "integer" -> JsonPrimitive(text.toLongOrNull() ?: invalid(text))
        "boolean" -> when (text.lowercase()) {
            "true", "t", "yes", "on", "1" -> JsonPrimitive(true)
            "false", "f", "no", "off", "0" -> JsonPrimitive(false)
            else -> invalid(text)
        }
        "timestamptz" -> JsonPrimitive(timestamp(runCatching { OffsetDateTime.parse(text.replace(' ', 'T')).toInstant() }
            .getOrElse { invalid(text) }))
        "integer[]" -> invalid(text)
        else -> JsonPrimitive(text)
    }

    /** The stored value for a JSON value of an inserted or updated row. */
    fun coerce(value: JsonElement): JsonElement = when {
        value is JsonNull -> JsonNull
        type == "integer[]" -> if (value is JsonArray && value.all { (it as? JsonPrimitive)?.intOrNull != null }) value
            else invalid(value.toString())
        value is JsonPrimitive -> parse(value.content)
        else -> invalid(value.toString())
    }

    fun defaultValue(): JsonElement = when (default) {
        null -> JsonNull
        "gen_random_uuid()" -> JsonPrimitive(UUID.randomUUID().toString())
        "now()" -> JsonPrimitive(timestamp(Instant.now()))
        "[]" -> JsonArray(emptyList())
        else -> parse(default!!)
    }

    /** What Postgres compares for this column's [value]; null for SQL NULL. */
    fun key(value: JsonElement?): Comparable<*>? = when {
        value == null || value is JsonNull -> null
        type == "integer" -> value.jsonPrimitive.long
        type == "boolean" -> value.jsonPrimitive.boolean
        type == "timestamptz" -> OffsetDateTime.parse(value.jsonPrimitive.content).toInstant()
        type == "integer[]" -> value.toString()
        else -> value.jsonPrimitive.content
    }
}

/** A table with its rows; [owner] names the column that row-level security matches to the user. */
class Table(val name: String, seed: JsonObject) {
    val columns: Map<String, Column> = seed["columns"]!!.jsonObject.entries
        .associate { (column, definition) -> column to Column(name, column, definition.jsonPrimitive.content) }
    val owner: String? = seed["owner"]?.jsonPrimitive?.content
    val uniqueKeys: List<List<String>> = columns.values.filter { it.unique }.map { listOf(it.name) } +
        (seed["unique"]?.jsonArray?.map { key -> key.jsonArray.map { it.jsonPrimitive.content } } ?: emptyList())
    val rows = mutableListOf<MutableMap<String, JsonElement>>()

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

private class OrderTerm(val column: Column, val descending: Boolean, val nullsFirst: Boolean)

/** The tables and PostgREST's answers to requests on /rest/v1/<table>. */
class PostgrestStandIn(seed: JsonObject) {
    private val tables: Map<String, Table> = seed.entries.associate { (name, table) ->
        name to Table(name, table.jsonObject).also { t ->
            table.jsonObject["rows"]?.jsonArray?.forEach { row ->
                val given = row.jsonObject
                t.rows += t.columns.values.associate { c ->
                    c.name to (given[c.name]?.let(c::coerce) ?: c.defaultValue())
                }.toMutableMap()
            }
        }
    }

    private fun table(name: String) = tables[name] ?: throw PostgrestError(
        404, "PGRST205", "Could not find the table 'public.$name' in the schema cache"
    )

    /**
     * Answers [method] on [tableName] with the URL's [params] (each name with its values in order),
     * the JSON [body] of writes, the Prefer header's [prefer] tokens and the signed-in [userId]
     * (null for the anon role). Returns the status and the JSON to send, if any.
     */
    fun handle(
        method: String,
        tableName: String,
        params: List<Pair<String, String>>,
        body: String,
        prefer: Set<String>,
        userId: String?
    ): Pair<Int, JsonElement?> {
        val table = table(tableName)
        val select = parseSelect(params.lastOrNull { it.first == "select" }?.second ?: "*")
        checkSelect(table, select)
        val filters = params.filter { it.first !in RESERVED }.map { (column, value) -> parseFilter(table, column, value) }
        val matching = { row: Map<String, JsonElement> -> table.visible(row, userId) && filters.all { it(row) } }
        // Only owned tables have policies for updates and deletes; elsewhere no row is reachable.
        val writable = { row: Map<String, JsonElement> -> table.owner != null && matching(row) }
        val representation = "return=representation" in prefer
        return when (method) {
            "GET" -> {
                var rows = table.rows.filter(matching)
                params.lastOrNull { it.first == "order" }?.let { rows = rows.sortedWith(comparator(parseOrder(table, it.second))) }
                val offset = params.lastOrNull { it.first == "offset" }?.let { count(it.second, "offset") } ?: 0
                val limit = params.lastOrNull { it.first == "limit" }?.let { count(it.second, "limit") } ?: Int.MAX_VALUE
                200 to JsonArray(rows.drop(offset).take(limit).map { project(table, it, select, userId) })
            }
            "POST" -> {
                val inserted = insert(table, parseBody(body), params.lastOrNull { it.first == "columns" }?.second,
                    "missing=default" in prefer, userId)
                201 to if (representation) JsonArray(inserted.map { project(table, it, select, userId) }) else null
            }
            "PATCH" -> {
                val changes = parseBody(body) as? JsonObject ?: throw PostgrestError(400, "PGRST102", "Empty or invalid json")
                val values = changes.mapValues { (column, value) -> writableColumn(table, column).coerce(value) }
                val targets = table.rows.filter(writable)
                val updated = targets.map { row -> (row + values).toMutableMap().also { check(table, it, userId, except = row) } }
                targets.zip(updated).forEach { (old, new) -> table.rows[table.rows.indexOfFirst { it === old }] = new }
                if (representation) 200 to JsonArray(updated.map { project(table, it, select, userId) }) else 204 to null
            }
            "DELETE" -> {
                val deleted = table.rows.filter(writable)
                table.rows.removeAll { row -> deleted.any { it === row } }
                if (representation) 200 to JsonArray(deleted.map { project(table, it, select, userId) }) else 204 to null
            }
            else -> throw PostgrestError(405, "PGRST117", "Unsupported HTTP method: $method")
        }
    }

    private fun count(text: String, name: String) = text.toIntOrNull()?.takeIf { it >= 0 }
        ?: throw PostgrestError(400, "PGRST100", "\"failed to parse $name parameter ($text)\" (line 1, column 1)")

    private fun parseBody(body: String): JsonElement = runCatching { kotlinx.serialization.json.Json.parseToJsonElement(body) }
        .getOrElse { throw PostgrestError(400, "PGRST102", "Empty or invalid json") }

    private fun writableColumn(table: Table, column: String) = table.columns[column]
        ?: throw PostgrestError(400, "PGRST204", "Could not find the '$column' column of '${table.name}' in the schema cache")

    private fun insert(table: Table, body: JsonElement, columnsParam: String?, missingDefault: Boolean, userId: String?): List<Map<String, JsonElement>> {
        val objects = when (body) {
            is JsonArray -> body.map { it as? JsonObject ?: throw PostgrestError(400, "PGRST102", "Empty or invalid json") }
            is JsonObject -> listOf(body)
            else -> throw PostgrestError(400, "PGRST102", "Empty or invalid json")
        }
        // Without ?columns= every object must name the same keys, as in PostgREST.
        val given = columnsParam?.split(',')?.map { it.trim() } ?: objects.firstOrNull()?.keys?.toList() ?: emptyList()
        if (columnsParam == null && objects.any { it.keys != given.toSet() }) {
            throw PostgrestError(400, "PGRST102", "All object keys must match")
        }
        given.forEach { writableColumn(table, it) }
        val added = mutableListOf<MutableMap<String, JsonElement>>()
        for (obj in objects) {
            val row = table.columns.values.associate { c ->
                c.name to when {
                    c.name in given && (c.name in obj || !missingDefault) -> c.coerce(obj[c.name] ?: JsonNull)
                    else -> c.defaultValue()
                }
            }.toMutableMap()
            check(table, row, userId, except = null, pending = added)
            added += row
        }
        table.rows += added
        return added
    }

    /** Not-null, row-level security, foreign and unique keys for a row about to be written. */
    private fun check(
        table: Table,
        row: Map<String, JsonElement>,
        userId: String?,
        except: Map<String, JsonElement>?,
        pending: List<Map<String, JsonElement>> = emptyList()
    ) {
        table.columns.values.firstOrNull { it.notNull && row[it.name] is JsonNull }?.let {
            throw PostgrestError(400, "23502", "null value in column \"${it.name}\" of relation \"${table.name}\" violates not-null constraint")
        }
        if (table.owner == null || row[table.owner]?.jsonPrimitive?.content != userId) {
            throw PostgrestError(if (userId == null) 401 else 403, "42501",
                "new row violates row-level security policy for table \"${table.name}\"")
        }
        for (c in table.columns.values) {
            val target = c.references?.let { tables[it] } ?: continue
            val value = row[c.name]?.takeIf { it !is JsonNull } ?: continue
            if (target.rows.none { it["id"] == value }) throw PostgrestError(409, "23503",
                "insert or update on table \"${table.name}\" violates foreign key constraint \"${table.name}_${c.name}_fkey\"",
                "Key (${c.name})=(${value.jsonPrimitive.content}) is not present in table \"${target.name}\".")
        }
        for (key in table.uniqueKeys) {
            val values = key.map { row[it] }
            if (values.any { it == null || it is JsonNull }) continue
            if ((table.rows + pending).any { it !== except && key.map { k -> it[k] } == values }) throw PostgrestError(409, "23505",
                "duplicate key value violates unique constraint \"${table.name}_${key.joinToString("_")}_key\"",
                "Key (${key.joinToString(", ")})=(${values.joinToString(", ") { it!!.jsonPrimitive.content }}) already exists.")
        }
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

    /**
     * The table [to] embedded in [from] and the foreign key joining them: its column and whether it
     * sits in [from] (many-to-one) or in [to] (one-to-many).
     */
    private fun relation(from: Table, to: String): Triple<Table, String, Boolean> {
        tables[to]?.let { target ->
            from.columns.values.firstOrNull { it.references == to }?.let { return Triple(target, it.name, true) }
            target.columns.values.firstOrNull { it.references == from.name }?.let { return Triple(target, it.name, false) }
        }
        throw PostgrestError(400, "PGRST200", "Could not find a relationship between '${from.name}' and '$to' in the schema cache",
            "Searched for a foreign key relationship between '${from.name}' and '$to' in the schema 'public', but no matches were found.")
    }

    private fun checkSelect(table: Table, fields: List<Field>) {
        for (field in fields) when (field) {
            is Field.Plain -> table.column(field.column)
            is Field.Embedded -> checkSelect(relation(table, field.table).first, field.fields)
            Field.All -> Unit
        }
    }

    private fun project(table: Table, row: Map<String, JsonElement>, fields: List<Field>, userId: String?): JsonObject = buildJsonObject {
        for (field in fields) when (field) {
            Field.All -> table.columns.keys.forEach { put(it, row[it] ?: JsonNull) }
            is Field.Plain -> put(field.key, row[field.column] ?: JsonNull)
            is Field.Embedded -> {
                val (target, fk, manyToOne) = relation(table, field.table)
                put(field.key, if (manyToOne) {
                    target.rows.firstOrNull { it["id"] == row[fk] && target.visible(it, userId) }
                        ?.let { project(target, it, field.fields, userId) } ?: JsonNull
                } else {
                    JsonArray(target.rows.filter { it[fk] == row["id"] && target.visible(it, userId) }
                        .map { project(target, it, field.fields, userId) })
                })
            }
        }
    }

    /** A row test for `column=[not.]op.value`, e.g. `id=eq.x`, `id=in.(a,b)`, `parent_id=is.null`. */
    private fun parseFilter(table: Table, name: String, text: String): (Map<String, JsonElement>) -> Boolean {
        val column = table.column(name)
        val negated = text.startsWith("not.")
        val expression = text.removePrefix("not.")
        val operator = expression.substringBefore('.', "")
        val operand = expression.substringAfter('.', "")
        fun failed(): Nothing = throw PostgrestError(400, "PGRST100", "\"failed to parse filter ($text)\" (line 1, column 1)",
            "unexpected \"${expression.take(1)}\" expecting \"not\" or operator (eq, gt, ...)")
        if (operator == "is") {
            val test: (Comparable<*>?) -> Boolean = when (operand.lowercase()) {
                "null" -> { v -> v == null }
                "true" -> { v -> v == true }
                "false" -> { v -> v == false }
                else -> failed()
            }
            return { row -> test(column.key(row[name])) != negated }
        }
        val test: (Comparable<Any>) -> Boolean = when (operator) {
            "eq", "neq", "gt", "gte", "lt", "lte" -> {
                val target = column.key(column.parse(operand))!!
                val outcome: (Int) -> Boolean = when (operator) {
                    "eq" -> { c -> c == 0 }
                    "neq" -> { c -> c != 0 }
                    "gt" -> { c -> c > 0 }
                    "gte" -> { c -> c >= 0 }
                    "lt" -> { c -> c < 0 }
                    else -> { c -> c <= 0 }
                };
                { v -> outcome(v.compareTo(target)) }
            }
            "in" -> {
                if (!operand.startsWith("(") || !operand.endsWith(")")) failed()
                val targets = splitList(operand.substring(1, operand.length - 1)).map { column.key(column.parse(it)) }.toSet();
                { v -> v in targets }
            }
            else -> failed()
        }
        // SQL: a comparison with NULL is unknown, and so is its negation, so the row is left out.
        @Suppress("UNCHECKED_CAST")
        return { row -> (column.key(row[name]) as Comparable<Any>?)?.let { test(it) != negated } ?: false }
    }

    /** The values of an in-list: commas separate, double quotes keep commas, backslash escapes. */
    private fun splitList(text: String): List<String> {
        if (text.isEmpty()) return emptyList()
        val values = mutableListOf<String>()
        val current = StringBuilder()
        var quoted = false
        var i = 0
        while (i < text.length) {
            val ch = text[i]
            when {
                ch == '\\' && i + 1 < text.length -> current.append(text[++i])
                ch == '"' -> quoted = !quoted
                ch == ',' && !quoted -> { values += current.toString(); current.clear() }
                else -> current.append(ch)
            }
            i++
        }
        values += current.toString()
        return values
    }

    /** `order=a.asc,b.desc.nullsfirst`: each term a column, then optional direction and nulls place. */
    private fun parseOrder(table: Table, text: String): List<OrderTerm> = text.split(',').map { term ->
        val parts = term.trim().split('.')
        val column = table.column(parts[0])
        val descending = when (parts.getOrNull(1)) { null, "asc" -> false; "desc" -> true; else -> null }
        val nullsFirst = when (parts.getOrNull(2)) { null -> descending; "nullsfirst" -> true; "nullslast" -> false; else -> null }
        if (descending == null || nullsFirst == null || parts.size > 3) {
            throw PostgrestError(400, "PGRST100", "\"failed to parse order ($text)\" (line 1, column 1)")
        }
        OrderTerm(column, descending, nullsFirst)
    }

    @Suppress("UNCHECKED_CAST")
    private fun comparator(terms: List<OrderTerm>) = Comparator<Map<String, JsonElement>> { a, b ->
        for (term in terms) {
            val x = term.column.key(a[term.column.name]) as Comparable<Any>?
            val y = term.column.key(b[term.column.name]) as Comparable<Any>?
            val c = when {
                x == null && y == null -> 0
                x == null -> if (term.nullsFirst) -1 else 1
                y == null -> if (term.nullsFirst) 1 else -1
                term.descending -> y.compareTo(x)
                else -> x.compareTo(y)
            }
            if (c != 0) return@Comparator c
        }
        0
    }

    private companion object {
        val RESERVED = setOf("select", "order", "limit", "offset", "columns", "on_conflict")
    }
}
