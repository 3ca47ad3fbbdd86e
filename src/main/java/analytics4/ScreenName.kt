/*
 * Lists the app's screens and gives each the name string that analytics reports for it. The
 * analyticsName property forwards to the analyticsName function, so both always return the same
 * string. The function's when covers every constant without an else branch, so adding a screen
 * fails to compile until it gets a name here.
 */
package analytics4

enum class ScreenName {
    TimelineFriends,
    TimelineFriendsGrid,
    TimelineGlobal,
    TimelineFof,
    TimelineRP,
    TimelineFriendsDotMenu,
    TimelineGlobalDotMenu,
    TimelineRpDotMenu,
    TimelineFofDotMenu,

    MutualFriends,

    RelationshipsFriends,
    RelationshipsSuggestions,
    RelationshipsReceived,
    RelationshipsSent,
    RelationshipsSearch,
    RelationshipsBlocked,
    RelationshipsHidden,
    RelationshipsScanContacts,

    ScreenshotList,

    Reactions,

    Memories,
    MemoriesDetailMenu,
    MemoriesVideo,
    MemoriesDetailShareStrip,

    CameraSendEvraro,

    Stats,

    NewZensaDexNotification,
    NewCommentNotification,

    Settings,

    Profile,
    MyProfile,
    ;

    /** The same string, for callers that read it as a property. */
    val analyticsName: String get() = analyticsName()

    /**
     * Most names follow the constant's name: TimelineFriendsGrid drops its prefix to give
     * friendsGrid, and RelationshipsBlocked lowercases its first letter to give
     * relationshipsBlocked.
     */
    fun analyticsName(): String = when (this) {
        TimelineFriends -> "friends"
        TimelineFriendsGrid -> "friendsGrid"
        TimelineGlobal -> "global"
        TimelineFof -> "fof"
        TimelineRP -> ""

        TimelineFriendsDotMenu -> "friendsDotMenu"
        TimelineGlobalDotMenu -> "globalDotMenu"
        TimelineRpDotMenu -> ""
        TimelineFofDotMenu -> "fofDotMenu"

        MutualFriends -> "mutualFriends"

        RelationshipsFriends -> "relationshipsFriends"
        RelationshipsSuggestions -> "relationshipsSuggestions"
        RelationshipsReceived -> "relationshipsReceived"
        RelationshipsSent -> "relationshipsSent"
        RelationshipsSearch -> "relationshipsSearch"
        RelationshipsBlocked -> "relationshipsBlocked"
        RelationshipsHidden -> "relationshipsHidden"
        RelationshipsScanContacts -> "relationshipsScanContacts"

        ScreenshotList -> "screenshotList"

        Reactions -> "reactions"

        Memories -> "memories"
        MemoriesDetailMenu -> "memoriesDetailMenu"
        MemoriesVideo -> "memoriesVideo"
        MemoriesDetailShareStrip -> "memoriesDetailShareStrip"

        // Here the reported name does not follow the constant's name.
        CameraSendEvraro -> "send"

        Stats -> "stats"

        NewZensaDexNotification -> "newZensaDexNotification"
        NewCommentNotification -> "newCommentNotification"

        Settings -> "settings"

        Profile -> "profile"
        MyProfile -> "myProfile"
    }
}
