/*
 * Renders the choice between blocking and reporting a user, or only reporting them, and passes the
 * choice to onReport. Two chevron chips are stacked from the top start, with explanatory text
 * between them. The first chip calls onReport(true) and the second calls onReport(false).
 */
package app.report.user

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.chip.ClickableChip
import com.evraro.ft.R
import app.theme.LocalAppColors
import app.theme.Spacing as spacing
import app.theme.InterFontDefaults.typography
@Composable
fun ReportUserOptions(userName: String, onReport: (Boolean) -> Unit) = with(spacing) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ClickableChip(
            text = stringResource(
                R.string.report_block_and_report_username,
                /* formatArgs = */
                userName
            ),
            endIconRes = R.drawable.chevron_right,
            onClick = {
                onReport(true)
            }
        )
        // The description resource receives the user name three times as format arguments. The
        // additional info string is then appended as is, so it gets no formatting.
        Text(
            text = stringResource(
                R.string.report_block_and_report_description,
                userName,
                userName,
                userName
            ) + stringResource(R.string.report_profile_additional_info),
            modifier = Modifier.padding(start = large, top = small, end = large, bottom = extraLarge),
            color = LocalAppColors.current.palette.textSecondary,
            style = typography.body.regular
        )
        // Same chevron chip as above but reports without blocking. Its label reuses the title
        // string from the screen's top bar.
        ClickableChip(
            text = stringResource(R.string.profile_report_username, userName),
            endIconRes = R.drawable.chevron_right,
            onClick = {
                onReport(false)
            }
        )
    }
}
