/*
 * Draws one selectable region row: the name, then the detail text in the secondary colour, then a
 * check mark at the far end when the region is selected. An optional divider goes below the row.
 * Tapping anywhere on the row reports the region's id.
 */
package app.region.picker2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evraro.ft.R
import region.RegionId
import regionstate.RegionViewState
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors
@Composable
fun RegionItem(
    regionViewState: RegionViewState,
    onRegionSelected: (RegionId) -> Unit,
    showDivider: Boolean
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Because clickable comes before padding, the tap area includes the 14 dp and 12 dp
        // padding around the text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onRegionSelected(regionViewState.id) }
                .padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = regionViewState.name,
                style = AppTypography.body.regular
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = regionViewState.detail,
                color = LocalAppColors.current.secondaryText,
                style = AppTypography.body.regular
            )

            // The check mark is pushed to the end of the row
            if (regionViewState.isSelected) {
                // The spacer exists only on selected rows, so unselected rows have no filler and
                // their texts stay packed at the start.
                Spacer(modifier = Modifier.weight(1f))
                // A null content description marks the check mark as decorative, so accessibility
                // services do not announce it.
                Image(
                    painter = painterResource(R.drawable.check_mark),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp)
                )
            }
        }

        // The divider spans the full column width below the row and lies outside the clickable
        // area.
        if (showDivider) {
            Divider(
                color = LocalAppColors.current.divider,
                thickness = 1.dp
            )
        }
    }
}
