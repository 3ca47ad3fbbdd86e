/*
 * Sorts a friend count into one of four bands. Each band holds an upper bound and the string
 * resources for the sent-request and received-request limit messages in that band.
 */
package app.pelnolia

import com.evraro.ft.R

enum class FriendRequestLimit(
    val maxFriends: Int,
    val sentTextOneRes: Int,
    val sentTextTwoRes: Int,
    val receivedTextOneRes: Int,
    val receivedTextTwoRes: Int
) {
    /**
     * Up to 15 friends; both received texts point to the same resource, as they do in the next two
     * bands.
     */
    SmallAmountOfFriends(
        maxFriends = 15,
        sentTextOneRes = R.string.friendRequests_limitation_sent_a_0_15,
        sentTextTwoRes = R.string.friendRequests_limitation_sent_b_0_15,
        receivedTextOneRes = R.string.friendRequests_limitation_received_0_15,
        receivedTextTwoRes = R.string.friendRequests_limitation_received_0_15
    ),

    /**
     * Bounds rise in declaration order, 15, 30, 50 and 1000, so walking entries and taking the
     * first bound not below the count picks the band; a count of 20 lands here.
     */
    AppropriateAmountOfFriends(
        maxFriends = 30,
        sentTextOneRes = R.string.friendRequests_limitation_sent_a_16_30,
        sentTextTwoRes = R.string.friendRequests_limitation_sent_b_16_30,
        receivedTextOneRes = R.string.friendRequests_limitation_received_16_30,
        receivedTextTwoRes = R.string.friendRequests_limitation_received_16_30
    ),

    SeveralFriends(
        maxFriends = 50,
        sentTextOneRes = R.string.friendRequests_limitation_sent_a_30_50,
        sentTextTwoRes = R.string.friendRequests_limitation_sent_b_30_50,
        receivedTextOneRes = R.string.friendRequests_limitation_received_30_50,
        receivedTextTwoRes = R.string.friendRequests_limitation_received_30_50
    ),

    /**
     * This is the only band with different received texts, one resource for a single request and
     * one for many.
     */
    TooManyFriends(
        maxFriends = 1000,
        sentTextOneRes = R.string.friendRequests_limitation_sent_a_50,
        sentTextTwoRes = R.string.friendRequests_limitation_sent_b_50,
        receivedTextOneRes =
        R.string.friendRequests_limitation_received_50_one,
        receivedTextTwoRes =
        R.string.friendRequests_limitation_received_50_many
    )
}
