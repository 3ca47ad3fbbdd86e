/*
 * Shows a dark rounded card with a lazily built list of regions, where tapping a row sends that
 * row's RegionUi back through one callback that RegionPicker passes unchanged to every RegionItem.
 * Each row has a tinted icon and the region name, plus a trailing check mark when
 * isCurrentProfileTimeZone is set. No selection state is kept here, so the caller must supply
 * fresh flags to move the check mark.
 */
package app.region.picker

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.chip.ColorTokens
import app.collections.ReadOnlyList
import app.settings.region.RegionUi
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.theme.Spacing
import com.evraro.ft.R

@Composable
fun RegionPicker(
  regions: ReadOnlyList<RegionUi>,
  onRegionSelected: (RegionUi) -> Unit
) {
  Surface(
    modifier = Modifier.fillMaxWidth(),
    shape = RoundedCornerShape(12),
    color = ColorTokens.DarkSlateGray
  ) {
    LazyColumn {
      itemsIndexed(regions) { index, region ->
        // Separator between consecutive rows
        if (index > 0) Divider(color = LocalAppColors.current.stroke)
        RegionItem(
          modifier = Modifier.fillMaxWidth(),
          region = region,
          onRegionSelected = onRegionSelected
        )
      }
    }
  }
}

@Composable
fun RegionItem(
  modifier: Modifier = Modifier,
  region: RegionUi,
  onRegionSelected: (RegionUi) -> Unit
) {
  Row(
    modifier = modifier
      .fillMaxWidth()
      .clickable { onRegionSelected(region) }
      .padding(start = Spacing.l, end = Spacing.l)
      .padding(vertical = 14.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // The icon is decorative, so it has no content description and the name text carries the
    // meaning.
    Image(
      painter = painterResource(region.icon),
      contentDescription = null,
      modifier = Modifier.size(20.dp),
      colorFilter = ColorFilter.tint(LocalAppColors.current.contentPrimary)
    )
    Text(
      text = region.name,
      modifier = Modifier.padding(start = Spacing.l),
      color = LocalAppColors.current.contentPrimary,
      style = InterFontDefaults.typography.body.regular
    )
    if (region.isCurrentProfileTimeZone) {
      // Row measures children in order, so this fill-width Box takes only the width left after
      // icon and text, and CenterEnd pushes the check mark to the trailing edge.
      Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterEnd
      ) {
        Image(
          painter = painterResource(R.drawable.check_mark),
          contentDescription = null,
          modifier = Modifier.size(20.dp),
          colorFilter = ColorFilter.tint(LocalAppColors.current.contentPrimary)
        )
      }
    }
  }
}
