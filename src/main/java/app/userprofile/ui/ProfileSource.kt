/*
 * Identifies the profile to open, either by a loaded ProfilePlaceholder or by a user name with its
 * MentionSource; both carry an optional analytics screen name.
 */
package app.userprofile.ui

import analytics4.ScreenName
import app.entities2.ProfilePlaceholder

sealed interface ProfileSource {
    val fromAnalyticsView: ScreenName?

    data class FromUser(
        val user: ProfilePlaceholder,
        override val fromAnalyticsView: ScreenName?
    ): ProfileSource

    data class FromUserName(
        val userName: String,
        val openType: MentionSource,
        override val fromAnalyticsView: ScreenName?
    ): ProfileSource
}
