/*
 * Collects one-off profile intents and, for ShareProfile, opens the system share chooser with a
 * plain-text message. MyProfileScreen feeds it from the view model's actionFlow inside a
 * LaunchedEffect.
 */
package myprofile

import android.content.Context
import android.content.Intent
import evraro.app.design.startActivitySafely
import kotlinx.coroutines.flow.FlowCollector
import myprofile.viewmodel.MyProfileViewModel

class ShareTextCollector(val context: Context) : FlowCollector<MyProfileViewModel.ProfileIntent> {
	public override suspend fun emit(value: MyProfileViewModel.ProfileIntent) {
		when (value) {
            is MyProfileViewModel.ProfileIntent.ShareProfile -> {
                // Title and body are joined by a newline, e.g. shareTitle "Profile" and textShared
                // "abc" give "Profile\nabc".
                val textToShare = "${value.shareTitle}\n${value.textShared}"
                val shareIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, textToShare)
                    type = "text/plain"
                }
                val intent = Intent.createChooser(shareIntent, null)
                // Starting an activity from a non-Activity context requires this flag, and it is
                // set on the chooser intent because that is the intent actually launched.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivitySafely(intent)
            }
        }
	}
}
