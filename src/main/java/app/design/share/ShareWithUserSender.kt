/*
 * Shares a link to another user's profile as plain text through the system share chooser. It first
 * records an analytics event, then builds the text from a formatted string and the profile address
 * and starts the chooser from the held context. shareType only decides the analytics platform; the
 * chooser is the same for every type.
 */
package app.design.share

import android.content.Context
import android.content.Intent
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import analytics4.ScreenName
import app.common.StringProvider
import evraro.app.design.startActivitySafely
import com.evraro.ft.R

class ShareWithUserSender(
    private val analytics: AnalyticsSink,
    private val context: Context,
    private val strings: StringProvider
) {

    fun shareWithUser(userName: String, profileScreenName: ScreenName?, shareType: ShareType) {
        // This is tracked before the chooser opens, even if no activity can start. It always
        // reports the link as another user's.
        analytics.track(
            AnalyticsEvent.Sharing.ProfileLinkShared(
                sharingOwnLink = false,
                screenName = profileScreenName,
                platform = shareType.analyticsName
            )
        )
        val link = strings.getFormattedString(R.string.sharing_user_link_other, userName)
        val text = "$link\nhttps://profiles.example/$userName"
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.putExtra(Intent.EXTRA_TEXT, text)
        sendIntent.type = "text/plain"
        val shareIntent = Intent.createChooser(sendIntent, null)
        // NEW_TASK is needed to start an activity from a non-activity context; assigning flags
        // replaces any flags already on the intent.
        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The same chooser opens whatever share type was passed.
        context.startActivitySafely(shareIntent)
    }
}
