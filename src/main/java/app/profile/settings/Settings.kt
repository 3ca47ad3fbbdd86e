/*
 * Renders a settings screen in Compose and turns one-off view-model events into Android intents.
 * Settings gets its view model through Koin and collects its UI state with lifecycle awareness. It
 * hands view-model callbacks down to SettingsScreen, which wraps SettingsContent in a Scaffold
 * with a title bar. SettingsContent draws nothing while loading. Once loaded, it shows a profile
 * card, one titled group per section, a logout button and the version text. In parallel, a
 * LaunchedEffect collects share events and launches either a send chooser for a file or the app's
 * store listing.
 */
package app.profile.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.chip.CardBackgroundColor
import app.chip.ChipIcon
import app.chip.ClickableChip
import app.chip.PrimaryButton
import app.image.LocalImageLoaders
import app.design.bottombar.TransparentTitleTopBar as TitleTopBar
import app.design.share.ExternalShare
import app.design.share.ShareSource
import app.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.Spacing as AppSpacing
import app.theme.InterFontDefaults
import app.theme.LocalAppColors as LocalEvraRoColors
import avatar.AvatarInfo
import evraro.app.design.AvatarImage
import evraro.app.design.AvatarSize
import evraro.app.design.startActivitySafely
import app.profile.settings.SettingsViewModel.SettingsAction as SettingsEvent
import app.profile.settings.SettingsViewModel.SettingsState
import app.settings.navigation.SettingsDestination as SettingsAction
import app.settings.navigation.SettingsRow
import com.evraro.ft.R
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Despite its name, this shows only the version string from the loaded state, centred across the
 * full width in the secondary text colour.
 */
@Composable
fun ProfileHeader(
    modifier: Modifier = Modifier,
    loaded: SettingsState.Loaded,
) {
    Text(
        text = loaded.currentVersion,
        modifier = modifier.fillMaxWidth(),
        color = LocalEvraRoColors.current.textSecondary,
        textAlign = TextAlign.Center,
        style = InterFontDefaults.typography.caption.regular,
    )
}

/**
 * Each callback passed to SettingsScreen only forwards to the matching view-model method, so what
 * a click actually does is decided by the view model, not here.
 */
@Composable
fun Settings() {
    val viewModel = koinViewModel<SettingsViewModel>()
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val externalShare: ExternalShare = koinInject()

    // This is keyed on viewModel, so collection starts once and restarts only if a different
    // view-model instance is returned. It is cancelled when Settings leaves the composition, so
    // events emitted while the screen is gone are not handled by this block.
    LaunchedEffect(viewModel) {
        viewModel.shareEventFlow.collect {
            when (it) {
                is SettingsEvent.ActionShare -> {
                    // Builds an ACTION_SEND intent. Text goes into EXTRA_TEXT only when it is
                    // non-null, the file is exposed as a content URI through ExternalShare for
                    // EXTRA_STREAM, and the MIME type comes from the event.
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    // The inner it here is the text, shadowing the event, so the extra is skipped
                    // entirely for a null text.
                    it.text?.let { sendIntent.putExtra(Intent.EXTRA_TEXT, it) }
                    sendIntent.putExtra(
                        Intent.EXTRA_STREAM,
                        externalShare.contentUri(
                            ShareSource.FromFile(it.file, null),
                        ),
                    )
                    sendIntent.type = it.mimeType
                    // The chooser is started from externalShare.context rather than the
                    // composition's context. Setting FLAG_ACTIVITY_NEW_TASK on both intents lets
                    // Android start it from a context that is not an Activity.
                    sendIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // A null title leaves the chooser with the system's default title.
                    val shareIntent = Intent.createChooser(sendIntent, null)
                    shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    externalShare.context.startActivitySafely(shareIntent)
                }

                is SettingsEvent.NoneAction -> {
                    // Opens the store listing for this app, using the package name of the current
                    // context.
                    val packageName = context.packageName
                    try {
                        // The market scheme is tried first with a plain startActivity. If no
                        // installed app handles it, ActivityNotFoundException falls through to the
                        // web listing URL, which is started through startActivitySafely instead.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                        context.startActivity(intent)
                    } catch (_: ActivityNotFoundException) {
                        val intent =
                            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                        context.startActivitySafely(intent)
                    }
                }
            }
        }
    }
    SettingsScreen(
        logout = {
            viewModel.onLogoutClicked()
        },
        onProfileClicked = {
            viewModel.onProfileClicked()
        },
        onClickBack = {
            viewModel.onBackClicked()
        },
        onSettingsItemClicked = {
            viewModel.onSettingsItemClicked(it)
        },
        state = state,
    )
}

/**
 * The whole card is clickable through one handler. The name line appears only when name is neither
 * null nor empty, so in both of those cases the card shows just the avatar and the pseudo line.
 */
