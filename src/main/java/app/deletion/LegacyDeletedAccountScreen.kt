/*
 * Shows the screen for an account that is scheduled for deletion, where the user can restore the
 * account or go on with the deletion. PendingDeletionEntry gets an epoch source and a view model
 * from Koin and works out how many whole days remain before the deletion timestamp. It passes that
 * count, the collected UI state and two callbacks to LegacyDeletedAccountContent. The content
 * composable keeps no state of its own: it draws from its parameters and sends button taps back
 * through the callbacks.
 */
package app.deletion

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evraro.ft.R
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import app.ui2.LottieLoader
import app.destinations.Destination
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import onboarding.restore.VelvaVikProfileState
import app.theme.LocalAppColors as LocalColors
import app.theme.Spacing as spacing
import app.theme.InterFontDefaults.typography
import app.time.EpochSource
import app.time.toInstant
import clicks.rememberDebouncedClick as rememberClickHandler
import onboarding.restoredeletionprofile.viewmodel.RestorePendingDeletionProfileViewModel

@Composable
fun PendingDeletionEntry(timestamp: Long, pendingDeletionFrom: Destination) {
    // Resolved through Koin's get(), which looks the dependency up in the current Koin scope.
    val epochSource: EpochSource = get()
    val vm: RestorePendingDeletionProfileViewModel = koinViewModel()
    val state by vm.uiState.collectAsStateWithLifecycle()
    // remember has no keys, so the day count is computed once when this composable enters the
    // composition and is not recalculated later, even if timestamp changes.
    val count = remember {
        val deletionInstant = Instant.fromEpochMilliseconds(timestamp)
        // daysUntil counts whole days in the system time zone. For example, from 1 Jan 10:00 to 3
        // Jan 09:00 it gives 1, because the second full day is not complete.
        epochSource.toInstant().daysUntil(deletionInstant, TimeZone.currentSystemDefault())
    }
    // Back presses are swallowed while the restore choice is pending.
    BackHandler {}
    // Both callbacks pass pendingDeletionFrom to the view model unchanged.
    LegacyDeletedAccountContent(
        count = count,
        state = state,
        onAcceptRestorePendingDeletionProfile = {
            vm.acceptRestorePendingDeletionProfile(pendingDeletionFrom)
        },
        onRefuseRestorePendingDeletionProfile = {
            vm.refuseRestorePendingDeletionProfile(pendingDeletionFrom)
        },
    )
}

@Composable
fun LegacyDeletedAccountContent(
    count: Int,
    state: VelvaVikProfileState,
    onAcceptRestorePendingDeletionProfile: () -> Unit,
    onRefuseRestorePendingDeletionProfile: () -> Unit,
) {
    val density = LocalDensity.current
    // Turns the navigation bar's bottom inset from pixels into dp, so that the column's bottom
    // padding keeps the buttons clear of the system bar.
    val bottomInset = with(density) { WindowInsets.navigationBars.getBottom(density).toDp() }
    val h = spacing.m
    val v = spacing.xl

    // The horizontal padding h is applied here and again on each Text, so the texts end up inset
    // by 2×h.
    Column(
        Modifier.fillMaxSize().padding(horizontal = h).padding(bottom = bottomInset),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.padding(top = v))
        Image(
            painterResource(R.drawable.warning),
            null,
            Modifier.size(160.dp),
            colorFilter = ColorFilter.tint(LocalColors.current.grayScale.secondary),
        )
        Text(
            stringResource(R.string.legacy_deletedAccount_Title),
            Modifier.fillMaxWidth().padding(top = spacing.l).padding(horizontal = h),
            color = LocalColors.current.primary,
            textAlign = TextAlign.Center,
            style = typography.title.bold,
        )
        Text(
            stringResource(R.string.legacy_deletedAccount_Descriptiond, count),
            Modifier.padding(top = h).padding(horizontal = h),
            color = LocalColors.current.grayScale.secondary,
            textAlign = TextAlign.Center,
            style = typography.body.regular,
        )

        // A weighted spacer takes all the free height and pushes the buttons to the bottom of the
        // screen.
        Spacer(Modifier.weight(1f))
        // While loading, only the restore button is replaced by the loader. The continue-deletion
        // button below stays visible.
        if (state.loading) {
            LottieLoader(tint = LocalColors.current.primary)
        } else {
            Button(
                modifier = Modifier.fillMaxWidth(),
                onClick = rememberClickHandler(onAcceptRestorePendingDeletionProfile),
                contentPadding = PaddingValues(h, h, h, h),
            ) {
                Text(stringResource(R.string.legacy_deletedAccount_RestoreAccountButton))
            }
        }

        Spacer(Modifier.padding(top = h))
        // Having no elevation, a transparent background and a circle shape makes this button look
        // like plain text, a secondary action next to the restore button.
        Button(
            onClick = rememberClickHandler(onRefuseRestorePendingDeletionProfile),
            elevation = null,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
            contentPadding = PaddingValues(h, h, h, h),
        ) {
            Text(stringResource(R.string.legacy_deletedAccount_ContinueDeletionButton))
        }
        // The trailing spacer leaves a gap of h between the last button and the bottom inset.
        Spacer(Modifier.padding(top = h))
    }
}
