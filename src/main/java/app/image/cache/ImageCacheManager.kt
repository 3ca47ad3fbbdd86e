/*
 * Builds one base Coil loader and derives eight wrapped loaders from it, each with its own disk
 * cache directory and size. Every loader is created lazily on first access to its property.
 * Derived loaders copy the base settings through newBuilder and replace only the disk cache, and
 * the realmojis loader also gains animated decoding. clearCaches builds any loader not yet
 * created, then empties its disk cache.
 */
package app.image.cache

import android.content.Context
import android.os.Build
import app.image.ImageLoaders
import app.image.ImageLoader as StableImageLoader
import app.image.coil.toImageLoader
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.disk.DiskCache
import httpclient.HttpClientProvider
import timber.log.Timber

class ImageCacheManager constructor(
    private val context: Context,
    private val mediaClientProvider: HttpClientProvider
) : ImageLoaders {

    /**
     * Base settings: network calls use the media client, and the disk cache is
     * cacheDir/image_cache, capped at 100 MiB (104,857,600 bytes).
     */
    private val loaderBuilder = ImageLoader.Builder(context).apply {
        callFactory { mediaClientProvider.mediaClient() }
        diskCache {
            DiskCache.Builder()
                .directory(context.cacheDir.resolve("image_cache"))
                .maxSizeBytes(100L * 1024 * 1024)
                .build()
        }
    }

    /**
     * Built once on first use; every other loader starts from this instance, so a change to
     * loaderBuilder reaches all of them unless a loader overrides that setting.
     */
    private val loaderBuilderLazy = lazy { loaderBuilder.build() }
    private val loaderBuilderValue get() = loaderBuilderLazy.value

    // Derives from the shared loader, adding animated image decoding before building
    private val loader = lazy {
        // newBuilder works on a copy, so these decoders are not added to the other loaders.
        loaderBuilderValue.newBuilder().apply {
            components(
                ComponentRegistry.Builder()
                    .apply {
                        // ImageDecoderDecoder needs the platform ImageDecoder API, which arrives
                        // in API 28; older devices fall back to GIF decoding.
                        if (Build.VERSION.SDK_INT >= 28) {
                            add(ImageDecoderDecoder.Factory())
                        } else {
                            add(GifDecoder.Factory())
                        }
                    }
                    .build()
            )
        }.build()
    }

    private val defaultLoaderLazy = lazy {
        // Wraps the base loader unchanged, so it is the exposed loader that uses image_cache.
        loaderBuilderValue.toImageLoader()
    }

    /**
     * Keeps the base settings but uses its own camera_cache directory, capped at 20 MiB
     * (20,971,520 bytes).
     */
    private val cameraLoaderLazy = lazy {
        loaderBuilderValue.newBuilder()
            .diskCache {
                DiskCache.Builder()
                    .directory(context.cacheDir.resolve("camera_cache"))
                    .maxSizeBytes(20L * 1024 * 1024)
                    .build()
            }
            .build()
            .toImageLoader()
    }

    /**
     * No maxSizeBytes is set, so this cache takes the DiskCache.Builder default size; the music
     * and profile-friends loaders do the same.
     */
    private val memoriesLoaderLazy = lazy {
        loaderBuilderValue.newBuilder()
            .diskCache {
                DiskCache.Builder()
                    .directory(context.cacheDir.resolve("memories_cache"))
                    .build()
            }
            .build()
            .toImageLoader()
    }

    private val musicLoaderLazy = lazy {
        loaderBuilderValue.newBuilder()
            .diskCache {
                DiskCache.Builder()
                    .directory(context.cacheDir.resolve("music"))
                    .build()
            }
            .build()
            .toImageLoader()
    }

    private val profileFriendsLoaderLazy = lazy {
        loaderBuilderValue.newBuilder()
            .diskCache {
                DiskCache.Builder()
                    .directory(context.cacheDir.resolve("profile_picture_friends_cache"))
                    .build()
            }
            .build()
            .toImageLoader()
    }

    private val realmojisLoaderLazy = lazy {
        // Starts from the animated-decoding loader rather than the base, so realmojis is the only
        // exposed loader with those decoders.
        loader.value.newBuilder()
            .diskCache {
                DiskCache.Builder()
                    .directory(context.cacheDir.resolve("realmojis_cache"))
                    .maxSizeBytes(100L * 1024 * 1024)
                    .build()
            }
            .build()
            .toImageLoader()
    }

    /**
     * Discovery and friend timeline each get a separate 60 MiB directory, so neither evicts the
     * other's entries.
     */
    private val discoveryLoaderLazy = lazy {
        loaderBuilderValue.newBuilder()
            .diskCache {
                DiskCache.Builder()
                    .directory(context.cacheDir.resolve("discovery_cache"))
                    .maxSizeBytes(60L * 1024 * 1024)
                    .build()
            }
            .build()
            .toImageLoader()
    }

    private val friendTimelineLoaderLazy = lazy {
        loaderBuilderValue.newBuilder()
            .diskCache {
                DiskCache.Builder()
                    .directory(context.cacheDir.resolve("friend_timeline_cache"))
                    .maxSizeBytes(60L * 1024 * 1024)
                    .build()
            }
            .build()
            .toImageLoader()
    }

    /**
     * The first read of any of these properties builds its loader, and builds the base loader too
     * if needed.
     */
    override val memoriesLoader: StableImageLoader
        get() = memoriesLoaderLazy.value

    override val profileFriendsLoader: StableImageLoader
        get() = profileFriendsLoaderLazy.value

    override val discoveryLoader: StableImageLoader
        get() = discoveryLoaderLazy.value

    override val cameraLoader: StableImageLoader
        get() = cameraLoaderLazy.value

    override val defaultLoader: StableImageLoader
        get() = defaultLoaderLazy.value

    override val musicLoader: StableImageLoader
        get() = musicLoaderLazy.value

    override val realmojisLoader: StableImageLoader
        get() = realmojisLoaderLazy.value

    override val friendTimelineLoader: StableImageLoader
        get() = friendTimelineLoaderLazy.value

    @Suppress("TooGenericExceptionCaught")
    override fun clearCaches() {
        // Reading each property builds any loader not yet created before its cache is cleared;
        // only disk caches are emptied here.
        try {
            (defaultLoader as StableImageLoaderCoilImpl).imageLoader.diskCache?.clear()
            (cameraLoader as StableImageLoaderCoilImpl).imageLoader.diskCache?.clear()
            (discoveryLoader as StableImageLoaderCoilImpl).imageLoader.diskCache?.clear()
            (friendTimelineLoader as StableImageLoaderCoilImpl).imageLoader.diskCache?.clear()
            (realmojisLoader as StableImageLoaderCoilImpl).imageLoader.diskCache?.clear()
            (profileFriendsLoader as StableImageLoaderCoilImpl).imageLoader.diskCache?.clear()
            (memoriesLoader as StableImageLoaderCoilImpl).imageLoader.diskCache?.clear()
            (musicLoader as StableImageLoaderCoilImpl).imageLoader.diskCache?.clear()
        } catch (e: Throwable) {
            // All eight clears share one try, so a throw from one skips the clears after it and is
            // only logged at debug level.
            Timber.d(e)
        }
    }
}
