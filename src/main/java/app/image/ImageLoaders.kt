/*
 * Declares eight loaders and one cache-clearing call for implementations to supply; every other
 * member is a default that returns one of those loaders. Several names lead to the same loader, so
 * screens asking by different names share it.
 */
package app.image

/**
 * The app's image loaders, each with its own disk cache.
 * The functions and extra properties are the names screens ask for a loader by.
 */
interface ImageLoaders {
    val defaultLoader: ImageLoader
    val cameraLoader: ImageLoader
    val memoriesLoader: ImageLoader
    val musicLoader: ImageLoader
    val profileFriendsLoader: ImageLoader
    val realmojisLoader: ImageLoader
    val discoveryLoader: ImageLoader
    val friendTimelineLoader: ImageLoader

    fun clearCaches()

    /**
     * Each of these nine members, down to backgroundLoader, returns defaultLoader.
     */
    fun defaultLoader() = defaultLoader
    fun imageLoader() = defaultLoader
    fun getImageLoader() = defaultLoader
    fun anyImageLoader() = defaultLoader
    fun primary() = defaultLoader
    fun loader() = defaultLoader
    val main get() = defaultLoader
    val inAppMessaging get() = defaultLoader
    val backgroundLoader get() = defaultLoader
    /**
     * Returns friendTimelineLoader; alternateLoader, below, returns discoveryLoader.
     */
    val postImageLoader get() = friendTimelineLoader
    fun alternateLoader() = discoveryLoader
    /**
     * These four members return profileFriendsLoader.
     */
    fun avatarLoader() = profileFriendsLoader
    fun profileImageLoader() = profileFriendsLoader
    fun authorProfileImageLoader() = profileFriendsLoader
    val avatarImageLoader get() = profileFriendsLoader
    /**
     * realmojisLoader is reachable under two names here, musicLoader under three and
     * memoriesLoader under one; cameraLoader has no other name.
     */
    fun zensaDexImageLoader() = realmojisLoader
    val zensaDex get() = realmojisLoader
    fun musicImageLoader() = musicLoader
    fun coverImageLoader() = musicLoader
    val cover get() = musicLoader
    fun memoriesImageLoader() = memoriesLoader
}
