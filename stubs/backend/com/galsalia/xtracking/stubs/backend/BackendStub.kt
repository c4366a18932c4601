// Stand-in for the app's REST backend, which can't be had here. It serves the app's endpoints
// on 127.0.0.1 (in the tests' JVM or beside the app), with its data, kept in memory, loaded
// from backend-data.json. Requests and responses are encrypted the way the app expects
// (see utils/EncryptHelper.kt and utils/NetworkingInterceptor.kt). It also serves the plain
// placeholder images that the data's addresses point at: GET /img/<RRGGBB>.png.
package com.galsalia.xtracking.stubs.backend

import com.galsalia.xtracking.utils.EncryptHelper
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

class BackendStub(private val port: Int = 0) {

    private class Reply(val code: Int, val body: JsonObject? = null)

    private val data: JsonObject = javaClass.getResourceAsStream("/backend-data.json")!!
        .reader(Charsets.UTF_8).use { JsonParser.parseReader(it).asJsonObject }
    private val tables = HashMap<String, MutableList<JsonObject>>()
    private val tokens = HashMap<String, Int>()          // live token -> user id
    private val requests = HashMap<String, MutableList<JsonObject>>()
    private val images = HashMap<String, ByteArray>()
    private val random = SecureRandom()
    private var server: HttpServer? = null

    lateinit var url: String
        private set

    init {
        for ((name, rows) in data.getAsJsonObject("tables").entrySet()) {
            tables[name] = rows.asJsonArray.map { it.asJsonObject }.toMutableList()
        }
        // seed call rows carry days_ago + time; turn them into a date relative to today
        for (row in tables.getValue("survey_calls")) {
            if (row.has("days_ago")) {
                row.addProperty("date_order", dateOrder(row["days_ago"].asLong, row["time"].asString))
                row.remove("days_ago")
                row.remove("time")
            }
        }
    }

    fun start(): BackendStub {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        s.createContext("/") { exchange -> synchronized(this) { handle(exchange) } }
        s.start()
        server = s
        url = "http://127.0.0.1:${s.address.port}"
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    @Synchronized
    fun expireTokens() = tokens.clear()

    @Synchronized
    fun received(endpoint: String): List<JsonObject> = requests[endpoint]?.toList() ?: emptyList()

    /** How many requests have arrived so far, to all endpoints. */
    @Synchronized
    fun receivedCount(): Int = requests.values.sumOf { it.size }

    fun table(name: String): MutableList<JsonObject> = tables.getValue(name)

    // ---------------------------------------------------------------- HTTP

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.path
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            if (exchange.requestMethod == "GET" && path.startsWith("/img/") && path.endsWith(".png")) {
                val png = image(path.removePrefix("/img/").removeSuffix(".png"))
                if (png == null) send(exchange, 404, ByteArray(0))
                else send(exchange, 200, png, "image/png")
                return
            }
            val prefix = "/xtrackinggenerico/prod/webadmin/"
            if (exchange.requestMethod != "POST" || !path.startsWith(prefix)) {
                send(exchange, 404, ByteArray(0))
                return
            }
            val reply = route(path.removePrefix(prefix), exchange.requestHeaders.getFirst("Authorization"), body)
            if (reply.code != 200 || reply.body == null) {
                send(exchange, reply.code, ByteArray(0))
            } else {
                val text = reply.body.toString().replace("{base}", url)
                send(exchange, 200, encrypt(text).toByteArray(Charsets.UTF_8), "text/plain; charset=utf-8")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            send(exchange, 500, ByteArray(0))
        }
    }

