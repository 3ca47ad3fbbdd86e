package app.filepicker

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import kotlin.jvm.internal.Lambda

class LaunchFileLambda(private val launcher: ManagedActivityResultLauncher<String, Uri>) : Lambda<Unit>(0),
    Function0<Unit> {

    override fun invoke() {
        launcher.launch("*/*")
    }
}
