/*
 * Defines the analytics event catalogue as subtypes and instances of one open base class that
 * turns constructor arguments into a filtered list of params. Each nested object is a single
 * shared event with no params. Each nested class builds fresh params for every instance from
 * name/value pairs. The vararg constructor passes every value through analyticsValue, so screens,
 * post types and enums arrive as strings. The primary constructor then drops every null, so an
 * optional argument left null is simply absent from the sent event.
 */
package app.analytics.events

import analytics4.AnalyticsParam
import analytics4.PostType
import analytics4.ScreenName

/**
 * An event the app tracks: a name and its params, sent by [AnalyticsRouter] to every sink.
 * Null params are dropped. The nested types are the events the screens and use cases send.
 */
open class AnalyticsEvent(
    override val name: String,
    params: List<AnalyticsParam?>,
) : analytics4.AnalyticsEvent {
    /**
     * Filtering happens once, at construction, so sinks see only non-null params. An event built
     * with every value null, such as ScreenViewed(null), carries an empty list.
     */
    override val params: List<AnalyticsParam> = params.filterNotNull()

    /** Builds the params from name/value pairs; screens, post types and enums go out by name. */
    constructor(name: String, vararg values: Pair<String, Any?>) :
        this(name, values.map { (key, value) -> value?.let { AnalyticsParam(key, analyticsValue(it)) } })

    /**
     * The class is not a data class, so the default toString would print only the class name and a
     * hash. This one prints the event name and the already filtered params.
     */
    override fun toString(): String = "AnalyticsEvent(name=$name, params=$params)"

    object Account {
        /**
         * Events with no params are objects: one shared instance per event, compared by identity,
         * with an empty params list.
         */
        object Logout : AnalyticsEvent("accountLogout")
    }

    object AccountDeletion {
        /**
         * A null date leaves the event with no params at all.
         */
        class Restored(date: String?) : AnalyticsEvent("accountDeletionRestored", "date" to date)
    }

    /**
     * The birthdate is Any?, so it goes out unchanged unless it is a ScreenName, a PostType or an
     * enum, which analyticsValue turns into strings.
     */
    class BirthdateSubmitted(birthdate: Any?) : AnalyticsEvent("birthdateSubmitted", "birthdate" to birthdate)
    object BirthdateScreenViewed : AnalyticsEvent("birthdateScreenViewed")

    object Camera {
        object Opened : AnalyticsEvent("cameraOpened")
        object Dismiss : AnalyticsEvent("cameraDismiss")
    }

    /**
     * Worked example: CaptionEdited(Action.add, 12, null, "p1", null, null) sends action="add",
     * length=12 and postId="p1". momentId, view and postType are dropped because they are null.
     */
    class CaptionEdited(action: Action, length: Int, momentId: String?, postId: String?, view: Any?, postType: Any?) :
        AnalyticsEvent(
            "captionEdited",
            "action" to action,
            "length" to length,
            "momentId" to momentId,
            "postId" to postId,
            "view" to view,
            "postType" to postType,
        ) {
        /**
         * Constants are sent by their names, so renaming one changes the value the sinks receive.
         */
        enum class Action { add, remove, edit }
    }

    object ChangeEmailClicked : AnalyticsEvent("changeEmailClicked")
    class ChangeRegionClicked(region: String?) : AnalyticsEvent("changeRegionClicked", "region" to region)
    object CodeResent : AnalyticsEvent("codeResent")
    /**
     * The screen goes out through ScreenName.analyticsName(), not through its toString.
     */
    class Comment(view: ScreenName) : AnalyticsEvent("comment", "view" to view)
    class ContactUsClick(articleUrl: String) : AnalyticsEvent("contactUsClick", "articleUrl" to articleUrl)
    object ContinueClicked : AnalyticsEvent("continueClicked")
    object ContinueTapped : AnalyticsEvent("continueTapped")

    object DeleteAccount {
        object Screen {
            object Viewed : AnalyticsEvent("deleteAccountScreenViewed")
        }
    }

    class DeletePostComment(postId: String?, momentId: String?, userId: String?, postType: Any?) :
        AnalyticsEvent("deletePostComment", "postId" to postId, "momentId" to momentId, "userId" to userId, "postType" to postType)

    object DeleteScreenViewed : AnalyticsEvent("deleteScreenViewed")
    object ElreVikSent : AnalyticsEvent("elreVikSent")

    object Faq {
        class FaqArticleHelpRequested(articleUrl: String?) :
            AnalyticsEvent("faqArticleHelpRequested", "articleUrl" to articleUrl)
    }

    object FirstNotificationOpened : AnalyticsEvent("firstNotificationOpened")
    object FirstNotificationSent : AnalyticsEvent("firstNotificationSent")
    /**
     * The count is sent as a number. Zero is still sent, because only null values are dropped.
     */
    class FirstNotificationResent(count: Int) : AnalyticsEvent("firstNotificationResent", "count" to count)

    object FriendRequest {
        /**
         * The action is a plain Int code sent as it is; its meaning is fixed by the callers.
         */
        class Cancel(action: Int, view: ScreenName, userId: String) :
            AnalyticsEvent("friendRequestCancel", "action" to action, "view" to view, "userId" to userId)
    }

    class FriendsToFriendsToggled(value: Int) : AnalyticsEvent("friendsToFriendsToggled", "value" to value)
    object FullNameScreenViewed : AnalyticsEvent("fullNameScreenViewed")
    object GarteZoViewed : AnalyticsEvent("garteZoViewed")
    object GridViewSelected : AnalyticsEvent("gridViewSelected")

    object InstantZensaDex {
        object Action {
            /**
             * This is a shared instance held in a property, not a subclass, so every sender of
             * this event passes the same object.
             */
            val TAKE_PHOTO: AnalyticsEvent = AnalyticsEvent("instantZensaDexTakePhoto")
        }
    }

    /**
     * isComplete is sent as a Boolean; both true and false are kept.
     */
    class Login(isComplete: Boolean) : AnalyticsEvent("login", "isComplete" to isComplete)

    object Memories {
        object Loaded : AnalyticsEvent("memoriesLoaded")
        /**
         * The screen name is sent under the key "view", the same key other events use for a
         * screen.
         */
        class ScreenViewed(viewName: ScreenName) : AnalyticsEvent("memoriesScreenViewed", "view" to viewName)
        class GenerateVideo(memory: Any?) : AnalyticsEvent("memoriesGenerateVideo", "memory" to memory)
        class DeleteVideo(memory: Any?) : AnalyticsEvent("memoriesDeleteVideo", "memory" to memory)
        class MemoriesVideoShown(year: Int) : AnalyticsEvent("memoriesVideoShown", "year" to year)
    }

    object MemoriesEnableTapped : AnalyticsEvent("memoriesEnableTapped")
    object MemoriesDisableTapped : AnalyticsEvent("memoriesDisableTapped")

    object Memory {
        class Deleted(id: String?) : AnalyticsEvent("memoryDeleted", "id" to id)
    }

    object Moderation {
        class ReportProfile(reason: Any?, view: Any?, userId: String?) :
            AnalyticsEvent("moderationReportProfile", "reason" to reason, "view" to view, "userId" to userId)
    }

    /**
     * selectedReasons and mediaKind are Any?, so a list or another object goes out unchanged, an
     * enum goes out by its name, and null is dropped.
     */
    class MyPostDeleted(
        momentId: String?,
        postId: String?,
        otherReasonText: String?,
        selectedReasons: Any?,
        mediaKind: Any?,
    ) : AnalyticsEvent(
        "myPostDeleted",
        "momentId" to momentId,
        "postId" to postId,
        "otherReasonText" to otherReasonText,
        "selectedReasons" to selectedReasons,
        "mediaKind" to mediaKind,
    )

    class NoMorePostsDisplayed(size: Int) : AnalyticsEvent("noMorePostsDisplayed", "size" to size)
    object PhoneContinue : AnalyticsEvent("phoneContinue")
    object PhoneNumberSubmitted : AnalyticsEvent("phoneNumberSubmitted")
    object PhoneScreenViewed : AnalyticsEvent("phoneScreenViewed")
    object PhoneValidationViewed : AnalyticsEvent("phoneValidationViewed")

    object Post {
        class Download(isSuccess: Boolean, view: Any?, target: String?, action: Int, postType: Any?) :
            AnalyticsEvent(
                "postDownload",
                "isSuccess" to isSuccess,
                "view" to view,
                "target" to target,
                "action" to action,
                "postType" to postType,
            )
    }

    class PostVisibilityUpdated(visibility: Visibility, postId: String?, momentId: String?, view: Any?, postType: Any?) :
        AnalyticsEvent(
            "postVisibilityUpdated",
            "visibility" to visibility,
            "postId" to postId,
            "momentId" to momentId,
            "view" to view,
            "postType" to postType,
        ) {
        /**
         * Sent by constant name, for example "Fof" or "RP", under the key "visibility".
         */
        enum class Visibility { Friends, Fof, Public, RP }
    }

    object Privacy : AnalyticsEvent("privacy")
    object Terms : AnalyticsEvent("terms")

    object ProfileEvents {
        /** A user action on a profile: the action, the screen it came from and the user it concerns. */
        class ReportEvent(action: Any, screenName: Any?, objectID: String?) :
            AnalyticsEvent("profileReport", "action" to action, "view" to screenName, "userId" to objectID) {
            /**
             * The method goes out by enum name under "action", for example "Profile". All three
             * constructors end in the same three params.
             */
            constructor(method: ReportMethod, screenName: ScreenName, personId: String) :
                this(action = method, screenName = screenName, objectID = personId)

            /**
             * Here the action is an Int code. For an Int argument Kotlin picks this overload over
             * the primary constructor because it is more specific; both give the same params.
             */
            constructor(action: Int, page: ScreenName, userId: String) :
                this(action = action, screenName = page, objectID = userId)
        }
    }

    /**
     * Sent by constant name, so renaming a constant changes the reported value.
     */
    enum class ReportMethod { Profile, Post }

    class ProfilePictureUpdated(isSuccess: Boolean, type: Any?) :
        AnalyticsEvent("profilePictureUpdated", "isSuccess" to isSuccess, "type" to type)

    class ProfileViewedEvent(uid: String?, context: Any?) :
        AnalyticsEvent("profileViewed", "uid" to uid, "context" to context)

    class ProviderRequested(provider: Any?) : AnalyticsEvent("providerRequested", "provider" to provider)
    class RegionSelected(region: String?) : AnalyticsEvent("regionSelected", "region" to region)

    object RegionEvents {
        /** The user's region; the router also sets it on every sink. */
        class Region(val region: String) : AnalyticsEvent("region", "region" to region)
    }

    object Relationship {
        class FriendRequestAction(action: Int, view: Any?, userId: String?) :
            AnalyticsEvent("friendRequestAction", "action" to action, "view" to view, "userId" to userId)
    }

    object Report {
        class Post(postType: Any?, view: Any?, reason: Any?, postId: String?, momentId: String?, userId: String?) :
            AnalyticsEvent(
                "reportPost",
                "postType" to postType,
                "view" to view,
                "reason" to reason,
                "postId" to postId,
                "momentId" to momentId,
                "userId" to userId,
            )
    }

    object Reset : AnalyticsEvent("reset")

    object ScreenEvents {
        object SelteBexOpened : AnalyticsEvent("selteBexOpened")
    }

    /** A screen shown; the companion is the event without a screen. */
    class ScreenViewed(screen: Any?) : AnalyticsEvent("screenViewed", "view" to screen) {
        /**
         * Because the companion is itself an event, the bare name ScreenViewed can be passed
         * wherever an AnalyticsEvent is expected.
         */
        companion object : AnalyticsEvent("screenViewed")
    }

    /** A screenshot taken of a profile or of a post. */
    class ScreenshotTaken(screenName: Any?, userId: String?, personId: String?, isMainOnTime: Boolean) :
        AnalyticsEvent(
            "screenshotTaken",
            "view" to screenName,
            "userId" to userId,
            "personId" to personId,
            "isMainOnTime" to isMainOnTime,
        ) {
        /**
         * A null screenName falls back to screen. The post id goes under "userId" and isPublic
         * under "isMainOnTime", while personId is null and therefore dropped. Example: (S, "p1",
         * true, null) sends view=S, userId="p1" and isMainOnTime=true.
         */
        constructor(screen: Any?, postId: String, isPublic: Boolean, screenName: Any?) :
            this(screenName = screenName ?: screen, userId = postId, personId = null, isMainOnTime = isPublic)
    }

    object Screenshoters : AnalyticsEvent("screenshoters")

    class SendComment(postId: String?, userId: String?, momentId: String?, postType: Any?) :
        AnalyticsEvent("sendComment", "postId" to postId, "userId" to userId, "momentId" to momentId, "postType" to postType)

    object SendOptions {
        object Selection {
            /**
             * This is a property rather than an object subtype. The instance is created when
             * SendOptions.Selection is first accessed.
             */
            val selected: AnalyticsEvent = AnalyticsEvent("sendOptionsSelected")
        }
    }

    object Settings {
        object AboutJoinUs : AnalyticsEvent("settingsAboutJoinUs")
        object AboutPrivacy : AnalyticsEvent("settingsAboutPrivacy")
        object AboutTerms : AnalyticsEvent("settingsAboutTerms")
        object HelpFaqClicked : AnalyticsEvent("settingsHelpFaqClicked")
        /**
         * time and reasonCodes are Any?, so a collection or a date object goes out unchanged. An
         * enum goes out by its name.
         */
        class AccountDeletionRequested(time: Any?, reasonText: String?, reasonCodes: Any?) :
            AnalyticsEvent("accountDeletionRequested", "time" to time, "reasonText" to reasonText, "reasonCodes" to reasonCodes)
        class TimezoneChanged(region: Any?) : AnalyticsEvent("settingsTimezoneChanged", "region" to region)
        object Share {
            object Clicked : AnalyticsEvent("settingsShareClicked")
        }
    }

    object SettingsEvent {
        object SettingsNotificationsViewEvent : AnalyticsEvent("settingsNotificationsViewed")
    }

    object Share {
        /**
         * moment is a Boolean and is always sent; entryPoint and type are dropped when they are
         * null.
         */
        class Success(moment: Boolean, entryPoint: Any?, type: String?) :
            AnalyticsEvent("shareSuccess", "moment" to moment, "entryPoint" to entryPoint, "type" to type)
    }

    object Sharing {
        class ProfileLinkShared(sharingOwnLink: Boolean, screenName: Any?, platform: String?) :
            AnalyticsEvent("profileLinkShared", "sharingOwnLink" to sharingOwnLink, "view" to screenName, "platform" to platform)

        class ShareVideo(didFinish: Boolean, componentType: Any?, networkSelected: String?, memory: Any?, originalPost: Any?) :
            AnalyticsEvent(
                "shareVideo",
                "didFinish" to didFinish,
                "componentType" to componentType,
                "networkSelected" to networkSelected,
                "memory" to memory,
                "originalPost" to originalPost,
            )
    }

    class SigninResult(provider: Any?, isSuccess: Boolean) :
        AnalyticsEvent("signinResult", "provider" to provider, "isSuccess" to isSuccess)

    object SuggestionAction {
        /**
         * The view is a non-null ScreenName, so it is always sent through analyticsName(); only
         * userId can be missing.
         */
        class Removed(action: Int, view: ScreenName, userId: String?) :
            AnalyticsEvent("suggestionRemoved", "action" to action, "view" to view, "userId" to userId)
    }

    object UnderAgeBlocked : AnalyticsEvent("underAgeBlocked")
    object UserNameScreenViewed : AnalyticsEvent("userNameScreenViewed")
    object UserNameSubmitted : AnalyticsEvent("userNameSubmitted")

    object UsernameUpdateStarted {
        /**
         * This is a single shared instance reached through the object, like the companion's
         * settingsOpened.
         */
        val instance: AnalyticsEvent = AnalyticsEvent("usernameUpdateStarted")
    }

    object Video {
        class PlayerStateChanged(player: Any?) : AnalyticsEvent("videoPlayerStateChanged", "player" to player)
    }

    object Visibility {
        object Selected : AnalyticsEvent("visibilitySelected")
    }

    object WalkthroughViewed : AnalyticsEvent("walkthroughViewed")

    object walkthrough {
        val skipped: AnalyticsEvent = AnalyticsEvent("walkthroughSkipped")
    }

    object Zensadex {
        class Selected(type: String?) : AnalyticsEvent("zensadexSelected", "type" to type)
        /**
         * The value is a non-null String, so it is always sent. The screen goes under "view", as
         * in the other events.
         */
        class Added(momentId: String?, postId: String?, value: String, toUserId: String?, screenName: Any?, postType: Any?) :
            AnalyticsEvent(
                "zensadexAdded",
                "momentId" to momentId,
                "postId" to postId,
                "value" to value,
                "toUserId" to toUserId,
                "view" to screenName,
                "postType" to postType,
            )

        class AddedToPost(zensaDexId: String?, postId: String?, emoji: String?, postUserId: String?, view: Any?, postType: Any?) :
            AnalyticsEvent(
                "zensadexAddedToPost",
                "zensaDexId" to zensaDexId,
                "postId" to postId,
                "emoji" to emoji,
                "postUserId" to postUserId,
                "view" to view,
                "postType" to postType,
            )

        /**
         * Params follow argument order, so this list starts with postType while AddedToPost starts
         * with zensaDexId. Sinks that keep the order see the two lists differently.
         */
        class RemovedFromPost(postType: Any?, view: Any?, zensaDexId: String?, postId: String?, emoji: String?, postUserId: String?) :
            AnalyticsEvent(
                "zensadexRemovedFromPost",
                "postType" to postType,
                "view" to view,
                "zensaDexId" to zensaDexId,
                "postId" to postId,
                "emoji" to emoji,
                "postUserId" to postUserId,
            )

        class Deleted(emoji: String?) : AnalyticsEvent("zensadexDeleted", "emoji" to emoji)
    }

    companion object {
        /**
         * This instance and FOF_LOADED are created once, with the companion, and carry no params.
         */
        val settingsOpened: AnalyticsEvent = AnalyticsEvent("settingsOpened")
        val FOF_LOADED: AnalyticsEvent = AnalyticsEvent("fofLoaded")

        /**
         * ScreenName and PostType are checked before the general Enum case, so even if either is
         * an enum it still goes out through its own mapping and not by its name. Every other
         * value, such as an Int, a Boolean, a String or a list, is passed through as it is.
         */
        private fun analyticsValue(value: Any): Any = when (value) {
            is ScreenName -> value.analyticsName()
            is PostType -> value.value
            is Enum<*> -> value.name
            else -> value
        }
    }
}
