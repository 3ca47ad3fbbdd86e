// Stand-in for the app's own server (part of evraro.stubserver.StubServer): one route per call of
// the app's Retrofit interfaces, answered from what StubStore was sent before.
package evraro.stubserver

import app.entities.ReactionType
import evraro.stubserver.StubServer.mediaUrl
import evraro.stubserver.StubServer.recapPath
import evraro.stubserver.StubServer.spotifyToken
import evraro.stubserver.StubServer.storeImage
import evraro.stubserver.StubServer.tokens
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.UUID
import kotlin.random.Random
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

private const val PAGE = 20
private val TERMS = listOf("gps", "memories", "terms", "privacy", "camera", "contacts", "show-friends-to-friends")
/** The regions a user can pick (RegionsApi): the codes the app has icons for. */
private val REGIONS = listOf("europe-west" to "Europe", "us-central" to "Americas", "asia-west" to "West Asia", "asia-east" to "East Asia")

private fun today() = LocalDate.now(ZoneOffset.UTC)

/** The items of [list] from the cursor [page] (an offset), and the cursor of the next page. */
private fun <T> page(list: List<T>, page: String?, size: Int = PAGE): Pair<List<T>, String?> {
    val from = page?.toIntOrNull()?.coerceAtLeast(0) ?: 0
    val end = minOf(list.size, from + size)
    return list.subList(minOf(from, end), end) to (if (end < list.size) end.toString() else null)
}

private fun StubStore.me(call: Call) = people[call.uid]

private fun profileMissing() = fail(404, "user-profile-not-found", "no profile for this user")

/** RemoteMyProfile. */
private fun StubStore.profile(p: Person) = obj(
    "id" to p.id, "username" to p.username, "birthdate" to p.birthdate, "fullname" to p.fullname,
    "phoneNumber" to p.phoneNumber, "profilePicture" to p.profilePicture.json(), "biography" to p.biography,
    "location" to p.location, "countryCode" to p.countryCode, "devices" to p.devices, "region" to p.region,
    "realmojis" to p.realmojis.map { (emoji, media) -> obj("emoji" to emoji, "media" to media.json()) },
    "stats" to obj("postTotal" to posts.count { it.userId == p.id }),
    "settings" to obj("notification" to obj("push" to p.pushSettings)),
    "accountDeleteScheduledAt" to p.deleteScheduledAt, "canUpdateRegion" to (p.regionChangedOn != today()),
    "createdAt" to p.createdAt, "canPost" to (p.canPost && p.deleteScheduledAt == null), "isRealPeople" to p.isRealPeople,
)

/** RemoteFriend as [viewer] sees [p]. */
private fun StubStore.friend(p: Person, viewer: String, status: String? = status(viewer, p.id)) = obj(
    "id" to p.id, "username" to p.username, "fullname" to p.fullname, "profilePicture" to obj("url" to p.profilePicture?.url),
    "mutualFriends" to commonFriends(viewer, p.id).size, "status" to status, "isRealPeople" to p.isRealPeople,
)

private fun StubStore.friendsPage(viewer: String, people: List<Person>, cursor: String?, status: String? = null) =
    page(people, cursor).let { (items, next) -> ok(obj("data" to items.map { friend(it, viewer, status ?: status(viewer, it.id)) }, "next" to next)) }

private fun media(call: Call, image: JsonObject) = Media(
    mediaUrl(call.str("path", image)!!), call.str("width", image)!!.toInt(), call.str("height", image)!!.toInt())

private fun reactionKey(emoji: String) = ReactionType.entries.firstOrNull { it.emoji == emoji }?.key ?: emoji

private fun StubStore.visiblePost(call: Call): Post? =
    posts.firstOrNull { it.id == call.query["postId"] && it.userId == call.query["postUserId"] && !isBlocked(it.userId, call.uid!!) }

private fun isBirthday(p: Person) = p.birthdate?.let { runCatching { Instant.parse(it).atZone(ZoneOffset.UTC).toLocalDate() }.getOrNull() }
    ?.let { it.month == today().month && it.dayOfMonth == today().dayOfMonth } == true

/** PostRemoteModel and its parts (friends' feed). */
private fun StubStore.remotePost(post: Post): JsonObject {
    fun user(id: String) = people[id]?.basic()
    return obj(
        "id" to post.id, "visibility" to post.visibility, "primary" to post.primary.json(), "secondary" to post.secondary.json(),
        "location" to post.location?.let { obj("latitude" to it.first, "longitude" to it.second) },
        "realMojis" to post.realmojis.map {
            obj("id" to it.id, "user" to user(it.userId), "media" to it.media.json(), "emoji" to it.emoji,
                "type" to reactionKey(it.emoji), "isInstant" to it.isInstant, "postedAt" to it.postedAt)
        },
        "comments" to post.comments.map { obj("id" to it.id, "user" to user(it.userId), "content" to it.content, "postedAt" to it.postedAt) },
        "caption" to post.caption, "retakeCounter" to post.retakeCounter, "takenAt" to post.takenAt, "music" to post.music,
        "lateInSeconds" to post.lateInSeconds, "creationDate" to post.createdAt, "updatedAt" to post.createdAt,
        "screenshots" to post.screenshots.map { obj("id" to it.id, "user" to user(it.userId), "postId" to post.id, "snappedAt" to it.snappedAt) },
        "isMain" to post.isMain, "isLate" to post.isLate,
    )
}

