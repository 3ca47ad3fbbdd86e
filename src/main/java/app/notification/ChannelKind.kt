package app.notification

import android.app.NotificationManager
import com.evraro.ft.R

/**
 * The notification channels the app posts to, each with the importance of the notifications sent
 * on it. No channel has its own name or sound resource, so each gets the fallback name and the
 * default sound.
 */
enum class ChannelKind(
    val channelIdRes: Int,
    val importance: Int,
    val nameRes: Int? = null,
    val soundRes: Int? = null,
) {
    Moment(R.string.evraro_moment_notification_channel_id, NotificationManager.IMPORTANCE_HIGH),
    Late(R.string.evraro_late_notification_channel_id, NotificationManager.IMPORTANCE_DEFAULT),
    Comment(R.string.evraro_comment_notification_channel_id, NotificationManager.IMPORTANCE_HIGH),
    ZensaDex(R.string.evraro_zensadex_notification_channel_id, NotificationManager.IMPORTANCE_HIGH),
    FriendRequest(R.string.evraro_friend_request_notification_channel_id, NotificationManager.IMPORTANCE_HIGH),
    CustomerCare(R.string.evraro_customer_care_channel_id, NotificationManager.IMPORTANCE_HIGH),
    Upload(R.string.evraro_upload_notification_channel_id, NotificationManager.IMPORTANCE_MIN),
}
