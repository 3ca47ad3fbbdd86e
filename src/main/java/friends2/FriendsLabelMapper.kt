/*
 * Turns a user into a FofFeedState.NotActivated.Friend entry made of a plain title, an optional
 * subtitle naming mutual friends with those names highlighted, and a photo value.
 */
package friends2

import androidx.compose.ui.text.AnnotatedString
import com.evraro.ft.R
import com.google.android.gms.internal.firebase_auth_api.l7_2
import app.entities.BasicUser
import app.common.StringProvider
import app.common.highlightMatches
import app.report2.ReportDependencies
import fof.ui.state.FofFeedState

class FriendsLabelMapper(
    val repository: ReportDependencies,
    val resources: StringProvider,
) {
    
    fun mapFriendsLabel(user: BasicUser): FofFeedState.NotActivated.Friend {
        // The full name is preferred, and the user name is used only when the full name is null.
        val userName = user.fullName ?: user.userName
        val title = AnnotatedString(userName)
        val friends = user.mutualFriendsList
        
        // A null or empty mutual friends list leaves the subtitle null.
        val subtitle = if (friends.isNullOrEmpty()) {
            null
        } else {
            // A reported count takes precedence, and the list length is used only when that count
            // is null.
            val mutualFriendsCount = user.mutualFriendsCount ?: friends.size
            // The branch follows the list length rather than the count, so a list with one name
            // gives the single-friend string even when the count is larger.
            when (friends.size) {
                1 -> {
                    val friend = friends[0]
                    val userName = friend.userName
                    resources.getFormattedString(R.string.friends_with_1_friend, userName).highlightMatches(
                        matches = listOf(userName)
                    )
                }
                else -> {
                    val userName = friends[0].userName
                    val friend1 = friends[1].userName
                    
                    (if (mutualFriendsCount == 2) {
                        resources.getFormattedString(
                            R.string.friends_with_2_friends,
                            userName,
                            friend1
                        )
                    } else {
                        // Names the first two friends and shows the rest as a number, so two names
                        // with a count of 5 pass 3.
                        resources.getFormattedString(
                            R.string.friends_with_2_friends_and_more,
                            userName,
                            friend1,
                            mutualFriendsCount - 2
                        )
                    }).highlightMatches(
                        matches = listOf(userName, friend1)
                    )
                }
            }
        }
        
        return FofFeedState.NotActivated.Friend(
            title = title,
            subtitle = subtitle,
            photo = l7_2.o(user)
        )
    }
}
