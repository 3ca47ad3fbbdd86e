// Stand-in for the app's own server, which cannot be had: a small working replacement that serves
// every call of the app's Retrofit interfaces on the host and port named in the settings file
// evraro/local.properties (the file the app reads its server address from), keeping all it is
// sent in memory (StubStore) and answering from it (StubRoutes). Authentication: the Firebase
// stand-in's ID token "stub-firebase-id-token:<uid>" and the access tokens of its own token call.
package evraro.stubserver

import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.UUID
import java.util.concurrent.Executors
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import strings.localSetting

object StubServer {
    const val FIREBASE_TOKEN_PREFIX = "stub-firebase-id-token:"
    const val CUSTOM_TOKEN_PREFIX = "stub-custom-token:"
    private const val ACCESS_PREFIX = "stub-access-"
    private const val SPOTIFY_PREFIX = "stub-spotify-access-"
    const val TOKEN_SECONDS = 3600L

    val host: String = localSetting("stubserver.host") ?: "localhost"
    val port: Int = localSetting("stubserver.port")?.toInt() ?: 8089
    val baseUrl: String get() = "http://$host:$port/"

    private var server: HttpServer? = null
    internal var store = StubStore()
        private set

    /** Starts serving; does nothing when already started. */
    @Synchronized
    fun start() {
        if (server != null) return
        server = HttpServer.create(InetSocketAddress(InetAddress.getByName(host), port), 0).apply {
            createContext("/") { exchange -> exchange.use { serve(it) } }
            executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
            start()
        }
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Forgets everything the server was sent. */
    fun reset() = synchronized(this) { store = StubStore() }

    @JvmStatic
    fun main(args: Array<String>) {
        start()
        println("Stand-in server on $baseUrl")
    }

    // ---- seeding and reading, for tests ----

    /**
     * The uid of the person who signs in with [phone]: its digits, letters and digits only as real
     * uids are, and as the Firebase stand-in gives it. An id stays as it is, so each seeding call
     * below takes a phone number or a uid.
     */
    fun idOf(phone: String): String = phone.filter(Char::isDigit)

    /** A person with a profile, as after sign-in and onboarding. */
    fun createUser(phone: String, username: String, fullname: String? = null, region: String = DEFAULT_REGION): Person =
        locked { Person(idOf(phone), username, fullname).also { it.region = region; people[it.id] = it } }

    /** A device [uid] signed up on, as PATCH person/me records it (e.g. another phone than the app's). */
    fun addDevice(uid: String, deviceId: String) = locked { people[idOf(uid)]!!.devices += obj("deviceId" to deviceId) }

    fun befriend(a: String, b: String) = locked { befriend(idOf(a), idOf(b)) }

    fun sendFriendRequest(from: String, to: String) = locked { requests[idOf(from) to idOf(to)] = Instant.now() }

    /** [uid] blocks [other], as the block call does. */
    fun block(uid: String, other: String) = locked { blocks.getOrPut(idOf(uid)) { mutableMapOf() }[idOf(other)] = Instant.now() }

    fun isBlocked(a: String, b: String): Boolean = locked { isBlocked(idOf(a), idOf(b)) }

    /** [uid] hides [other] from their suggestions, as the hide call does. */
    fun hideSuggestion(uid: String, other: String) = locked { hiddenSuggestions.getOrPut(idOf(uid)) { mutableSetOf() } += idOf(other) }

    fun isHidden(uid: String, other: String): Boolean = locked { idOf(other) in hiddenSuggestions[idOf(uid)].orEmpty() }

    /** Opens a new moment in [region] now, as the daily notification does. */
    fun triggerMoment(region: String = DEFAULT_REGION): Moment = locked { openMoment(region) }

    /** A post of [uid] in the last moment of their region, with two stored images, taken at [location] (latitude to longitude) if given, with [music] if given. */
    fun post(uid: String, caption: String? = null, visibility: List<String> = listOf("friends"), location: Pair<Double, Double>? = null, music: JsonObject? = null): Post = locked {
        val uid = idOf(uid)
        val person = people.getValue(uid)
        val moment = lastMoment(person.region)
        fun image(name: String) = storeImage("Photos/$uid/${UUID.randomUUID()}-$name.png", sampleImage())
        Post(UUID.randomUUID().toString(), uid, moment, image("primary"), image("secondary"), Instant.now(), false,
            visibility, 0, location, music, posts.none { it.userId == uid && it.moment == moment })
            .also { it.caption = caption; posts += it }
    }

    /** [uid]'s profile picture: a stored image, as after an upload. */
    fun setProfilePicture(uid: String): Media = locked {
        val uid = idOf(uid)
        storeImage("Photos/$uid/profile/${UUID.randomUUID()}.png", sampleImage()).also { people.getValue(uid).profilePicture = it }
    }

    /** The server has made [uid]'s recap video of [year], as when its queue ends: an MP4 stored with the media. */
    fun makeRecap(uid: String, year: Int) = locked {
        val uid = idOf(uid)
        videoRequests[uid]?.remove(year)
        uploads[recapPath(uid, year)] = Upload("video/mp4", recapVideo())
    }

    /** [uid]'s zensadex [emoji] on the post [postId], as after sending it. */
    fun zensadex(uid: String, postId: String, emoji: String): Realmoji = locked {
        val uid = idOf(uid)
        val media = storeImage("Photos/$uid/realmojis/${UUID.randomUUID()}.png", sampleImage())
        Realmoji(UUID.randomUUID().toString(), uid, emoji, media, false, Instant.now()).also { r -> posts.first { it.id == postId }.realmojis += r }
    }

    fun comment(uid: String, postId: String, text: String): Comment = locked {
        Comment(UUID.randomUUID().toString(), idOf(uid), text, Instant.now()).also { c -> posts.first { it.id == postId }.comments += c }
    }

    /** The SMS codes the server sent to [phone], the newest last. */
    fun smsCodes(phone: String): List<String> = locked { smsOutbox[phone].orEmpty().toList() }

    fun approveParentalConsent(id: String) = locked {
        parentalConsents[id]?.let { parentalConsents[id] = JsonObject(it + ("status" to json("APPROVED"))) }
    }

    /** A track of the music catalog (Spotify search) and what [uid] listens to now, if given. */
    fun addTrack(id: String, name: String, artist: String, uid: String? = null) = locked {
        val track = obj("id" to id, "name" to name, "artists" to listOf(obj("name" to artist)),
            "album" to obj("images" to listOf(obj("height" to 64, "width" to 64, "url" to "${baseUrl}media/tracks/$id.png"))),
            "external_urls" to obj("spotify" to "${baseUrl}music/tracks/$id"), "external_ids" to obj("isrc" to id))
        tracks += track
        if (uid != null) playing[idOf(uid)] = track
    }

    /** A refresh token of [uid]'s music account, as the music login gives it. */
    fun connectSpotify(uid: String): String = locked { ("stub-spotify-refresh-" + UUID.randomUUID()).also { spotifyRefreshTokens[it] = idOf(uid) } }

    /** The music access tokens the server handed out for [uid] (login and refresh), still live or not. */
    fun spotifyAccessTokens(uid: String): List<String> = locked { accessTokens.filter { it.key.startsWith(SPOTIFY_PREFIX) && it.value.first == idOf(uid) }.keys.toList() }

    /** A feature flag of the settings call (e.g. "dalviRexFeed", "musicProviderSpotify"). */
    fun setFeatureFlag(name: String, on: Boolean) = locked { featureFlags[name] = on }

    /** The lowest Android app version the settings call asks for (an older app must update). */
    fun setMandatoryVersion(version: String) = locked { androidMandatoryVersion = version }

    /** The number of pending friend requests a person may send, and may receive, as the server's limit. */
    fun limitPendingRequests(max: Int) = locked { maxPendingRequests = max }

    /** Refuses the next [times] post creations (for tests only). */
    fun refusePostUploads(times: Int) = locked { refusedPostUploads = times }

    /** Refuses the next [times] blocked-users page requests (for tests only). */
    fun refuseBlockedUsersPages(times: Int) = locked { refusedBlockedUsersPages = times }

    /** Tokens as the token call issues them: access token, refresh token. */
    fun issueTokens(uid: String): Pair<String, String> = locked { tokens(idOf(uid)) }

    fun analyticsEvents(): List<JsonObject> = locked { analyticsEvents.toList() }

    fun reports(): List<JsonObject> = locked { reports.toList() }

    /** The parental consent requests the app sent, oldest first. */
    fun parentalConsents(): List<JsonObject> = locked { parentalConsents.values.toList() }

    fun areFriends(a: String, b: String): Boolean = locked { areFriends(idOf(a), idOf(b)) }

    /** Whether [from] has a friend request waiting on [to]. */
    fun hasFriendRequest(from: String, to: String): Boolean = locked { requests.containsKey(idOf(from) to idOf(to)) }

    /** The status of [uid]'s term [code] (e.g. ACCEPTED), null while never set. */
    fun term(uid: String, code: String): String? = locked { people[idOf(uid)]?.terms?.get(code)?.first }

    /** What the app last sent to notification/push-tokens/me for [uid]. */
    fun pushInfo(uid: String): JsonObject? = locked { people[idOf(uid)]?.pushInfo }

    internal fun <T> locked(block: StubStore.() -> T): T = synchronized(this) { store.block() }

    // ---- shared by the routes ----

    internal fun StubStore.tokens(uid: String): Pair<String, String> {
        val access = ACCESS_PREFIX + UUID.randomUUID()
        val refresh = "stub-refresh-" + UUID.randomUUID()
        accessTokens[access] = uid to Instant.now().plusSeconds(TOKEN_SECONDS)
        refreshTokens[refresh] = uid
        return access to refresh
    }

    internal fun StubStore.spotifyToken(uid: String): String =
        (SPOTIFY_PREFIX + UUID.randomUUID()).also { accessTokens[it] = uid to Instant.now().plusSeconds(TOKEN_SECONDS) }

    internal fun StubStore.storeImage(path: String, bytes: ByteArray, type: String = "image/png"): Media {
        uploads[path] = Upload(type, bytes)
        val (w, h) = imageSize(bytes)
        return Media(mediaUrl(path), w, h)
    }

    internal fun mediaUrl(path: String) = "${baseUrl}media/$path"

    internal fun recapPath(uid: String, year: Int) = "Videos/$uid/$year.mp4"

    /** The uid a token stands for: a Firebase stand-in ID token, or a live token this server issued. */
    private fun StubStore.uidOf(token: String): String? = when {
        token.startsWith(FIREBASE_TOKEN_PREFIX) -> token.removePrefix(FIREBASE_TOKEN_PREFIX).takeIf { it.isNotBlank() }
        else -> accessTokens[token]?.takeIf { it.second.isAfter(Instant.now()) }?.first
    }

    /**
     * The caller's uid, from the bearer token of its Authorization header; a header whose name or
     * prefix the app keeps hidden is found by the token it carries.
     */
    private fun StubStore.caller(headers: Headers): String? =
        headers.values.flatten().firstNotNullOfOrNull { value ->
            listOf(FIREBASE_TOKEN_PREFIX, ACCESS_PREFIX, SPOTIFY_PREFIX)
                .map(value::indexOf).filter { it >= 0 }.minOrNull()
                ?.let { uidOf(value.substring(it).trim()) }
        }

    private fun serve(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val path = uri.rawPath.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
        val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val call = Call(exchange.requestMethod, path, query, exchange.requestHeaders, exchange.requestBody.readBytes())
        val reply = try {
            synchronized(this) {
                val match = routes.firstNotNullOfOrNull { route -> route.match(call.method, path)?.let { route to it } }
                when {
                    match == null -> fail(404, "not-found", "no route for ${call.method} ${uri.rawPath}")
                    else -> {
                        call.params = match.second
                        call.uid = store.caller(call.headers)
                        if (!match.first.open && call.uid == null) fail(401, "unauthorized", "missing or invalid token")
                        else match.first.handle(store, call)
                    }
                }
            }
        } catch (e: Exception) {
            fail(400, "bad-request", e.toString())
        }
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.code, if (reply.code == 204 || reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty() && reply.code != 204) exchange.responseBody.write(reply.body)
    }
}

class Call(val method: String, val path: List<String>, val query: Map<String, String>, val headers: Headers, val body: ByteArray) {
    var params: Map<String, String> = emptyMap()
    var uid: String? = null
    val json: JsonObject by lazy { Json.parseToJsonElement(String(body)).jsonObject }
    fun str(key: String, from: JsonObject = json): String? = from[key]?.takeUnless { it is kotlinx.serialization.json.JsonNull }?.jsonPrimitive?.contentOrNull
    fun strings(key: String): List<String> = json[key]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
    fun param(name: String): String = params.getValue(name)

