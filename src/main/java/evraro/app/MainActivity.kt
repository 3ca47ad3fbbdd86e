/*
 * Single activity that hosts Compose content, routes launch and new intents to notification
 * handlers and deep links, checks Google Play services, and feeds touches to a gesture listener.
 * It registers itself with ActivityHolder as soon as it is created. Intent extras go to both
 * notification handlers, while the whole intent goes to the deeplinks view model.
 */
package evraro.app

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.TransactionTooLargeException
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import app.common.ActivityHolder
import app.events2.GestureListener
import app.notification.late.LateNotificationManagerDependencies
import update.FinishActivityAction
import systembars.systemBarsContent
import background.NotificationComponents
import evraro.app.requireuser.ui.viewmodel.RequireUserViewModel
import com.google.android.gms.common.GoogleApiAvailability
import deeplinks.HandleDeeplinksViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : ComponentActivity() {

    private val notificationComponents: NotificationComponents by inject()

    private val deeplinksViewModel: HandleDeeplinksViewModel by viewModel()

    private val lateNotificationDependencies: LateNotificationManagerDependencies by inject()

    private val activityHolder: ActivityHolder by inject()

    private val gestureListener: GestureListener by inject()

    private val requireUserViewModel: RequireUserViewModel by viewModel()

    /**
     * Notification handlers run only when the intent has extras; the deeplinks view model always
     * gets the intent, even when it is null.
     */
    private fun handleIntent(intent: Intent?) {
        intent?.extras?.let {
            lateNotificationDependencies.launchOnLateNotification(it)
            notificationComponents.launchHandleNotification(it) }
        deeplinksViewModel.onNewIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityHolder.setActivity(this)
        // Content is laid out behind the system bars, so the composed content has to handle insets
        // itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            systemBarsContent()
        }
        // A non-null saved state means the activity is being recreated and its launch intent was
        // already handled, so skipping it avoids handling it twice.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this)
        // Any nonzero result shows the library's error dialog; cancelling or dismissing it runs
        // FinishActivityAction, and if no dialog is returned the activity carries on.
        if (resultCode != 0) {
            val callback: (DialogInterface) -> Unit = FinishActivityAction(this)
            val errorDialog = googleApiAvailability.getErrorDialog(this, resultCode, 2404, null)
            if (errorDialog != null) {
                errorDialog.setOnCancelListener(callback)
                errorDialog.setOnDismissListener(callback)
                errorDialog.show()
            }
        }
    }

    /**
     * Intents delivered to the running instance go through the same handling with no saved-state
     * check.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        try {
            super.onSaveInstanceState(outState)
        } catch (e: TransactionTooLargeException) {
            // Saved state is too large to pass; drop it and close the activity
            outState.clear()
            finish()
        }
    }

    /**
     * The listener sees every non-null event but cannot consume it; the return value still comes
     * from the default handling.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            gestureListener.onTouchEvent(event)
        }
        return super.onTouchEvent(event)
    }
}
