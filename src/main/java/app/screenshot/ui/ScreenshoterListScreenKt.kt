/*
 * Shows a list of screenshoters in a Compose screen. ScreenshoterListScreen gets its view model
 * from Koin, logs one analytics event, collects the view model's state, and hosts the content in a
 * Scaffold whose top bar back action pops the view model's navigator. ScreenshoterState picks what
 * to draw from the current state: a loading indicator, a lazy list of ScreenshoterInfoCard
 * entries, a centred action card, or nothing on error. ScreenshoterRow is a clickable row with an
 * avatar and up to three optional text lines.
 */
package app.screenshot.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.design.bottombar.TransparentTitleTopBar as TitleTopBar
import app.image.ImageLoader
import app.image.LocalImageLoaders as LocalImageLoaderProvider
import app.screenshot.model.ScreenshoterUiState
import app.analytics.events.AnalyticsEvent
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors
import app.theme.Spacing
import app.ui.button.ButtonSize
import app.ui.button.ButtonVariant
import app.ui.button.TextButton
import app.ui.loading.LoadingIndicator
import app.ui.model.BasicUserUi
import app.ui.modifier.buttonDefaultWidth
import app.ui.modifier.buttonInsetsPadding
import screenshot2.ScreenshottersViewModel
import avatar.AvatarInfo
import evraro.app.design.AvatarSize
import evraro.app.design.AvatarWithFallback
import com.evraro.ft.R
import org.koin.androidx.compose.koinViewModel

/**
 * Screenshoter list screen.
 */
@Composable
fun ScreenshoterListScreen() {
    val viewModel: ScreenshottersViewModel = koinViewModel<ScreenshottersViewModel>()
    val imageLoaderProvider = LocalImageLoaderProvider.current
    // remember has no keys, so the loader is read once and kept for as long as this screen stays
    // in composition, even if the composition local later provides a different one.
    val imageLoader = remember { imageLoaderProvider.profileFriendsLoader }

    // With a Unit key the event is tracked once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.analyticsTracker.track(AnalyticsEvent.Screenshoters)
    }

    // The State object is passed down instead of its value, so state.value is only read inside
    // ScreenshoterState and a new state recomposes that scope. Collection pauses while the
    // lifecycle is below STARTED.
    val uiState = viewModel.state.collectAsStateWithLifecycle()

    Scaffold(
        topBar = {
            TitleTopBar(
                title = stringResource(R.string.screenshot_screenshoters_title),
                onClickBack = { viewModel.navigator.pop() }
            )
        }
    ) { paddingValues ->
        ScreenshoterState(
            state = uiState,
            paddingValues = paddingValues,
            imageLoader = imageLoader
        )
    }
}

@Composable
fun ScreenshoterState(
    state: State<ScreenshoterUiState>,
    paddingValues: PaddingValues,
    imageLoader: ImageLoader
) {
    // Binding the subject to value smart-casts it in each branch. Error falls through to an empty
    // block, which leaves the content area blank.
    when (val value = state.value) {
        is ScreenshoterUiState.Loading -> {
            // Only the loaded list uses the Scaffold padding. The loading indicator and the action
            // card are laid out without it.
            LoadingIndicator(
                modifier = Modifier
                    .padding(horizontal = Spacing.md)
                    .size(24.dp)
            )
        }
        is ScreenshoterUiState.Loaded -> {
            ScreenshoterLoadedList(
                state = value,
                paddingValues = paddingValues,
                imageLoader = imageLoader
            )
        }
        is ScreenshoterUiState.ActionCard -> {
            ScreenshoterActionCard(
                card = value
            )
        }
        is ScreenshoterUiState.Error -> {
            // Error state - show nothing
        }
    }
}

@Composable
fun ScreenshoterActionCard(
    card: ScreenshoterUiState.ActionCard
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This spacer and the one below both have weight 0.5, so they split the free height
        // evenly. With 400dp free, each gets 200dp, which puts the title halfway down and pushes
        // the button to the bottom.
        Spacer(modifier = Modifier.weight(0.5f))

        // Title
        Text(
            text = stringResource(card.title),
            modifier = Modifier.padding(Spacing.md),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.weight(0.5f))

        // Action button
        TextButton(
            text = stringResource(card.label),
            onClick = card.onClick,
            buttonSize = ButtonSize.Large,
            buttonStyle = ButtonVariant.Primary,
            modifier = Modifier
                .padding(Spacing.md)
                .padding(top = Spacing.sm, bottom = Spacing.md)
                .buttonInsetsPadding()
                .buttonDefaultWidth()
        )
    }
}

@Composable
fun ScreenshoterLoadedList(
    state: ScreenshoterUiState.Loaded,
    paddingValues: PaddingValues,
    imageLoader: ImageLoader
) {
    val listState = rememberLazyListState()

    // The top content padding is the Scaffold's top inset, so the first item starts below the bar.
    // The bottom padding converts the safe-drawing bottom inset from pixels to dp with the current
    // density, so 48px at density 2 becomes 24dp and the last item can scroll clear of the system
    // bars.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(
            top = paddingValues.calculateTopPadding(),
            bottom = LocalDensity.current.run { WindowInsets.safeDrawing.getBottom(this).toDp() }
        )
    ) {
        // Keys are built from the index, so each key follows a position in the list rather than a
        // particular entry. Any state keyed this way stays with its slot when entries are inserted
        // or removed.
        items(
            count = state.list.size,
            key = { index -> "screenshoter_${index}" }
        ) { index ->
            ScreenshoterInfoCard(
                info = state.list[index],
                imageLoader = imageLoader
            )
        }
    }
}

@Composable
fun ScreenshoterRow(
    modifier: Modifier = Modifier,
    title: String?,
    subtitle: String,
    caption: String? = null,
    user: BasicUserUi,
    imageLoader: ImageLoader,
    onClick: () -> Unit
) {
    // clickable comes before the vertical padding, so the touch area also covers the padded space.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(vertical = Spacing.sm),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AvatarWithFallback(
            modifier = Modifier.padding(start = Spacing.md),
            avatarInfo = AvatarInfo(user.userName, user.photoUrl, user.uid),
            imageLoader = imageLoader,
            size = AvatarSize.LARGE
        )

        // weight(1f) gives the text column all the width the avatar leaves, so long text wraps
        // instead of pushing the row wider.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = Spacing.sm)
        ) {
            // Each line is drawn only when it has non-blank text. If title, subtitle and caption
            // are all blank, the row shows just the avatar.
            if (!title.isNullOrBlank()) {
                Text(
                    text = title,
                    color = LocalAppColors.current.content,
                    style = AppTypography.body.title
                )
            }
            if (!subtitle.isBlank()) {
                Text(
                    text = subtitle,
                    color = LocalAppColors.current.secondaryText,
                    style = AppTypography.body.caption
                )
            }
            if (!caption.isNullOrBlank()) {
                Text(
                    text = caption,
                    color = LocalAppColors.current.secondaryText,
                    style = AppTypography.body.caption
                )
            }
        }
    }
}
