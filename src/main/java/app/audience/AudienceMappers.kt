package app.audience

import app.entities.Audience
import com.evraro.ft.R

/** The icon of an audience, as the send screen's audience badge shows it. */
fun audienceIcon(audience: Audience): Int = when (audience) {
    Audience.Friends -> R.drawable.my_friends
    Audience.FriendOfFriends -> R.drawable.friends_of_friends
    Audience.Global, Audience.RP -> R.drawable.globe
}

/** The label of an audience, as the send screen's audience badge shows it. */
fun audienceLabel(audience: Audience): Int = when (audience) {
    Audience.Friends -> R.string.camera_audience_friends
    Audience.FriendOfFriends -> R.string.camera_audience_friendOfFriends
    Audience.Global, Audience.RP -> R.string.camera_audience_global
}