/** MyPostResponse. */
private fun StubStore.myPost(post: Post): JsonObject {
    fun user(id: String) = people[id]?.let { obj("id" to it.id, "username" to it.username, "profilePicture" to it.profilePicture.json()) }
    return obj(
        "id" to post.id, "user" to user(post.userId), "moment" to obj("id" to post.moment.id, "region" to post.moment.region),
        "location" to post.location?.let { obj("latitude" to it.first, "longitude" to it.second) }, "caption" to post.caption,
        "retakeCounter" to post.retakeCounter, "lateInSeconds" to post.lateInSeconds, "createdAt" to post.createdAt,
        "takenAt" to post.takenAt, "primary" to post.primary.json(), "secondary" to post.secondary.json(), "canDelete" to true,
        "visibility" to post.visibility,
        "realmojis" to obj("total" to post.realmojis.size, "sample" to post.realmojis.map {
            obj("id" to it.id, "user" to user(it.userId), "emoji" to it.emoji, "media" to it.media.json(), "isInstant" to it.isInstant, "postedAt" to it.postedAt)
        }),
        "comments" to obj("total" to post.comments.size, "sample" to post.comments.map {
            obj("id" to it.id, "content" to it.content, "user" to user(it.userId), "postedAt" to it.postedAt)
        }),
        "screenshots" to obj("total" to post.screenshots.size, "sample" to post.screenshots.map {
            obj("id" to it.id, "user" to user(it.userId), "snappedAt" to it.snappedAt)
        }),
        "music" to post.music, "isMain" to post.isMain, "isLate" to post.isLate,
    )
}

/** RemotePost (discovery), whose dates are {_seconds, _nanoseconds}. */
private fun StubStore.discoveryPost(post: Post): JsonObject {
    fun date(at: Instant) = obj("_seconds" to at.epochSecond, "_nanoseconds" to at.nano)
    val owner = people.getValue(post.userId)
    return obj(
        "id" to post.id, "user" to owner.basic(), "creationDate" to date(post.createdAt), "takenAt" to date(post.takenAt),
        "photoURL" to post.primary.url, "imageWidth" to post.primary.width, "imageHeight" to post.primary.height,
        "seltaTroURL" to post.secondary.url, "secondaryImageWidth" to post.secondary.width, "secondaryImageHeight" to post.secondary.height,
        "region" to post.moment.region, "notificationID" to post.moment.id, "ownerID" to owner.id, "userName" to owner.username,
        "caption" to post.caption,
        "comment" to post.comments.map { obj("id" to it.id, "user" to people[it.userId]?.basic(), "text" to it.content, "creationDate" to date(it.postedAt)) },
        "realMojis" to post.realmojis.map {
            obj("id" to it.id, "uid" to it.userId, "emoji" to it.emoji, "type" to reactionKey(it.emoji), "uri" to it.media.url,
                "userName" to people[it.userId]?.username, "date" to date(it.postedAt))
        },
        "location" to post.location?.let { obj("_latitude" to it.first, "_longitude" to it.second) }, "isPublic" to true,
        "lateInSeconds" to post.lateInSeconds, "retakeCounter" to post.retakeCounter, "visibility" to post.visibility,
        "birthday" to obj("isBirthday" to isBirthday(owner)),
    )
}

/** RemoteFriendOfFriendPost. */
private fun StubStore.fofPost(post: Post, viewer: String): JsonObject {
    val owner = people.getValue(post.userId)
    fun zensadex(r: Realmoji) = obj("id" to r.id, "emoji" to r.emoji, "media" to r.media.json(),
        "user" to obj("id" to r.userId, "username" to people[r.userId]?.username), "isInstant" to r.isInstant, "postedAt" to r.postedAt)
    return obj(
        "id" to post.id,
        "user" to owner.basic("relationship" to obj("status" to status(viewer, owner.id), "commonFriends" to commonFriends(viewer, owner.id).map { it.basic() })),
        "moment" to obj("id" to post.moment.id, "region" to post.moment.region), "takenAt" to post.takenAt,
        "primary" to post.primary.json(), "secondary" to post.secondary.json(), "caption" to post.caption,
        "realmojis" to obj("total" to post.realmojis.size, "self" to post.realmojis.lastOrNull { it.userId == viewer }?.let(::zensadex),
            "sample" to post.realmojis.map(::zensadex)),
        "location" to post.location?.let { obj("latitude" to it.first, "longitude" to it.second) }, "lateInSeconds" to post.lateInSeconds,
        "music" to post.music,
    )
}

/** A signed upload URL pointing back at this server. */
private fun StubStore.signedUrl(uid: String, mimeType: String): JsonObject {
    val path = "Photos/$uid/${UUID.randomUUID()}.${mimeType.substringAfter('/', "bin")}"
    val signature = UUID.randomUUID().toString()
    signedUploads += "$path?$signature"
    return obj("url" to "${StubServer.baseUrl}upload/$path?signature=$signature", "expireAt" to Instant.now().plusSeconds(900),
        "path" to path, "headers" to mapOf("Content-Type" to mimeType))
}

