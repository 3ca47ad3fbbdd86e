// Stand-in for the app's own server (part of evraro.stubserver.StubServer): what the server keeps
// in memory, and how it writes it as the JSON of the app's remote models.
package evraro.stubserver

import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class Media(val url: String, val width: Int, val height: Int)

/** A signed-in user's profile; [id] is the Firebase uid, the digits of the phone number in E.164. */
class Person(val id: String, var username: String, var fullname: String?) {
    var phoneNumber: String? = "+$id"
    var birthdate: String? = null
    var biography: String? = null
    var location: String? = null
    var countryCode: String? = null
    var region: String = DEFAULT_REGION
    var regionChangedOn: java.time.LocalDate? = null
    var profilePicture: Media? = null
    val realmojis = linkedMapOf<String, Media>()
    var deleteScheduledAt: Instant? = null
    var createdAt: Instant = Instant.now()
    val devices = mutableListOf<JsonObject>()
    var pushInfo: JsonObject? = null
    var pushSettings = JsonObject(listOf("late", "comment", "mention", "friendRequest", "zensadex").associateWith { JsonPrimitive(true) })
    var birthdayVisibility = "private"
    /** The profile is made at sign-up, which shows the terms and privacy policy: both are accepted then. */
    val terms = linkedMapOf<String, Pair<String, Instant>>("terms" to ("ACCEPTED" to createdAt), "privacy" to ("ACCEPTED" to createdAt))
    var isRealPeople = false
    /** Whether the server lets this person post (besides an account pending deletion, which may not). */
    var canPost = true
}

class Moment(val id: String, val region: String, val start: Instant, val end: Instant)

class Comment(val id: String, val userId: String, val content: String, val postedAt: Instant)

class Realmoji(val id: String, val userId: String, val emoji: String, val media: Media, val isInstant: Boolean, val postedAt: Instant)

class Screenshot(val id: String, val userId: String, val snappedAt: Instant)

class Post(
    val id: String, val userId: String, val moment: Moment, val primary: Media, val secondary: Media,
    val takenAt: Instant, val isLate: Boolean, var visibility: List<String>, val retakeCounter: Int,
    val location: Pair<Double, Double>?, var music: JsonObject?, val isMain: Boolean,
) {
    val createdAt: Instant = Instant.now()
    var caption: String? = null
    var memoryDeleted = false
    val comments = mutableListOf<Comment>()
    val realmojis = mutableListOf<Realmoji>()
    val screenshots = mutableListOf<Screenshot>()
    val lateInSeconds: Int? get() = if (isLate) (takenAt.epochSecond - moment.end.epochSecond).toInt().coerceAtLeast(0) else null
}

class Upload(val contentType: String?, val bytes: ByteArray)

const val DEFAULT_REGION = "europe-west"
const val MAX_POSTS_PER_MOMENT = 3

/** Everything the server was sent. All access goes through [StubServer]'s lock. */
class StubStore {
    val people = linkedMapOf<String, Person>()
    val moments = mutableListOf<Moment>()
    val posts = mutableListOf<Post>()
    /** uid -> friend uid -> since when. */
    val friends = mutableMapOf<String, MutableMap<String, Instant>>()
    /** Pending requests: (from, to) -> sent at. */
    val requests = linkedMapOf<Pair<String, String>, Instant>()
    val hiddenSuggestions = mutableMapOf<String, MutableSet<String>>()
    /** uid -> blocked uid -> since when. */
    val blocks = mutableMapOf<String, MutableMap<String, Instant>>()
    val reports = mutableListOf<JsonObject>()
    val analyticsEvents = mutableListOf<JsonObject>()
    val parentalConsents = linkedMapOf<String, JsonObject>()
    val videoRequests = mutableMapOf<String, MutableMap<Int, Instant>>()
    /** Texts the server "sent" by SMS: phone number -> codes, the newest last. */
    val smsOutbox = linkedMapOf<String, MutableList<String>>()
    /** Vonage request id -> phone number and code. */
    val vonageRequests = linkedMapOf<String, Pair<String, String>>()
    val accessTokens = mutableMapOf<String, Pair<String, Instant>>()
    val refreshTokens = mutableMapOf<String, String>()
    val spotifyRefreshTokens = mutableMapOf<String, String>()
    val uploads = mutableMapOf<String, Upload>()
    val signedUploads = mutableSetOf<String>()
    val tracks = mutableListOf<JsonObject>()
    val playing = mutableMapOf<String, JsonObject>()
    val featureFlags = linkedMapOf<String, Boolean>()
    /** The lowest Android app version the settings call lets run. */
    var androidMandatoryVersion = "0.0.0"
    /** How many pending friend requests a person may send, and may receive; one more is refused. */
    var maxPendingRequests = Int.MAX_VALUE
    /** How many of the next post creations the server refuses with an internal error. */
    var refusedPostUploads = 0
    /** How many of the next blocked-users page requests the server refuses with an internal error. */
    var refusedBlockedUsersPages = 0

    fun person(id: String) = people[id]

    fun friendsOf(id: String): Map<String, Instant> = friends[id].orEmpty()

    fun areFriends(a: String, b: String) = friendsOf(a).containsKey(b)

    fun isBlocked(a: String, b: String) = blocks[a]?.containsKey(b) == true || blocks[b]?.containsKey(a) == true

    fun befriend(a: String, b: String, at: Instant = Instant.now()) {
        friends.getOrPut(a) { mutableMapOf() }[b] = at
        friends.getOrPut(b) { mutableMapOf() }[a] = at
        requests.remove(a to b)
        requests.remove(b to a)
    }

    fun unfriend(a: String, b: String) {
        friends[a]?.remove(b)
        friends[b]?.remove(a)
    }

    fun commonFriends(a: String, b: String) = friendsOf(a).keys.filter { areFriends(b, it) }.mapNotNull(::person)

    /** The relationship of [other] as [me] sees it, in the app's FriendRequestStatus names. */
    fun status(me: String, other: String): String? = when {
        areFriends(me, other) -> "accepted"
        requests.containsKey(me to other) -> "sent"
        requests.containsKey(other to me) -> "pending"
        else -> null
    }

    /** The last moment of [region], opened now when the region has none yet. */
    fun lastMoment(region: String): Moment =
        moments.lastOrNull { it.region == region } ?: openMoment(region)

    fun openMoment(region: String, start: Instant = Instant.now()): Moment =
        Moment(UUID.randomUUID().toString(), region, start, start.plusSeconds(120)).also { moments += it }
}

private val iso = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)

fun Instant.iso(): String = iso.format(this)

/** A JSON object of [pairs]; values are JSON, strings, numbers, booleans, maps, lists or null. */
fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject(pairs.associate { it.first to json(it.second) })

fun json(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Instant -> JsonPrimitive(value.iso())
    is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to json(it.value) })
    is Iterable<*> -> JsonArray(value.map(::json))
    else -> error("no JSON for ${value::class}")
}

fun Media?.json(heightKey: String = "height") = this?.let { obj("url" to url, "width" to width, heightKey to height) }

/** RemoteFriend, RemoteBasicUser, RemotePostUser, UserRemoteModel and their kin share these keys. */
fun Person.basic(vararg extra: Pair<String, Any?>) =
    obj("id" to id, "username" to username, "fullname" to fullname, "profilePicture" to profilePicture.json(), *extra)
