package evraro.app

import android.net.Uri
import android.provider.MediaStore
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

/**
 * What the app writes next into the phone's Downloads. The test runs without Robolectric's fake media provider
 * (`robolectric.installFakeMediaProvider` false), so the shadow resolver gives the next insert the id 1 and keeps it.
 */
fun nextDownload(): ByteArrayOutputStream = ByteArrayOutputStream().also { saved ->
    shadowOf(RuntimeEnvironment.getApplication().contentResolver).apply {
        setNextDatabaseIdForInserts(0)
        registerOutputStream(Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, "1"), saved)
    }
}
