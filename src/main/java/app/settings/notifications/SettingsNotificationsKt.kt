/*
 * Renders the notification settings screen and connects it to a Koin-provided view model.
 * SettingsNotifications collects the view model's UI state, logs a screen-view event and passes
 * that state plus the view model's handlers into SettingsNotificationsContent.
 * SettingsNotificationsContent keeps no state of its own: each toggle shows the checked flag from
 * the state and sends changes back through a callback. The screen only shows new values after the
 * view model emits an updated state. The back and save actions go through the same callback route.
 */
package app.settings.notifications

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.events.AnalyticsEvent
import app.chip.SettingsToggleRow
import app.components.ActionButton
import app.design.bottombar.TransparentTitleTopBar as TitleTopBar
import app.settings.notifications2.SettingsNotificationsState
import app.theme.InterFontDefaults.typography as EvraRoTypography
import app.theme.LocalAppColors as LocalEvraRoColors
import app.theme.Spacing
import com.evraro.ft.R
import notifications.settings.SettingsNotificationsViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Wrapper that holds the state: it gets the view model and wires its state and handlers into the
 * content composable.
 */
@Composable
public fun SettingsNotifications() {
	val viewModel = koinViewModel<SettingsNotificationsViewModel>()
	// The state is collected with the lifecycle, so collection pauses while the lifecycle is below
	// STARTED, and each emitted state triggers recomposition.
	val uiState by viewModel.uiState.collectAsStateWithLifecycle()

	// Logs the screen view once when the screen enters composition
	LaunchedEffect(Unit) {
		// Because the effect is keyed on Unit, recomposition does not re-run it, but leaving and
		// re-entering composition does.
		viewModel.friendsRepository.track(AnalyticsEvent.SettingsEvent.SettingsNotificationsViewEvent);
	}

	// Back pops through profileRepository rather than through a view model method, while every
	// other callback is a view model method reference.
	SettingsNotificationsContent(
		onClickBack = { viewModel.profileRepository.pop(); },
		onClickSave = viewModel::onClickSave,
		state = uiState,
		onMentionChanged = viewModel::onMentionChanged,
		onCommentsChanged = viewModel::onCommentsChanged,
		onFriendRequestChanged = viewModel::onFriendRequestChanged,
		onLateEvraroChanged = viewModel::onLateEvraroChanged,
		onZensadexChanged = viewModel::onZensadexChanged
	)
}

/**
 * Draws the screen for either state: Loading shows only the bars, and Loaded adds the description
 * and five toggle rows.
 */
@Composable
public fun SettingsNotificationsContent(
	onClickBack: () -> Unit,
	onClickSave: () -> Unit,
	state: SettingsNotificationsState,
	onMentionChanged: (Boolean) -> Unit,
	onCommentsChanged: (Boolean) -> Unit,
	onFriendRequestChanged: (Boolean) -> Unit,
	onLateEvraroChanged: (Boolean) -> Unit,
	onZensadexChanged: (Boolean) -> Unit,
) {
	// While Loading, the save button is disabled and shows no progress; when Loaded, both flags
	// come from isSaveButtonEnabled and isSaving. The column applies the Scaffold's top and bottom
	// padding so the content stays clear of both bars.
	Scaffold(
		topBar = {
			TitleTopBar(
				stringResource(R.string.settings_notifications_title),
				onClickBack = onClickBack
			);
		},
		bottomBar = {
			ActionButton(
				buttonText = stringResource(R.string.general_save),
				action = onClickSave,
				enabled = when (state) {
					is SettingsNotificationsState.Loaded -> state.isSaveButtonEnabled
					is SettingsNotificationsState.Loading -> false
				},
				loading = when (state) {
					is SettingsNotificationsState.Loaded -> state.isSaving
					is SettingsNotificationsState.Loading -> false
				}
			);
		}
	) { contentPaddings ->
		Column(modifier = Modifier
			.fillMaxWidth()
			.verticalScroll(rememberScrollState())
			.padding(
				start = Spacing.horizontalPadding,
				top = contentPaddings.calculateTopPadding(),
				end = Spacing.horizontalPadding,
				bottom = contentPaddings.calculateBottomPadding()
			)
		) {
			// In the Loading state the scrolling column stays empty.
			if (state is SettingsNotificationsState.Loaded) {
				Text(
					stringResource(R.string.settings_notifications_description),
					color = LocalEvraRoColors.current.textSecondary,
					style = EvraRoTypography.body.regular
				);

				// This relies on the smart cast to Loaded, so the row fields below can be read
				// without casting.
				val notificationState = state
				// The mentions subtitle is formatted with two friend names, while the other rows
				// use one.
				SettingsToggleRow(
					modifier = Modifier.padding(top = Spacing.rowSpacing),
					iconDrawable = R.drawable.mentions,
					titleLabel = stringResource(R.string.settings_notifications_mentions_row_title),
					subtitleLabel = stringResource(R.string.settings_notifications_mentions_row_footer, notificationState.mentions.randomFriendName1, notificationState.mentions.randomFriendName2),
					isChecked = notificationState.mentions.isChecked,
					onCheckChanged = onMentionChanged
				);
				// isChecked is read from state on each recomposition, so a toggle only shows its
				// new value once onCommentsChanged leads to a new state.
				SettingsToggleRow(
					modifier = Modifier.padding(top = Spacing.rowSpacing),
					iconDrawable = R.drawable.comment,
					titleLabel = stringResource(R.string.general_comment_other),
					subtitleLabel = stringResource(R.string.settings_notifications_comments_row_footer, notificationState.comments.randomFriendName),
					isChecked = notificationState.comments.isChecked,
					onCheckChanged = onCommentsChanged
				);
				// The state field is named friendsRequests and drives the friend request row.
				SettingsToggleRow(
					modifier = Modifier.padding(top = Spacing.rowSpacing),
					iconDrawable = R.drawable.friends_of_friends,
					titleLabel = stringResource(R.string.relationship_friendRequests),
					subtitleLabel = stringResource(R.string.settings_notifications_friendRequests_row_footer, notificationState.friendsRequests.randomFriendName),
					isChecked = notificationState.friendsRequests.isChecked,
					onCheckChanged = onFriendRequestChanged
				);
				// Toggling this row calls onLateEvraroChanged with the new Boolean.
				SettingsToggleRow(
					modifier = Modifier.padding(top = Spacing.rowSpacing),
					iconDrawable = R.drawable.late,
					titleLabel = stringResource(R.string.settings_notifications_lateEvraRo_row_title),
					subtitleLabel = stringResource(R.string.settings_notifications_lateEvraRo_row_footer, notificationState.lateEvraro.randomFriendName),
					isChecked = notificationState.lateEvraro.isChecked,
					onCheckChanged = onLateEvraroChanged
				);
				// The subtitle uses the notification_newrealmoji_text_one string, filled in with
				// one friend name from zensaDex.
				SettingsToggleRow(
					modifier = Modifier.padding(top = Spacing.rowSpacing),
					iconDrawable = R.drawable.reactions,
					titleLabel = stringResource(R.string.general_zensadex_other),
					subtitleLabel = stringResource(R.string.notification_newrealmoji_text_one, notificationState.zensaDex.randomFriendName),
					isChecked = notificationState.zensaDex.isChecked,
					onCheckChanged = onZensadexChanged
				);
			}
		}
	}
}