@Composable
fun ProfileInfoCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    avatarInfo: AvatarInfo,
    name: String?,
    pseudo: String,
) {
    Card(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(12),
        backgroundColor = CardBackgroundColor,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().padding(horizontal = AppSpacing.medium, vertical = AppSpacing.medium),
        ) {
            // The image loader is read from the LocalImageLoaders composition local, and the
            // avatar is drawn at XLARGE size.
            AvatarImage(
                modifier = Modifier,
                avatarInfo = avatarInfo,
                imageLoader = LocalImageLoaders.current.imageLoader(),
                size = AvatarSize.XLARGE,
            )
            Column(modifier = Modifier.padding(start = AppSpacing.small)) {
                if (!name.isNullOrEmpty()) {
                    Text(
                        text = name,
                        style = InterFontDefaults.typography.headline.semiBold,
                    )
                }
                Text(
                    text = pseudo,
                    style = InterFontDefaults.typography.body.regular,
                )
            }
        }
    }
}

/**
 * The title comes from a string resource. The content sits in a full-size Box instead of being
 * padded by the scaffold, and only the top inset is forwarded to SettingsContent.
 */
@Composable
fun SettingsScreen(
    modifier: Modifier = Modifier,
    logout: () -> Unit,
    onProfileClicked: () -> Unit,
    onClickBack: () -> Unit,
    onSettingsItemClicked: (SettingsAction) -> Unit,
    state: SettingsState,
) {
    Scaffold(
        topBar = {
            TitleTopBar(
                onClickBack = onClickBack,
                title = stringResource(R.string.settings_settings_section_title),
            )
        },
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize()) {
            // calculateTopPadding().value turns the Dp inset into a raw Float, which
            // SettingsContent converts back with .dp; the bottom and side scaffold paddings are
            // not applied.
            SettingsContent(
                state = state,
                modifier = modifier,
                onProfileClicked = onProfileClicked,
                onSettingsItemClicked = onSettingsItemClicked,
                paddingTop = paddingValues.calculateTopPadding().value,
                onLogout = logout,
            )
        }
    }
}

/**
 * The caller's modifier is used only on the loaded Column, so nothing receives it during loading.
 */
@Composable
fun SettingsContent(
    state: SettingsState,
    modifier: Modifier = Modifier,
    onProfileClicked: () -> Unit,
    onSettingsItemClicked: (SettingsAction) -> Unit,
    paddingTop: Float,
    onLogout: () -> Unit,
) {
    // LoadingState composes nothing at all, with no placeholder. In the loaded branch, padding
    // comes after verticalScroll, so the top inset is part of the scrolled content. The first card
    // therefore starts below the bar but can scroll under it.
    when (state) {
        is SettingsState.LoadingState -> {}

        is SettingsState.Loaded -> Column(
            modifier
                .verticalScroll(rememberScrollState())
                .padding(top = paddingTop.dp, bottom = AppSpacing.extraLarge),
        ) {
            ProfileInfoCard(
                modifier = Modifier.padding(horizontal = AppSpacing.medium),
                onClick = onProfileClicked,
                avatarInfo = state.avatarInfo,
                name = state.profileName,
                pseudo = state.pseudo,
            )
            // Every section gets a large spacer and a title chip, in list order. A section whose
            // rows are empty shows only the spacer and title, with no card and no small spacer.
            state.sections.forEach { section ->
                Spacer(Modifier.height(AppSpacing.large))
                ChipIcon(Modifier.fillMaxWidth().padding(horizontal = AppSpacing.medium), text = section.title)
                if (section.rows.isNotEmpty()) {
                    Spacer(Modifier.height(AppSpacing.small))
                    Card(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = AppSpacing.medium),
                        shape = RoundedCornerShape(12),
                        backgroundColor = CardBackgroundColor,
                    ) {
                        Column {
                            // All rows of a section share one card, and each row reports its own
                            // destination through onSettingsItemClicked.
                            section.rows.forEach { row ->
                                SettingsItem(
                                    modifier = Modifier.fillMaxWidth(),
                                    item = row,
                                    onSelect = onSettingsItemClicked,
                                )
                            }
                        }
                    }
                }
            }
            // The logout button and version footer follow all sections, so they are reached only
            // at the end of the scroll.
            PrimaryButton(
                modifier = Modifier.padding(top = AppSpacing.large).padding(horizontal = AppSpacing.medium),
                text = stringResource(R.string.settings_logout_button),
                onClick = onLogout,
            )
            ProfileHeader(
                modifier = Modifier.padding(top = AppSpacing.medium).padding(horizontal = AppSpacing.medium),
                loaded = state,
            )
        }
    }
}

/**
 * The trailing text is the end indicator's label, or an empty Text when endIndicator is null. A
 * click passes the row's destination, not the row itself, to onSelect.
 */
@Composable
fun SettingsItem(
    modifier: Modifier = Modifier,
    item: SettingsRow,
    onSelect: (SettingsAction) -> Unit,
) {
    ClickableChip(
        modifier = modifier,
        text = item.label,
        iconRes = item.iconRes,
        iconSize = item.iconSize,
        content = {
            Text(text = item.endIndicator?.label.orEmpty())
        },
        onClick = {
            onSelect(item.destination)
        },
    )
}
