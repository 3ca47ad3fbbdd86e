/*
 * Shows a list of mention candidates that slides up while the editor is in the Mentioning state
 * and collapses otherwise. MentionablesView reads the editor state and filters the supplied
 * candidates by the typed text. It renders each candidate either as a compact two-line item or as
 * a row with an avatar, depending on selectable. Clicking either form passes the chosen
 * Mentionnable to onMentionSelected. The last non-null filtered list is kept in separate state, so
 * the list still has content while the exit animation runs after the state turns Empty.
 */
package app.mention

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList as ReadOnlyList
import app.common.util.removeDiacritics
import app.theme.AppColorsHolder as EvraRoColorsHolder
import app.theme.InterFontDefaults
import app.theme.Spacing
import avatar.AvatarInfo
import evraro.app.design.AvatarImage
import evraro.app.design.AvatarSize
import app.image.ImageLoaders
@Composable
fun MentionablesView(
    modifier: Modifier = Modifier,
    mentionnables: ReadOnlyList<Mentionnable>,
    mentionState: MentionEditor,
    onMentionSelected: (Mentionnable) -> Unit,
    selectable: Boolean = false,
    imageLoaders: ImageLoaders,
) {
    // Holds the most recent non-null filter result. It is read only as a fallback when the current
    // result is null, which happens in the Empty state.
    val lastShown = remember { mutableStateOf<List<Mentionnable>?>(null) }

    // Compute the filtered mentionables.
    val filteredMentionsNullable: State<List<Mentionnable>?> = remember(mentionnables) {
        // A null result means the editor is not mentioning. remember is keyed only on
        // mentionnables, so passing a new candidate list rebuilds this derived state.
        derivedStateOf {
            when (val currentMentionState = mentionState.stateHolder.value) {
                is MentionEditor.Mention.Empty -> null
                is MentionEditor.Mention.Mentioning -> {
                    // Blank text yields the whole list. Otherwise the query goes through
                    // removeDiacritics and is matched case-insensitively as a substring of either
                    // accentless field. For example, the query "an" matches a candidate whose
                    // userNameWithoutAccent is "Dana".
                    currentMentionState.text.takeUnless { it.isBlank() }
                        ?.removeDiacritics()
                        ?.let { filter ->
                            mentionnables.filter {
                                // fullNameWithoutAccent is non-null even when fullName is null, so
                                // no null check is needed here.
                                it.fullNameWithoutAccent.contains(filter, ignoreCase = true) ||
                                        it.userNameWithoutAccent.contains(filter, ignoreCase = true)
                            }
                        } ?: mentionnables
                }
            }
        }
    }

    // Keyed on the filter result, so lastShown is updated after each new non-null result, while
    // null results leave the previous list in place.
    LaunchedEffect(filteredMentionsNullable.value) {
        filteredMentionsNullable.value?.let {
            lastShown.value = it
        }
    }

    // Visible only in the Mentioning state; on Empty it shrinks away while still composing content
    // from lastShown.
    AnimatedVisibility(
        modifier = modifier,
        visible = when (mentionState.stateHolder.value) {
            is MentionEditor.Mention.Mentioning -> true
            else -> false
        },
        enter = expandVertically(expandFrom = Alignment.Bottom),
        exit = shrinkVertically(),
    ) {
        // Content falls back to lastShown when the current filter result is null, and if both are
        // null the surface stays empty. An empty result also drops the list's 6dp top and bottom
        // padding.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = EvraRoColorsHolder.evraRoColors.current.grayScale.surface,
            shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomStart = 0.dp, bottomEnd = 0.dp),
        ) {
            (filteredMentionsNullable.value ?: lastShown.value)?.let { filteredMentions ->
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentPadding =
                        if (filteredMentions.isEmpty()) PaddingValues() else PaddingValues(top = 6.dp, bottom = 6.dp),
                    content = {
                        items(filteredMentions) { item ->
                            if (selectable) {
                                // With selectable set, each candidate shows an avatar beside its
                                // names; otherwise the text-only item is used.
                                MentionRow(onMentionSelected, item, imageLoaders)
                            } else {
                                MentionItem(onMentionSelected, item)
                            }
                        }
                    }
                )
            }
        }
    }
}

/**
 * Fixed 60dp item; clickable is applied before padding, so the whole item, padding included,
 * responds to taps. The fullName line appears only when present, and the userName line always
 * does.
 */
@Composable
fun MentionItem(onClick: (Mentionnable) -> Unit, mention: Mentionnable) {
    Column(
        modifier = Modifier
            .height(60.dp)
            .fillMaxWidth()
            .clickable {
                onClick(mention)
            }
            .padding(horizontal = Spacing.m)
            .padding(top = 6.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        mention.fullName?.let { name ->
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = name,
                color = EvraRoColorsHolder.evraRoColors.current.onSurface,
                maxLines = 1,
                style = InterFontDefaults.typography.subHeadline.default
            )
        }
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = mention.userName,
            color = EvraRoColorsHolder.evraRoColors.current.grayScale.secondary,
            maxLines = 1,
            style = InterFontDefaults.typography.headnote
        )
    }
}

@Composable
fun MentionRow(onClick: (Mentionnable) -> Unit, mention: Mentionnable, imageLoaders: ImageLoaders) {
    // Modifier order matters here. The outer horizontal padding insets the row, clip rounds the
    // click ripple to 8dp corners, and the inner padding spaces the content inside the clickable
    // area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Spacing.s)
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = { onClick(mention) })
            .padding(Spacing.s),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The avatar is built from userName and photoUrl; photoUrl may be null.
        AvatarImage(
            avatarInfo = AvatarInfo(userName = mention.userName, photoUrl = mention.photoUrl),
            imageLoader = imageLoaders.avatarLoader(),
            size = AvatarSize.SMALL,
        )
        // weight(1F) lets the name column take the width left after the avatar.
        Column(
            modifier = Modifier
                .weight(1F)
                .padding(horizontal = Spacing.s)
        ) {
            Text(
                text = mention.userName,
                style = InterFontDefaults.typography.footnote.default,
            )
            // The full name is shown as a secondary line only when non-null.
            mention.fullName?.let { name ->
                Text(
                    text = name,
                    color = EvraRoColorsHolder.evraRoColors.current.grayScale.secondary,
                    style = InterFontDefaults.typography.footnote.regular,
                )
            }
        }
    }
}