/** The year videos of [uid]'s memories (RemoteVideoMemory). */
private fun StubStore.videos(uid: String): List<JsonObject> {
    val requested = videoRequests[uid].orEmpty()
    val queue = videoRequests.values.flatMap { it.values }.sorted()
    return posts.filter { it.userId == uid && !it.memoryDeleted }.map { it.takenAt.atZone(ZoneOffset.UTC).year }.distinct().sortedDescending().map { year ->
        val at = requested[year]
        val video = recapPath(uid, year).takeIf { it in uploads }
        obj("id" to year.toString(), "year" to year, "countdownEnd" to null, "queuePosition" to at?.let { queue.indexOf(it) + 1 },
            "videoUrl" to video?.let(::mediaUrl), "generationWindowEnd" to null,
            "videoStatus" to when { video != null -> "done"; at != null -> "pending"; else -> "nonexistent" })
    }
}

private fun tokenReply(tokens: Pair<String, String>) = ok(obj(
    "token_type" to "Bearer", "access_token" to tokens.first, "expires_in" to StubServer.TOKEN_SECONDS,
    "scope" to "evraro", "refresh_token" to tokens.second,
))

private fun StubStore.sendSms(phone: String): String =
    (1..6).joinToString("") { Random.nextInt(10).toString() }.also { smsOutbox.getOrPut(phone) { mutableListOf() } += it }

private fun StubStore.term(p: Person, code: String) = obj(
    "code" to code, "status" to (p.terms[code]?.first ?: "PENDING"), "signedAt" to p.terms[code]?.second,
    "version" to "1", "termUrl" to "${StubServer.baseUrl}legal/$code",
)

private fun StubStore.lastPostsOf(uid: String): List<Post> {
    val moment = people[uid]?.let { lastMoment(it.region) } ?: return emptyList()
    return posts.filter { it.userId == uid && it.moment == moment }
}

