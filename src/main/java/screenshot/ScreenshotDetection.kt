/*
 * Watches MediaStore external images for changes and emits the URIs that look like screenshots.
 * Collecting screenshots registers a ContentObserver on the main looper and unregisters it when
 * collection ends. Each newly seen URI is checked on the injected scope, in this order: screenshot
 * support, storage permission, then a query for the file path. That path must contain the public
 * screenshots directory (API 29+) or the word "screenshot", ignoring case. Matches go to the
 * collector through trySend.
 */
package screenshot

import android.annotation.SuppressLint
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.Q
import android.os.Environment
import android.os.Environment.DIRECTORY_SCREENSHOTS
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import app.common.ScreenshotSupport
import app.permissions.PermissionManager
import app.permissions.model.StoragePermission
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

class ScreenshotDetection(
    private val context: Context,
    private val permissionStore: PermissionManager,
    private val preferences: rum.sdk.Logger2,
    private val scope: CoroutineScope
) {
    /**
     * Cold flow, so each collector registers its own observer and the callbacks stop only when
     * that collection is cancelled.
     */
    val screenshots: Flow<Uri> = channelFlow {
        val handler = Handler(Looper.getMainLooper())

        val observer = ScreenshotObserver(this, handler)
        // The true flag also delivers changes for descendant URIs, such as a single image's URI
        // under the collection.
        context.contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            observer
        )
        // Suspends until the collector cancels, so the observer stays registered for exactly the
        // lifetime of the collection.
        awaitClose {
            context.contentResolver.unregisterContentObserver(observer)
        }
    }

    private inner class ScreenshotObserver(
        private val producer: ProducerScope<Uri>, handler: Handler
    ) : ContentObserver(handler) {
        // Media URIs that were already handled, so each change is checked only once
        private val seenUris: LinkedHashSet<Uri> = linkedSetOf()

        override fun onChange(selfChange: Boolean, uri: Uri?) {
            if (uri != null) {
                // Each collector has its own set, never cleared, and a URI is marked
                // before any checks. A URI that fails a check is never looked at again.
                if (!seenUris.contains(uri)) {
                    seenUris.add(uri)
                    // Runs on the class-level scope rather than the producer, so a check may
                    // finish after collection ended, and trySend then fails without throwing.
                    scope.launch {
                        if (!ScreenshotSupport.isSupported) return@launch
                        val hasPermission =
                            BooleanFlow(upstream = permissionStore.isPermissionAccepted(StoragePermission))
                                .first()
                        if (!hasPermission) {
                            return@launch
                        }

                        // Any exception from the query or read becomes a null path, and the URI is
                        // then skipped for good because it is already marked seen.
                        val path = try {
                            val cursor = context.contentResolver.query(
                                uri,
                                arrayOf("_display_name", "_data"),
                                null,
                                null,
                                null
                            )

                            if (cursor == null) null
                            else cursor.use {
                                cursor.moveToFirst()

                                @SuppressLint("Range") val data =
                                    cursor.getString(
                                        cursor.getColumnIndex(
                                            "_data"
                                        )
                                    )
                                cursor.close()
                                data
                            }
                        } catch (x: Exception) {
                            Timber.i("ScreenshotDetection", x.message ?: "")
                            null
                        }
                        if (path != null) {
                            val screenshotTitle1 = "screenshot"
                            val lowerCasePath = path.lowercase()
                            // Below API 29 this is null, so only the name test below can match.
                            val screenshotPath = when {
                                SDK_INT >= Q -> Environment.getExternalStoragePublicDirectory(
                                    DIRECTORY_SCREENSHOTS
                                ).absolutePath
                                else -> null
                            }?.lowercase()

                            // Example: "/DCIM/Camera/Screenshot_1.png" lowercases to a path
                            // containing "screenshot" and matches on any API, while
                            // "/DCIM/Camera/IMG_1.png" matches only if it lies under the
                            // screenshots directory.
                            val matchPath = /**Usual screenshot path**/ ((screenshotPath != null) && lowerCasePath.contains(
                                screenshotPath
                            )) ||
                                    lowerCasePath.contains(screenshotTitle1)

                            if (matchPath) {
                                producer.trySend(uri)
                            }
                        }
                    }
                }
            }
        }
    }
}
