/*
 * Renders TimelineTopBar from fixed sample data: a settings model listing a friends card and a
 * public card for DiscoveryPage.Fof carrying the string "new".
 */
package app.feed.topbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.datastore.preferences.protobuf.h1_2
import avatar.AvatarInfo
import discovery.tabs.DiscoveryPage
import app.image.LocalImageLoaders
import com.google.android.gms.internal.firebase_auth_api.toImmutableList
/**
 * FriendsTab is both the first card's tab and a separate argument; each callback slot gets its own
 * do-nothing singleton, so the bar renders with no real actions.
 */
private val TabsPreviewLambda: @Composable () -> Unit = {
	TimelineTopBar(
		SettingsViewModel(
			true,
			AvatarInfo("userName", null),
			(
				listOf(
						SettingsViewModel.CardContent(
							"friends",
							TimelineTab.FriendsTab,
							true,
							null,
							"TIMELINE_TABS_FRIENDS"
						),
						SettingsViewModel.CardContent(
							"public",
							TimelineTab.PublicTab(
								DiscoveryPage.Fof
							),
							false,
							"new",
							"TIMELINE_TABS_PUBLIC"
						)
					)
			).toImmutableList(),
			TimelineTab.FriendsTab,
			null,
			Realmojis.None
		),
		true,
		OneFloatProvider,
		EmptyActionHandler,
		NoOpAction,
		EmptyAction,
		IgnoredAction,
		SkippedAction,
		SilentAction,
		DoNothingAction,
		LocalImageLoaders.current,
		h1_2.y(currentComposer)
	)
}