internal val routes: List<Route> = listOf(
    // ---- TokenApi: the grant is told by the body's fields ----
    Route("POST", "token", open = true) { call ->
        val refresh = call.str("refresh_token")
        val code = call.str("code")
        val firebaseToken = call.str("token")
        val phone = call.str("phone_number")
        when {
            refresh != null -> refreshTokens.remove(refresh)?.let { tokenReply(tokens(it)) }
                ?: fail(400, "invalid_grant", "unknown refresh token")
            code != null && phone != null ->
                if (smsOutbox[phone]?.lastOrNull() == code) { smsOutbox.remove(phone); tokenReply(tokens(StubServer.idOf(phone))) }
                else fail(400, "invalid-code", "wrong code")
            firebaseToken != null -> firebaseToken.takeIf { it.startsWith(StubServer.FIREBASE_TOKEN_PREFIX) }
                ?.removePrefix(StubServer.FIREBASE_TOKEN_PREFIX)?.takeIf { it.isNotBlank() }
                ?.let { tokenReply(tokens(it)) } ?: fail(401, "invalid-token", "not a Firebase ID token")
            phone != null -> { sendSms(phone); done() }
            else -> fail(400, "invalid_request", "no grant")
        }
    },
    // ---- VonageCodeApi: statuses "0" sent/right, "10" already sent, "16" wrong code, "6" unknown request ----
    Route("POST", "vonage/request-code", open = true) { call ->
        val phone = call.str("phoneNumber")!!
        // A request stays here until it is checked or cancelled and never lapses, unlike Vonage
        // Verify, where an unchecked request expires after some minutes.
        vonageRequests.entries.firstOrNull { it.value.first == phone }
            ?.let { ok(obj("vonageRequestId" to it.key, "status" to "10", "errorText" to "Concurrent verifications to the same number are not allowed")) }
            ?: UUID.randomUUID().toString().let { id -> vonageRequests[id] = phone to sendSms(phone); ok(obj("vonageRequestId" to id, "status" to "0")) }
    },
    Route("POST", "vonage/check-code", open = true) { call ->
        val request = vonageRequests[call.str("vonageRequestId")]
        when {
            request == null -> ok(obj("status" to "6", "errorText" to "The request could not be found or has been verified already"))
            // A wrong code only gives status 16 and leaves the request open however often it is
            // sent, unlike Vonage Verify, which ends the request with status 17 after three wrong
            // codes.
            request.second != call.str("code") -> ok(obj("status" to "16", "errorText" to "The code provided does not match the expected value"))
            else -> {
                vonageRequests.remove(call.str("vonageRequestId"))
                ok(obj("status" to "0", "token" to StubServer.CUSTOM_TOKEN_PREFIX + StubServer.idOf(request.first)))
            }
        }
    },
    Route("POST", "vonage/cancel-code", open = true) { call ->
        if (vonageRequests.remove(call.str("vonageRequestId")) != null) ok(obj("status" to "0"))
        else ok(obj("status" to "6", "errorText" to "The request could not be found or has been verified already"))
    },

    // ---- PersonService ----
    Route("GET", "person/me") { call -> me(call)?.let { ok(profile(it)) } ?: profileMissing() },
    Route("PATCH", "person/me") { call ->
        val username = call.str("username")!!
        if (people.values.any { it.username.equals(username, true) && it.id != call.uid }) return@Route fail(409, "username-not-available", "username taken")
        val p = people.getOrPut(call.uid!!) { Person(call.uid!!, username, null) }
        p.username = username
        p.fullname = call.str("fullname")
        // The app sends a date ("2000-04-05") and reads the profile's birthdate back as an instant.
        p.birthdate = call.str("birthdate")?.let { if ('T' in it) it else "${it}T00:00:00Z" }
        call.str("deviceId")?.let { id ->
            p.devices.removeAll { call.str("deviceId", it) == id }
            p.devices += JsonObject(call.json.filterKeys { it in listOf("clientVersion", "device", "deviceId", "pushToken", "language", "platform") })
        }
        ok(profile(p))
    },
    Route("POST", "person/me") { call ->
        val p = me(call) ?: return@Route profileMissing()
        // A blank username or birthdate is one the app leaves as it is.
        call.str("username")?.takeIf { it.isNotBlank() }?.let { p.username = it }
        call.str("birthdate")?.takeIf { it.isNotBlank() }?.let { p.birthdate = it }
        call.str("fullname")?.let { p.fullname = it }
        call.str("biography")?.let { p.biography = it }
        call.str("location")?.let { p.location = it }
        ok(profile(p))
    },
    Route("POST", "person/me/username") { call ->
        val p = me(call) ?: return@Route profileMissing()
        val username = call.str("username") ?: return@Route fail(400, "invalid-username", "no username")
        if (people.values.any { it.username.equals(username, true) && it.id != p.id }) return@Route fail(409, "username-not-available", "username taken")
        p.username = username
        ok(profile(p))
    },
    Route("POST", "person/me/birthdate") { call ->
        val p = me(call) ?: return@Route profileMissing()
        p.birthdate = call.str("birthdate")
        ok(profile(p))
    },
    Route("POST", "person/me/region") { call ->
        val p = me(call) ?: return@Route profileMissing()
        if (p.regionChangedOn == today()) return@Route fail(400, "cant-change-region-today", "region already changed today")
        p.region = call.str("timezone")!!
        p.regionChangedOn = today()
        ok(profile(p))
    },
    Route("DELETE", "person/me") { call ->
        val p = me(call) ?: return@Route profileMissing()
        if (p.deleteScheduledAt != null) return@Route fail(400, "account-deleting-already-in-process", "deletion already scheduled")
        p.deleteScheduledAt = Instant.now().plusSeconds(15 * 24 * 3600L)
        ok(profile(p))
    },
    Route("POST", "person/me/cancel-delete") { call ->
        val p = me(call) ?: return@Route profileMissing()
        if (p.deleteScheduledAt == null) return@Route fail(400, "account-not-in-deleting-process", "no deletion scheduled")
        p.deleteScheduledAt = null
        ok(profile(p))
    },
    Route("PUT", "person/me/profile-picture") { call ->
        val p = me(call) ?: return@Route profileMissing()
        val bytes = call.part("file") ?: return@Route fail(400, "missing-file", "no file part")
        p.profilePicture = storeImage("Photos/${p.id}/profile/${UUID.randomUUID()}.webp", bytes, "image/webp")
        ok(profile(p))
    },
    Route("DELETE", "person/me/profile-picture") { call ->
        val p = me(call) ?: return@Route profileMissing()
        p.profilePicture = null
        ok(profile(p))
    },
    Route("PUT", "notification/push-tokens/me") { call ->
        people[call.uid]?.pushInfo = call.json
        done()
    },
    Route("PUT", "person/me/realmojis") { call ->
        val p = me(call) ?: return@Route profileMissing()
        p.realmojis[call.str("emoji")!!] = media(call, call.json["media"]!!.jsonObject)
        ok(profile(p))
    },
    Route("DELETE", "person/me/realmojis") { call ->
        val p = me(call) ?: return@Route profileMissing()
        p.realmojis.remove(call.str("emoji"))
        ok(profile(p))
    },
    Route("GET", "person/me/zendesk") { call ->
        val p = me(call) ?: return@Route profileMissing()
        ok(obj("myZendeskId" to "zendesk-${p.id}"))
    },

    // ---- RegionsApi ----
    Route("GET", "regions") { _ -> ok(json(REGIONS.map { (code, name) -> obj("code" to code, "name" to name) })) },

    // ---- ProfileApi ----
    Route("GET", "search/profile") { call ->
        val query = call.query["query"].orEmpty()
        val found = people.values.filter {
            it.id != call.uid && !isBlocked(it.id, call.uid!!) &&
                (it.username.contains(query, true) || it.fullname?.contains(query, true) == true)
        }
        friendsPage(call.uid!!, found, null)
    },
    Route("GET", "person/profiles/{userId}") { call ->
        val p = people[call.param("userId")]?.takeUnless { isBlocked(it.id, call.uid!!) }
            ?: return@Route fail(404, "user-not-found", "no such user")
        val common = commonFriends(call.uid!!, p.id)
        ok(obj("id" to p.id, "username" to p.username, "fullname" to p.fullname, "profilePicture" to p.profilePicture.json(),
            "biography" to p.biography, "location" to p.location, "isRealPeople" to p.isRealPeople,
            "relationship" to if (p.id == call.uid) null else obj("status" to status(call.uid!!, p.id),
                "commonFriends" to obj("sample" to common.take(5).map { it.basic() }, "total" to common.size),
                "friendedAt" to friendsOf(call.uid!!)[p.id])))
    },

    // ---- RelationshipApi ----
    Route("GET", "relationships/friends") { call ->
        friendsPage(call.uid!!, friendsOf(call.uid!!).keys.mapNotNull(::person), call.query["page"])
    },
    // The app sends each number of its address book hashed (SHA-256, hex); a person whose number hashes
    // to one of them comes back with that hash.
    Route("POST", "relationships/contacts") { call ->
        val hashes = call.strings("phoneNumbers").toSet()
        ok(json(people.values.filter { it.id != call.uid && it.phoneNumber?.let(::sha256) in hashes && !isBlocked(it.id, call.uid!!) }
            .map { JsonObject(friend(it, call.uid!!) + obj("hashedPhoneNumber" to sha256(it.phoneNumber!!))) }))
    },
    Route("PATCH", "relationships/friend-requests/{uid}") { call ->
        val me = call.uid!!
        val other = people[call.param("uid")] ?: return@Route fail(404, "user-not-found", "no such user")
        when (call.str("status")) {
            "accepted" -> if (requests.containsKey(other.id to me)) befriend(me, other.id)
                else return@Route fail(404, "friend-request-not-found", "no request from this user")
            "rejected" -> requests.remove(other.id to me) ?: return@Route fail(404, "friend-request-not-found", "no request from this user")
            "canceled" -> requests.remove(me to other.id) ?: return@Route fail(404, "friend-request-not-found", "no request to this user")
            else -> return@Route fail(400, "invalid-status", "unknown status")
        }
        ok(friend(other, me, status(me, other.id) ?: call.str("status")))
    },
    Route("POST", "relationships/friend-requests") { call ->
        val me = call.uid!!
        val other = people[call.str("userId")]?.takeUnless { it.id == me || isBlocked(it.id, me) }
            ?: return@Route fail(404, "user-not-found", "no such user")
        when {
            areFriends(me, other.id) -> Unit
            requests.containsKey(other.id to me) -> befriend(me, other.id)
            requests.keys.count { it.first == me } >= maxPendingRequests ->
                return@Route fail(400, "too-many-friend-requests-pending", "you have too many pending friend requests")
            requests.keys.count { it.second == other.id } >= maxPendingRequests ->
                return@Route fail(400, "friend-has-too-many-friend-requests-pending", "this user has too many pending friend requests")
            else -> requests[me to other.id] = Instant.now()
        }
        ok(friend(other, me))
    },
    Route("DELETE", "relationships/suggestions/{userId}") { call ->
        hiddenSuggestions.getOrPut(call.uid!!) { mutableSetOf() } += call.param("userId")
        done()
    },
    Route("DELETE", "relationships/suggestions/hidden/{userId}") { call ->
        hiddenSuggestions[call.uid!!]?.remove(call.param("userId"))
        done()
    },
    Route("GET", "relationships/friend-requests/received") { call ->
        friendsPage(call.uid!!, requests.keys.filter { it.second == call.uid }.mapNotNull { person(it.first) }, call.query["page"])
    },
    Route("GET", "relationships/friend-requests/sent") { call ->
        friendsPage(call.uid!!, requests.keys.filter { it.first == call.uid }.mapNotNull { person(it.second) }, call.query["page"])
    },
    Route("GET", "relationships/suggestions/hidden") { call ->
        friendsPage(call.uid!!, hiddenSuggestions[call.uid!!].orEmpty().mapNotNull(::person), call.query["page"])
    },
    Route("GET", "relationships/suggestions") { call ->
        val me = call.uid!!
        val hidden = hiddenSuggestions[me].orEmpty()
        val suggested = friendsOf(me).keys.flatMap { friendsOf(it).keys }.distinct()
            .filter { it != me && status(me, it) == null && it !in hidden && !isBlocked(it, me) }
            .mapNotNull(::person).sortedByDescending { commonFriends(me, it.id).size }
        friendsPage(me, suggested, call.query["page"])
    },
    Route("DELETE", "relationships/friends/{uid}") { call ->
        unfriend(call.uid!!, call.param("uid"))
        done()
    },
    Route("GET", "relationships/friends/common/{otherUserId}") { call ->
        friendsPage(call.uid!!, commonFriends(call.uid!!, call.param("otherUserId")), call.query["page"])
    },

    // ---- UploadApi (signed URLs) and the uploads themselves ----
    Route("GET", "content/posts/upload-url") { call ->
        val mime = call.query["mimeType"] ?: "image/webp"
        ok(obj("data" to listOf(signedUrl(call.uid!!, mime), signedUrl(call.uid!!, mime))))
    },
    Route("GET", "person/realmojis/upload-url") { call ->
        ok(obj("data" to signedUrl(call.uid!!, call.query["mimeType"] ?: "image/webp")))
    },
    *listOf("PUT", "POST").map { method ->
        Route(method, "upload/{path...}", open = true) { call ->
            val path = call.param("path")
            if (!signedUploads.remove("$path?${call.query["signature"]}")) return@Route fail(403, "invalid-signature", "not a signed URL")
            uploads[path] = Upload(call.headers.getFirst("Content-Type"), call.body)
            done()
        }
    }.toTypedArray(),
    Route("GET", "media/{path...}", open = true) { call ->
        uploads[call.param("path")]?.let { Reply(200, it.bytes, it.contentType ?: "application/octet-stream") }
            ?: fail(404, "not-found", "no such file")
    },

    // ---- PostApi ----
    Route("POST", "content/posts") { call ->
        val p = me(call) ?: return@Route profileMissing()
        val moment = lastMoment(p.region)
        val mine = posts.filter { it.userId == p.id && it.moment == moment }
        if (mine.size >= MAX_POSTS_PER_MOMENT) return@Route fail(403, "max-posts-reached", "no post left for this moment")
        if (refusedPostUploads > 0) return@Route fail(500, "internal-error", "post refused").also { refusedPostUploads-- }
        val location = call.json["location"]?.takeIf { it is JsonObject }?.jsonObject
        val post = Post(
            UUID.randomUUID().toString(), p.id, moment, media(call, call.json["backCamera"]!!.jsonObject),
            media(call, call.json["frontCamera"]!!.jsonObject), Instant.parse(call.str("takenAt")!!),
            call.str("isLate") == "true", call.strings("visibility"), call.str("retakeCounter")?.toInt() ?: 0,
            location?.let { call.str("latitude", it)!!.toDouble() to call.str("longitude", it)!!.toDouble() },
            call.json["music"]?.takeIf { it is JsonObject }?.jsonObject, mine.isEmpty(),
        )
        posts += post
        ok(myPost(post))
    },
    Route("DELETE", "content/posts") { call ->
        posts.removeAll(lastPostsOf(call.uid!!).toSet())
        done()
    },
    Route("DELETE", "content/posts/{postId}") { call ->
        val post = posts.firstOrNull { it.id == call.param("postId") } ?: return@Route fail(404, "already-deleted", "no such post")
        if (post.userId != call.uid) return@Route fail(403, "forbidden", "not your post")
        posts -= post
        done()
    },
    Route("PATCH", "content/posts/visibility") { call ->
        lastPostsOf(call.uid!!).forEach { it.visibility = listOf(call.str("visibility")!!) }
        done()
    },
    Route("PATCH", "content/posts/caption/{postId}") { call ->
        val post = posts.firstOrNull { it.id == call.param("postId") && it.userId == call.uid } ?: return@Route fail(404, "already-deleted", "no such post")
        post.caption = call.str("caption")
        done()
    },

    // ---- PostInteractionApi ----
    Route("POST", "content/screenshots") { call ->
        val post = visiblePost(call) ?: return@Route fail(404, "post-not-found", "no such post")
        post.screenshots += Screenshot(UUID.randomUUID().toString(), call.uid!!, Instant.now())
        done()
    },
    Route("PUT", "content/realmojis") { call ->
        val p = me(call) ?: return@Route profileMissing()
        val post = visiblePost(call) ?: return@Route fail(404, "post-not-found", "no such post")
        val emoji = call.str("emoji")!!
        val media = p.realmojis[emoji] ?: return@Route fail(404, "realmoji-not-found", "no realmoji for $emoji")
        post.realmojis.removeAll { it.userId == p.id && !it.isInstant }
        val r = Realmoji(UUID.randomUUID().toString(), p.id, emoji, media, false, Instant.now()).also { post.realmojis += it }
        ok(obj("id" to r.id, "user" to p.basic(), "emoji" to r.emoji, "isInstant" to false, "media" to media.json("heigh"), "postedAt" to r.postedAt))
    },
    Route("PUT", "content/realmojis/instant") { call ->
        val p = me(call) ?: return@Route profileMissing()
        val post = visiblePost(call) ?: return@Route fail(404, "post-not-found", "no such post")
        val media = media(call, call.json["media"]!!.jsonObject)
        val r = Realmoji(UUID.randomUUID().toString(), p.id, ReactionType.Instant.emoji, media, true, Instant.now()).also { post.realmojis += it }
        ok(obj("id" to r.id, "user" to p.basic(), "emoji" to r.emoji, "isInstant" to true, "media" to media.json("heigh"), "postedAt" to r.postedAt))
    },
    Route("DELETE", "content/realmojis") { call ->
        val post = visiblePost(call) ?: return@Route fail(404, "post-not-found", "no such post")
        val ids = call.strings("zensadexIds").toSet()
        post.realmojis.removeAll { it.id in ids && (it.userId == call.uid || post.userId == call.uid) }
        done()
    },
    Route("POST", "content/comments") { call ->
        val p = me(call) ?: return@Route profileMissing()
        val post = visiblePost(call) ?: return@Route fail(404, "post-not-found", "no such post")
        val c = Comment(UUID.randomUUID().toString(), p.id, call.str("content")!!, Instant.now()).also { post.comments += it }
        ok(obj("id" to c.id, "user" to p.basic(), "postedAt" to c.postedAt, "content" to c.content))
    },
    Route("DELETE", "content/comments") { call ->
        val post = visiblePost(call) ?: return@Route fail(404, "post-not-found", "no such post")
        val ids = call.strings("commentIds").toSet()
        post.comments.removeAll { it.id in ids && (it.userId == call.uid || post.userId == call.uid) }
        done()
    },
    Route("GET", "feeds/friends-v1") { call ->
        val p = me(call) ?: return@Route profileMissing()
        val moment = lastMoment(p.region)
        val mine = lastPostsOf(p.id)
        val friendsPosts = friendsOf(p.id).keys.filter { !isBlocked(it, p.id) }.mapNotNull(::person).mapNotNull { f ->
            lastPostsOf(f.id).takeIf { it.isNotEmpty() }?.let { list ->
                obj("user" to f.basic(), "momentId" to list.first().moment.id, "region" to f.region, "isBirthday" to isBirthday(f),
                    "posts" to list.map { remotePost(it) })
            }
        }
        ok(obj(
            "userPosts" to mine.takeIf { it.isNotEmpty() }?.let { list ->
                obj("user" to p.basic(), "momentId" to moment.id, "region" to p.region, "isBirthday" to isBirthday(p), "posts" to list.map { remotePost(it) })
            },
            "friendsPosts" to friendsPosts, "remainingPosts" to MAX_POSTS_PER_MOMENT - mine.size, "maxPostsPerMoment" to MAX_POSTS_PER_MOMENT,
        ))
    },
    Route("GET", "feeds/friends-of-friends") { call ->
        val me = call.uid!!
        val fof = friendsOf(me).keys.flatMap { friendsOf(it).keys }.toSet().filter { it != me && !areFriends(me, it) && !isBlocked(it, me) }
        val list = fof.flatMap(::lastPostsOf).filter { "friends-of-friends" in it.visibility || "public" in it.visibility }
            .sortedByDescending { it.createdAt }
        val from = call.query["page"]?.toIntOrNull() ?: 0
        val (items, next) = page(list, call.query["page"])
        ok(obj("data" to items.map { fofPost(it, me) }, "prev" to if (from > 0) maxOf(0, from - PAGE).toString() else null, "next" to next))
    },
    Route("GET", "feeds/discovery") { call ->
        val list = posts.filter { "public" in it.visibility && it.userId != call.uid && !isBlocked(it.userId, call.uid!!) && people.containsKey(it.userId) }
            .sortedByDescending { it.createdAt }
        val (items, next) = page(list, call.query["lastIndex"], call.query["limit"]?.toIntOrNull() ?: PAGE)
        ok(obj("posts" to items.map { discoveryPost(it) }, "lastIndex" to next))
    },

    // ---- MemoriesApi: one memory per day, the main post of that day ----
    Route("GET", "feeds/memories") { call ->
        val days = posts.filter { it.userId == call.uid && !it.memoryDeleted }.sortedByDescending { it.takenAt }
            .groupBy { it.takenAt.atZone(ZoneOffset.UTC).toLocalDate() }.map { (day, list) -> day to (list.firstOrNull { it.isMain } ?: list.first()) }
        val from = call.query["from"]?.toIntOrNull() ?: 0
        val (items, next) = page(days, call.query["from"], call.query["limit"]?.toIntOrNull() ?: PAGE)
        ok(obj("prev" to if (from > 0) maxOf(0, from - PAGE).toString() else null, "next" to next, "data" to items.map { (day, post) ->
            obj("id" to post.id, "thumbnail" to post.primary.json(), "primary" to post.primary.json(), "secondary" to post.secondary.json(),
                "isLate" to post.isLate, "memoryDay" to day.toString(),
                "location" to post.location?.let { obj("longitude" to it.second, "latitude" to it.first) })
        }))
    },
    Route("DELETE", "feeds/memories/{id}") { call ->
        val post = posts.firstOrNull { it.id == call.param("id") && it.userId == call.uid } ?: return@Route fail(404, "already-deleted", "no such memory")
        post.memoryDeleted = true
        done()
    },
    Route("POST", "feeds/memories/video/{videoId}") { call ->
        val year = call.param("videoId").toIntOrNull()
        if (videos(call.uid!!).none { it["year"].toString() == year.toString() }) return@Route fail(404, "video-not-found", "no memories that year")
        videoRequests.getOrPut(call.uid!!) { mutableMapOf() }.putIfAbsent(year!!, Instant.now())
        ok(videos(call.uid!!).first { it["year"].toString() == year.toString() })
    },
    Route("GET", "feeds/memories/videos") { call -> ok(obj("videos" to videos(call.uid!!))) },
    Route("DELETE", "feeds/memories/videos/{videoId}") { call ->
        videoRequests[call.uid!!]?.remove(call.param("videoId").toIntOrNull())
        call.param("videoId").toIntOrNull()?.let { uploads.remove(recapPath(call.uid!!, it)) }
        done()
    },

    // ---- ModerationApi ----
    Route("POST", "moderation/reports/post") { call -> reports += JsonObject(call.json + ("reporter" to json(call.uid))); done() },
    Route("POST", "moderation/reports/profile") { call -> reports += JsonObject(call.json + ("reporter" to json(call.uid))); done() },
    Route("GET", "moderation/block-users") { call ->
        if (refusedBlockedUsersPages > 0) return@Route fail(500, "internal-error", "blocked users refused").also { refusedBlockedUsersPages-- }
        val (items, next) = page(blocks[call.uid!!].orEmpty().entries.toList(), call.query["page"])
        ok(obj("next" to next, "data" to items.mapNotNull { (id, at) -> people[id]?.let { obj("blockedAt" to at, "user" to it.basic("isRealPeople" to it.isRealPeople)) } }))
    },
    Route("POST", "moderation/block-users") { call ->
        val me = call.uid!!
        val other = call.str("blockedUserId")!!
        blocks.getOrPut(me) { mutableMapOf() }[other] = Instant.now()
        unfriend(me, other)
        requests.remove(me to other)
        requests.remove(other to me)
        done()
    },
    Route("DELETE", "moderation/block-users/{blockedUserId}") { call ->
        blocks[call.uid!!]?.remove(call.param("blockedUserId"))
        done()
    },

    // ---- TermsApi ----
    Route("GET", "terms") { call ->
        val p = me(call) ?: return@Route profileMissing()
        ok(obj("data" to TERMS.map { term(p, it) }))
    },
    Route("GET", "terms/{code}") { call ->
        val p = me(call) ?: return@Route profileMissing()
        if (call.param("code") !in TERMS) fail(404, "term-not-found", "no such term") else ok(term(p, call.param("code")))
    },
    Route("PUT", "terms/{code}") { call ->
        val p = me(call) ?: return@Route profileMissing()
        if (call.param("code") !in TERMS) return@Route fail(404, "term-not-found", "no such term")
        p.terms[call.param("code")] = call.str("status")!! to Instant.now()
        ok(term(p, call.param("code")))
    },
    Route("GET", "legal/{code}", open = true) { call ->
        Reply(200, "EvraRo ${call.param("code")}, version 1".toByteArray(), "text/plain")
    },

    // ---- SettingsApi and PushSettingsApi ----
    Route("GET", "settings") { call ->
        val p = me(call)
        ok(obj(
            "mandatoryVersions" to obj("android" to androidMandatoryVersion), "recommendedVersions" to obj("android" to "0.0.0"),
            "storage" to obj("bucket" to "stub"), "polling" to obj("feedsFriends" to 60_000, "moment" to 60_000),
            "featureFlags" to featureFlags, "featureFlagsSettings" to obj("whistler" to obj("friends" to emptyList<String>())),
            "gdpr" to obj("updateDate" to "2024-01-01"),
            "analytics" to obj("batch" to obj("maxLength" to 20, "flushAfterMs" to 30_000), "metrics" to obj("postSustainLookTimeInMs" to 1_000)),
            "userConfiguredSettings" to obj("birthday" to obj("visibility" to (p?.birthdayVisibility ?: "private"))),
        ))
    },
    Route("PATCH", "settings/birthday/visibility") { call ->
        val p = me(call) ?: return@Route profileMissing()
        p.birthdayVisibility = call.str("visibility") ?: "private"
        done()
    },
    Route("GET", "settings/notification-push") { call -> me(call)?.let { ok(it.pushSettings) } ?: profileMissing() },
    Route("PUT", "settings/notification-push") { call ->
        val p = me(call) ?: return@Route profileMissing()
        p.pushSettings = JsonObject(p.pushSettings + call.json.filterValues { it !is kotlinx.serialization.json.JsonNull })
        ok(p.pushSettings)
    },

    // ---- MomentsApi ----
    Route("GET", "evraro/moments/last/{regionCode}") { call ->
        val m = lastMoment(call.param("regionCode"))
        val local = m.start.atZone(ZoneOffset.UTC)
        ok(obj("id" to m.id, "region" to m.region, "startDate" to m.start, "endDate" to m.end, "timezone" to "UTC",
            "localDate" to local.toLocalDate().toString(), "localTime" to local.toLocalTime().withNano(0).toString()))
    },

    // ---- ElreVikApi (parental consent): asked before the account exists, so with no token ----
    Route("POST", "parental-consent-request", open = true) { call ->
        val request = obj("id" to UUID.randomUUID().toString(), "email" to call.str("email"), "status" to "PENDING", "locale" to call.str("locale"))
        parentalConsents[call.str("id", request)!!] = request
        ok(obj("elreVikRequest" to request))
    },
    Route("GET", "parental-consent-request/{id}", open = true) { call ->
        parentalConsents[call.param("id")]?.let { ok(obj("elreVikRequest" to it)) } ?: fail(404, "not-found", "no such request")
    },

    // ---- AnalyticsApi ----
    Route("POST", "analytics/events") { call ->
        call.json["events"]?.let { events -> (events as kotlinx.serialization.json.JsonArray).forEach { analyticsEvents += JsonObject(it.jsonObject + ("from" to json(call.uid))) } }
        done()
    },

    // ---- music SpotifyApi (own server) and SpotifyApi (the music service) ----
    Route("GET", "music/spotify/refresh_token", open = true) { call ->
        spotifyRefreshTokens[call.query["refresh_token"]]?.let { ok(obj("accessToken" to spotifyToken(it), "expiresIn" to StubServer.TOKEN_SECONDS)) }
            ?: fail(401, "invalid-refresh-token", "unknown refresh token")
    },
    Route("GET", "me") { call -> ok(obj("display_name" to (people[call.uid]?.fullname ?: people[call.uid]?.username), "id" to call.uid)) },
    Route("GET", "me/player/currently-playing") { call ->
        playing[call.uid]?.let { ok(obj("is_playing" to true, "item" to it, "currently_playing_type" to "track")) } ?: Reply(204)
    },
    Route("GET", "search") { call ->
        val q = call.query["q"].orEmpty()
        // The query matches anywhere in a stored track's JSON text, ignoring case, and the type
        // and offset parameters are ignored, unlike Spotify's search, which requires type and
        // pages with offset.
        val found = tracks.filter { it.toString().contains(q, true) }.take(call.query["limit"]?.toIntOrNull() ?: PAGE)
        // Each item holds only external_urls, unlike Spotify, whose track objects also carry name,
        // artists, album and more.
        ok(obj("tracks" to obj("items" to found.map { obj("external_urls" to it["external_urls"]) })))
    },
)

private fun sha256(text: String) = java.security.MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