    /** The bytes of the multipart form field [name]. */
    fun part(name: String): ByteArray? {
        val boundary = ("--" + headers.getFirst("Content-Type")?.substringAfter("boundary=", "")?.trim('"')).toByteArray()
        var at = indexOf(boundary, 0)
        while (at >= 0) {
            val headEnd = indexOf("\r\n\r\n".toByteArray(), at)
            val next = indexOf(boundary, at + boundary.size)
            if (headEnd < 0 || next < 0) return null
            if (String(body, at, headEnd - at).contains("name=\"$name\"")) return body.copyOfRange(headEnd + 4, next - 2)
            at = next
        }
        return null
    }

    private fun indexOf(what: ByteArray, from: Int): Int =
        (from..body.size - what.size).firstOrNull { i -> what.indices.all { body[i + it] == what[it] } } ?: -1
}

class Reply(val code: Int, val body: ByteArray = ByteArray(0), val type: String = "application/json")

class Route(val method: String, pattern: String, val open: Boolean = false, val handle: StubStore.(Call) -> Reply) {
    private val parts = pattern.split('/').filter { it.isNotEmpty() }

    /** The path parameters when [path] matches; a last part "{name...}" takes the rest of the path. */
    fun match(method: String, path: List<String>): Map<String, String>? {
        val rest = parts.lastOrNull()?.endsWith("...}") == true
        if (method != this.method || (if (rest) path.size < parts.size else path.size != parts.size)) return null
        val params = mutableMapOf<String, String>()
        parts.zip(path).forEach { (p, s) -> if (p.startsWith("{")) params[p.trim('{', '}', '.')] = s else if (p != s) return null }
        if (rest) params[parts.last().trim('{', '}', '.')] = path.drop(parts.size - 1).joinToString("/")
        return params
    }
}

fun ok(body: JsonElement) = Reply(200, body.toString().toByteArray())

/** Success of a call whose answer the app reads as Unit. */
fun done() = Reply(200)

fun fail(code: Int, key: String, message: String) =
    Reply(code, obj("statusCode" to code, "error" to key, "errorKey" to key, "message" to message).toString().toByteArray())

/** Width and height of a PNG, JPEG or WebP image, 0 x 0 when unreadable. */
fun imageSize(bytes: ByteArray): Pair<Int, Int> {
    fun u(i: Int) = bytes[i].toInt() and 0xff
    fun le(i: Int, n: Int) = (0 until n).sumOf { u(i + it) shl (8 * it) }
    if (bytes.size > 30 && String(bytes, 0, 4) == "RIFF" && String(bytes, 8, 4) == "WEBP") {
        return when (String(bytes, 12, 4)) {
            "VP8X" -> le(24, 3) + 1 to le(27, 3) + 1
            "VP8L" -> (le(21, 4) and 0x3fff) + 1 to ((le(21, 4) shr 14) and 0x3fff) + 1
            else -> (le(26, 2) and 0x3fff) to (le(28, 2) and 0x3fff)
        }
    }
    return runCatching { ImageIO.read(bytes.inputStream())!!.let { it.width to it.height } }.getOrDefault(0 to 0)
}

/** A small plain PNG, the picture of seeded posts. */
fun sampleImage(): ByteArray = ByteArrayOutputStream().also {
    ImageIO.write(BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "png", it)
}.toByteArray()
