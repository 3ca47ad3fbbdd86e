/*
 * Lays out the memories area of a profile screen in Compose, in one of two forms: a calendar of
 * week photo grids with a "view all" button, or an activation prompt driven by a
 * MemoriesState.Ask.Status. Both public entry points stack the same top spacer and CalendarHeader,
 * then differ only in the body below it. Nothing here holds state; every click callback is passed
 * straight down to the child that raises it.
 */
package app.memories.calendar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evraro.ft.R
import app.ui.StyledText
import app.theme.AppColorsHolder as ColorsHolder
import app.theme.InterFontDefaults
import app.theme.Spacing
import androidx.compose.material.OutlinedButton as BROutlinedButton
import app.calendar.WeekRow
import app.collections.ReadOnlyList
import app.image.ImageLoader
import memories.MemoriesState
import app.calendar2.DaysPhotoGrid
import app.memories2.MemoriesAsk
import app.memories2.OnlyVisibleToYouNotice

/**
 * Draws the rounded surface card that holds the section title, one DaysPhotoGrid per week in list
 * order, and a centred "view all" button at the bottom.
 */
@Composable
private fun WeeksSection(
    modifier: Modifier = Modifier,
    weeks: ReadOnlyList<WeekRow>,
    weekNumber: Int,
    onViewAllClick: () -> Unit,
    onClickMemory: (String) -> Unit,
    imageLoader: ImageLoader,
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        color = ColorsHolder.localColors.current.grayScale.surface,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            // weekNumber is passed as the format argument of the section string resource, so its
            // placeholder must accept an Int.
            Text(
                text = stringResource(R.string.myProfile_memories_calendar_section, weekNumber),
                modifier = Modifier.padding(bottom = 4.dp),
                style = InterFontDefaults.typography.headline.regular,
            )

            // An empty weeks list draws no grids, but the title and the button still appear.
            for (week in weeks) {
                DaysPhotoGrid(
                    modifier = Modifier.fillMaxWidth(),
                    days = week.days,
                    imageLoader = imageLoader,
                    onClickMemory = onClickMemory,
                )
            }

            // The full-width Box only centres the button, while wrapContentWidth keeps the button
            // as wide as its label plus the 12.dp vertical and Spacing.l horizontal padding.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The background uses the same surface colour as the card, so the button appears
                // only as its 2.dp border; the label composable comes from CalendarButtons.
                BROutlinedButton(
                    modifier = Modifier.padding(top = 16.dp).wrapContentWidth(),
                    onClick = onViewAllClick,
                    shape = RoundedCornerShape(12.dp),
                    border = BorderStroke(
                        2.dp,
                        ColorsHolder.localColors.current.grayScale.border,
                    ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = ColorsHolder.localColors.current.grayScale.surface,
                        contentColor = ColorsHolder.localColors.current.textPrimary,
                    ),
                    contentPadding = PaddingValues(
                        start = Spacing.l,
                        top = 12.dp,
                        end = Spacing.l,
                        bottom = 12.dp,
                    ),
                    content = CalendarButtons.viewAllButtonComposable,
                )
            }
        }
    }
}

@Composable
private fun CalendarHeader() {
    // The title takes weight(1f), so it gets whatever width is left after the notice is measured,
    // and Bottom alignment lines the two up along their lower edges.
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = Spacing.s),
        verticalAlignment = Alignment.Bottom,
    ) {
        StyledText(
            modifier = Modifier.weight(1f).padding(end = Spacing.m),
            text = stringResource(R.string.myProfile_memories_header_title),
            color = ColorsHolder.localColors.current.textPrimary,
            style = InterFontDefaults.typography.title.bold,
            maxLines = 1,
        )

        OnlyVisibleToYouNotice.show(
            modifier = Modifier.padding(bottom = Spacing.xs),
        )
    }
}

/**
 * The caller's modifier applies only to the outer Column; WeeksSection gets its default Modifier,
 * so any size or padding set by the caller surrounds the spacer, header and card together.
 */
@Composable
internal fun MemoriesCalendar(
    modifier: Modifier = Modifier,
    weeks: ReadOnlyList<WeekRow>,
    weekNumber: Int,
    onClickOnViewAllMemories: () -> Unit,
    onClickMemory: (String) -> Unit,
    imageLoader: ImageLoader,
) {
    Column(
        modifier = modifier,
    ) {
        Spacer(modifier = Modifier.height(Spacing.l))

        CalendarHeader()

        WeeksSection(
            weeks = weeks,
            weekNumber = weekNumber,
            onViewAllClick = onClickOnViewAllMemories,
            onClickMemory = onClickMemory,
            imageLoader = imageLoader,
        )
    }
}

/**
 * Uses the same spacer and header as MemoriesCalendar, but shows MemoriesAk in place of the weeks
 * card and forwards the activate and disable callbacks to it unchanged.
 */
@Composable
internal fun MemoriesActivationScreen(
    modifier: Modifier = Modifier,
    state: MemoriesState.Ask.Status,
    onActivateMemoriesClicked: () -> Unit,
    onDisableMemoriesClicked: () -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        Spacer(modifier = Modifier.height(Spacing.l))

        CalendarHeader()

        MemoriesAsk(
            state = state,
            onActivateMemoriesClicked = onActivateMemoriesClicked,
            onDisableMemoriesClicked = onDisableMemoriesClicked,
        )
    }
}