    private fun send(exchange: HttpExchange, code: Int, bytes: ByteArray, type: String? = null) {
        if (type != null) exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun route(endpoint: String, token: String?, body: String): Reply {
        val needsToken = endpoint in setOf(
            "survey/getlist", "generic/gettable", "generic/updaterow", "generic/insertrow",
            "generic/store", "pushnotifications/subscribebyuser"
        )
        val known = needsToken || endpoint in setOf(
            "authentication/getcompanies", "users/getdatausersession",
            "pushnotifications/subscribetoken", "pushnotifications/unsubscribebyuser"
        )
        if (!known) return Reply(404)
        val params = if (endpoint == "survey/getlist") JsonObject()
        else JsonParser.parseString(decrypt(JsonParser.parseString(body).asJsonObject["jsonParams"].asString)).asJsonObject
        requests.getOrPut(endpoint) { ArrayList() }.add(params)
        if (needsToken && (token == null || token !in tokens)) return Reply(401)

        return when (endpoint) {
            "authentication/getcompanies" -> getCompanies(params)
            "users/getdatausersession" -> getDataUserSession(params)
            "survey/getlist" -> ok(data["survey_icons"].deepCopy())
            "generic/store" -> store(params)
            "generic/insertrow" -> insertRow(params)
            "generic/updaterow" -> updateRow(params)
            "generic/gettable" -> getTable(params)
            else -> ok(null)   // the three push endpoints: recorded above
        }
    }

    // ---------------------------------------------------------------- endpoints

    private fun getCompanies(p: JsonObject): Reply {
        val user = userByEmail(p["user"]?.asString)
        if (user == null || user["password"].asString != p["password"]?.asString) {
            return fail("0x03", "Usuario o contraseña incorrectos")
        }
        val companies = JsonArray()
        for (id in user["companies"].asJsonArray) {
            val c = company(id.asInt)!!
            companies.add(JsonObject().apply {
                add("company_id", c["company_id"]); add("company_name", c["company_name"]); add("logo", c["logo"])
            })
        }
        return ok(JsonObject().apply {
            add("user", JsonObject().apply {
                add("id", user["id"]); add("name", user["name"]); add("last_name", user["last_name"])
            })
            add("companies", companies)
        })
    }

    private fun getDataUserSession(p: JsonObject): Reply {
        val user = user(p["user_id"].asInt)
        val companyId = p["company_id"].asInt
        if (user == null || user["companies"].asJsonArray.none { it.asInt == companyId }) {
            return fail("0x04", "El usuario no pertenece a la empresa")
        }
        val brands = JsonArray()
        for (id in company(companyId)!!["brands"].asJsonArray) brands.add(brand(id.asInt)!!.deepCopy())
        val token = (1..32).map { "0123456789abcdef"[random.nextInt(16)] }.joinToString("")
        tokens[token] = user["id"].asInt
        return ok(JsonObject().apply {
            add("user_data", JsonObject().apply {
                add("name", user["name"]); add("email", user["email"]); add("user_id", user["id"])
                add("last_name", user["last_name"]); add("to_role_id", user["role_id"])
            })
            add("permission", data["permission"].deepCopy())
            add("brands", brands)
            addProperty("token", token)
        })
    }

    private fun store(p: JsonObject): Reply {
        val q = JsonParser.parseString(p["parameters"].asJsonArray[0].asString).asJsonObject
        return when (p["key"]?.asString) {
            "data_filter_app" -> ok(jsonResponse(data["data_filter"].deepCopy()))
            "list_survey_app" -> surveyList(q)
            "data_survey_by_id" -> surveyDetails(q)
            "list_survey_calls" -> surveyCalls(q)
            else -> fail("0x05", "Consulta desconocida")
        }
    }

    private fun surveyList(q: JsonObject): Reply {
        val start: LocalDate
        val end: LocalDate
        try {
            start = LocalDate.parse(q["date_start"].asString)
            end = LocalDate.parse(q["date_end"].asString)
        } catch (e: Exception) {
            return fail("0x06", "Fechas no válidas")
        }
        val brandId = q["brand_id"].asInt
        val scoreId = q["score_id"]?.asInt ?: 0
        val typeId = q["survey_type_id"]?.asInt ?: 0
        val rows = JsonArray()
        data["surveys"].asJsonArray.map { it.asJsonObject }
            .filter { it["brand_id"].asInt == brandId }
            .filter { scoreId == 0 || it["score_id"].asInt == scoreId }
            .filter { typeId == 0 || it["survey_type_id"].asInt == typeId }
            .filter { surveyDay(it) in start..end }
            .sortedByDescending { it["days_ago"].asLong }
            .forEach { s ->
                rows.add(JsonObject().apply {
                    add("id", s["id"])
                    addProperty("date", surveyDay(s).toString())
                    addProperty("date_order", dateOrder(s["days_ago"].asLong, s["time"].asString))
                    add("name", s["name"]); add("abrev", s["abrev"]); add("level_7", s["level_7"])
                    addProperty("ico_nps", s["score_id"].asString)
                    add("last_name", s["last_name"])
                    addProperty("type_survey", surveyTypeName(s["survey_type_id"].asInt))
                    add("color_circle", s["color_circle"])
                })
            }
        return ok(jsonResponse(JsonObject().apply { add("surveys", rows) }))
    }

    private fun surveyDetails(q: JsonObject): Reply {
        val s = data["surveys"].asJsonArray.map { it.asJsonObject }
            .find { it["id"].asInt == q["survey_id"].asInt && it["brand_id"].asInt == q["brand_id"].asInt }
            ?: return fail("0x07", "La encuesta no existe")
        val scoreId = s["score_id"].asInt
        val survey = JsonObject().apply {
            add("id", s["id"])
            addProperty("city", "Ciudad: " + s["city"].asString)
            add("icon", data["survey_icons"].asJsonArray.first { it.asJsonObject["id"].asInt == scoreId }.asJsonObject["icon"])
            addProperty("name", s["name"].asString + " " + s["last_name"].asString)
            addProperty("brand", "Marca: " + brand(s["brand_id"].asInt)!!["name"].asString)
            addProperty("email", "Correo: " + s["email"].asString)
            addProperty("score", "Calificación: " +
                data["scores"].asJsonArray.first { it.asJsonObject["id"].asInt == scoreId }.asJsonObject["name"].asString)
            addProperty("survey", "Encuesta: " + surveyTypeName(s["survey_type_id"].asInt))
            addProperty("date", dateOrder(s["days_ago"].asLong, s["time"].asString))
            addProperty("level_7", "Sede: " + s["level_7"].asString)
            add("categories", data["questionnaires"].asJsonObject[s["survey_type_id"].asString].deepCopy())
            addProperty("mobile_phone_show", "Celular: " + s["mobile_phone_client"].asString)
            add("mobile_phone_client", s["mobile_phone_client"])
            add("mobile_phone_level_7", s["mobile_phone_level_7"])
        }
        return ok(jsonResponse(JsonObject().apply { add("survey", survey) }))
    }

    private fun surveyCalls(q: JsonObject): Reply {
        val surveyId = q["survey_id"].asString
        val calls = JsonArray()
        table("survey_calls").filter { text(it["survey_answer_info_id"]) == surveyId }
            .sortedByDescending { it["date_order"].asString }
            .forEach { row ->
                val u = user(text(row["user_id"])!!.toInt())
                val order = row["date_order"].asString
                calls.add(JsonObject().apply {
                    addProperty("date", order.substring(0, 16))   // "yyyy-MM-dd HH:mm"
                    addProperty("date_order", order)
                    addProperty("name_user", if (u == null) "" else u["name"].asString + " " + u["last_name"].asString)
                    addProperty("role_name", u?.get("role_name")?.asString ?: "")
                    add("comments", row["comment"] ?: JsonNull.INSTANCE)
                })
            }
        if (calls.size() == 0) return ok(JsonArray())
        return ok(jsonResponse(JsonObject().apply { add("survey_calls", calls) }))
    }

    private fun insertRow(p: JsonObject): Reply {
        val rows = tables[p["table"]?.asString] ?: return fail("0x08", "La tabla no existe")
        var lastId = 0
        for (f in p["fields"].asJsonArray) {
            lastId = (rows.maxOfOrNull { it["id"].asInt } ?: 0) + 1
            val row = JsonObject()
            row.addProperty("id", lastId)
            for ((k, v) in f.asJsonObject.entrySet()) row.add(k, v)
            if (p["table"].asString == "survey_calls") {
                row.addProperty("date_order", LocalDateTime.now(BOGOTA).format(ORDER_FORMAT))
                row.add("comment", JsonNull.INSTANCE)
            }
            rows.add(row)
        }
        return ok(JsonObject().apply {
            addProperty("fieldCount", 0); addProperty("affectedRows", p["fields"].asJsonArray.size())
            addProperty("insertId", lastId); addProperty("serverStatus", 2); addProperty("warningCount", 0)
            addProperty("message", ""); addProperty("protocol41", true); addProperty("changedRows", 0)
        })
    }

    private fun updateRow(p: JsonObject): Reply {
        val rows = tables[p["table"]?.asString] ?: return fail("0x08", "La tabla no existe")
        val row = rows.find { text(it["id"]) == text(p["id"]) } ?: return fail("0x09", "La fila no existe")
        for ((k, v) in p["fields"].asJsonObject.entrySet()) row.add(k, v)
        return ok(JsonObject().apply { addProperty("affectedRows", 1); addProperty("changedRows", 1) })
    }

    private fun getTable(p: JsonObject): Reply {
        val rows = tables[p["table"]?.asString] ?: return fail("0x08", "La tabla no existe")
        var result = rows.toList()
        for (w in p["wheres"]?.asJsonArray ?: JsonArray()) {
            val conditions = w.asJsonObject["conditions"]?.asJsonObject ?: continue
            result = result.filter { row -> conditions.entrySet().all { (k, v) -> text(row[k]) == text(v) } }
        }
        val limit = p["limit"]?.asJsonObject
        if (limit != null) {
            val offset = limit["offset"]?.asInt ?: 0
            result = result.drop(offset).take(limit["limit"]?.asInt ?: result.size)
        }
        return ok(JsonArray().apply { result.forEach { add(it.deepCopy()) } })
    }

    // ---------------------------------------------------------------- helpers

    private fun ok(payload: JsonElement?) = Reply(200, JsonObject().apply {
        addProperty("status", true); addProperty("codeStatus", "OK"); addProperty("message", "Operación exitosa")
        if (payload != null) add("data", payload)
    })

    private fun fail(code: String, message: String) = Reply(200, JsonObject().apply {
        addProperty("status", false); addProperty("codeStatus", code); addProperty("message", message)
    })

    /** The generic/store answers carry their result as JSON text under "jsonResponse". */
    private fun jsonResponse(value: JsonElement) = JsonObject().apply { addProperty("jsonResponse", value.toString()) }

    private fun text(e: JsonElement?): String? = if (e == null || e.isJsonNull) null else e.asString

    private fun userByEmail(email: String?) = data["users"].asJsonArray.map { it.asJsonObject }
        .find { it["email"].asString.equals(email, ignoreCase = true) }

    private fun user(id: Int) = data["users"].asJsonArray.map { it.asJsonObject }.find { it["id"].asInt == id }

    private fun company(id: Int) = data["companies"].asJsonArray.map { it.asJsonObject }.find { it["company_id"].asInt == id }

    private fun brand(id: Int) = data["brands"].asJsonArray.map { it.asJsonObject }.find { it["id"].asInt == id }

    private fun surveyTypeName(id: Int) = data["data_filter"].asJsonObject["survey_type"].asJsonArray
        .map { it.asJsonObject }.find { it["id"].asInt == id }?.get("name")?.asString ?: ""

    private fun surveyDay(s: JsonObject): LocalDate = LocalDate.now(BOGOTA).minusDays(s["days_ago"].asLong)

    private fun dateOrder(daysAgo: Long, time: String): String =
        LocalDate.now(BOGOTA).minusDays(daysAgo).atTime(LocalTime.parse(time)).format(ORDER_FORMAT)

    private fun image(hex: String): ByteArray? {
        if (!hex.matches(Regex("[0-9A-Fa-f]{6}"))) return null
        return images.getOrPut(hex.uppercase()) {
            System.setProperty("java.awt.headless", "true")
            val img = BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB)
            val g = img.createGraphics()
            g.color = Color(hex.toInt(16))
            g.fillRect(0, 0, 48, 48)
            g.dispose()
            ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
        }
    }

    // ---------------------------------------------------------------- AES, as the app does it

    private fun cipher(mode: Int, iv: String): Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
        init(mode, SecretKeySpec(EncryptHelper.KEY_DEVELOPER_AES.toByteArray(Charsets.UTF_8), "AES"),
            IvParameterSpec(iv.toByteArray(Charsets.UTF_8)))
    }

    private fun decrypt(message: String): String {
        val text = message.replace("\"", "")
        val bytes = Base64.getMimeDecoder().decode(text.substring(16))
        return String(cipher(Cipher.DECRYPT_MODE, text.substring(0, 16)).doFinal(bytes), Charsets.UTF_8)
    }

    private fun encrypt(message: String): String {
        val iv = (1..16).map { "0123456789abcdef"[random.nextInt(16)] }.joinToString("")
        return iv + Base64.getEncoder().encodeToString(
            cipher(Cipher.ENCRYPT_MODE, iv).doFinal(message.toByteArray(Charsets.UTF_8)))
    }

    private companion object {
        val BOGOTA: ZoneId = ZoneId.of("America/Bogota")
        val ORDER_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSSSSS")
    }
}
