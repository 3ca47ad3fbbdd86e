/*
 * Builds a modal bottom sheet and the rows shown inside it with Jetpack Compose. ModalSheet wraps
 * ModalBottomSheetLayout and passes the sheet body to SheetContent. SheetContent adds a header
 * above the caller's content only when a title or menu items are given. The header has a drag
 * handle, an optional centred title and an optional dropdown menu at the top right. SheetButton
 * and SheetItem draw tappable rounded rows whose colours come from LocalAppColors and depend on an
 * enabled flag. No state is shared, and every value reaches the composables as a parameter.
 */
package app.ui.sheet

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.design.bottombar.DropdownMenuBox
import app.design.bottombar.MenuItemList
import app.menu.MenuItem
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.theme.Spacing

/**
 * Resolves the drawable and string resource ids, then hands off to SheetItem. The icon is tinted
 * with the contentColor that SheetItem passes back into the slot, so it follows the same enabled
 * or disabled palette as the title.
 */
@Composable
public fun SheetButton(
  @DrawableRes preview: Int,
  @StringRes title: Int,
  description: String,
  isEnabled: Boolean,
  padding: PaddingValues = PaddingValues(0.dp),
  onClick: () -> Unit,
) {
  SheetItem(
    iconSlot = { colors ->
      Icon(
        painter = painterResource(preview),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = colors.contentColor
      )
    },
    title = stringResource(title),
    subtitle = description,
    isEnabled = isEnabled,
    padding = padding,
    onClick = onClick
  )
}

/**
 * The icon slot receives the chosen ContactListItem colours, so any custom icon can match the
 * row's palette.
 */
@Composable
public fun SheetItem(
  iconSlot: @Composable (ContactListItem) -> Unit,
  title: String,
  subtitle: String? = null,
  isEnabled: Boolean,
  padding: PaddingValues = PaddingValues(0.dp),
  onClick: () -> Unit,
) {
  // When enabled, the row uses onBackground as the fill and background as the text colour, which
  // reverses the usual pairing. When disabled, it falls back to grayScale tones.
  val colors = if (isEnabled) {
    ContactListItem(
      contentColor = LocalAppColors.current.background,
      subtitleColor = LocalAppColors.current.grayScale.backgroundOverlay,
      backgroundColor = LocalAppColors.current.onBackground
    )
  } else ContactListItem(
    contentColor = LocalAppColors.current.onBackground,
    subtitleColor = LocalAppColors.current.grayScale.onBackground,
    backgroundColor = LocalAppColors.current.grayScale.brand
  )
  // Modifier order matters here. The first padding sits outside clip and background, so it leaves
  // an uncoloured margin around the card. Because clickable comes after clip, the touch area and
  // ripple are bounded by the rounded shape. The last padding is inset inside the coloured area.
  Row(
    modifier = Modifier
      .padding(
        horizontal = Spacing.medium,
        vertical = Spacing.small
      )
      .fillMaxWidth()
      .clip(RoundedCornerShape(12.dp))
      .background(colors.backgroundColor)
      .clickable { onClick() }
      .padding(Spacing.medium),
    horizontalArrangement = Arrangement.spacedBy(12.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The padding parameter applies only around the icon slot and not around the text.
    Box(
      modifier = Modifier.padding(padding),
      contentAlignment = Alignment.Center
    ) {
      iconSlot(colors)
    }
    Column {
      Text(
        text = title,
        color = colors.contentColor,
        style = InterFontDefaults.typography.headline.bold,
      )
      // With a null subtitle the column holds only the title line.
      if (subtitle != null) {
        Text(
          text = subtitle,
          color = colors.subtitleColor,
          style = InterFontDefaults.typography.footnote.regular,
        )
      }
    }
  }
}

/**
 * The title and content sit in one full-width Box, so they overlap instead of stacking: the title
 * is centred at the top and the content is pinned to the top end. If both are null, the Box is
 * empty.
 */
@Composable
public fun SheetSection(
  title: String?,
  content: (@Composable () -> Unit)? = null,
) {
  Box(modifier = Modifier.fillMaxWidth()) {
    if (title != null) {
      Text(
        text = title,
        modifier = Modifier
          .padding(
            top = Spacing.large,
            bottom = Spacing.small
          )
          .align(Alignment.TopCenter),
        color = LocalAppColors.current.secondaryText,
        style = InterFontDefaults.typography.subHeadline.bold
      )
    }
    if (content != null) {
      Box(
        modifier = Modifier
          .padding(
            top = Spacing.extraSmall,
            end = Spacing.extraSmall,
            bottom = Spacing.small
          )
          .align(Alignment.TopEnd)
      ) {
        content()
      }
    }
  }
}

@Composable
public fun SheetFooter(
  title: String?,
  items: fn0.a_2<MenuItem>? = null,
) {
  Box(modifier = Modifier.fillMaxWidth()) {
    // Drag handle at the top of the sheet
    Box(
      modifier = Modifier
        .padding(top = 6.dp)
        .align(Alignment.TopCenter)
        .height(5.dp)
        .width(34.dp)
        .clip(RoundedCornerShape(3.dp))
        .background(LocalAppColors.current.grayScale.handle)
    )
    // Reuses SheetSection so the title and the menu share the same overlapping layout below the
    // handle.
    SheetSection(
      title = title,
      content = if (items != null) {
        {
          DropdownMenuBox {
            MenuItemList(items)
          }
        }
      } else null
    )
  }
}

@ExperimentalMaterialApi
@Composable
public fun ModalSheet(
  bottomSheetState: ModalBottomSheetState,
  title: String? = null,
  items: fn0.a_2<MenuItem>? = null,
  sheetContent: @Composable ColumnScope.() -> Unit,
  content: @Composable () -> Unit
) {
  // The sheet's shape, background and scrim colours are fixed here. Only the title, items and body
  // vary per caller.
  ModalBottomSheetLayout(
    sheetState = bottomSheetState,
    sheetShape = RoundedCornerShape(40.dp),
    sheetBackgroundColor = LocalAppColors.current.dialogBackground,
    scrimColor = LocalAppColors.current.sheetBackground,
    sheetContent = {
      SheetContent(
        title,
        items,
        sheetContent
      )
    },
    content = content
  )
}

/**
 * Runs inside the sheet's column, so sheetContent gets the ColumnScope receiver and can use
 * column-only modifiers.
 */
@ExperimentalMaterialApi
@Composable
public fun ColumnScope.SheetContent(
  title: String? = null,
  items: fn0.a_2<MenuItem>? = null,
  sheetContent: @Composable ColumnScope.() -> Unit
) {
  // The header is drawn only if there is a title or items to show, and otherwise the body starts
  // at the top.
  if (title != null || items != null) {
    SheetFooter(
      title = title,
      items = items
    )
  }
  sheetContent()
}
