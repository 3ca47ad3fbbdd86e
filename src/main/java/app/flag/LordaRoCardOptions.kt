/*
 * Draws a column at the bottom-end corner of the surrounding box with a more-options button, which
 * opens a dropdown of the given items, and a share button. A single remembered boolean decides
 * whether the dropdown is expanded. The dropdown's dismiss request, the holder's dispose, and the
 * hide provider all set it back to false. Opening the menu first notifies the caller through
 * onMenuClicked and then expands the dropdown.
 */
package app.flag

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.bottombar.TabStateHolder
import evraro.app.design.DropdownItems
import menu.MenuItem as MenuItem2
import app.theme.Spacing
import clicks.rememberDebouncedClick as rememberClickHandler
import kotlinx.collections.immutable.ImmutableList

@Composable
fun BoxScope.LordaRoCardOptions(
    items: ImmutableList<MenuItem2>,
    provideShouldHideMenu: () -> Boolean,
    onShareClicked: () -> Unit,
    onMenuClicked: () -> Unit
) {
    val showMenu = remember { mutableStateOf(value = false) }

    // Hands DropdownItems the same showMenu state through the TabStateHolder interface. Because it
    // is remembered, the holder keeps one identity across recompositions, and its dispose
    // collapses the menu.
    val menuState = remember {
        object : TabStateHolder {
            override val state: MutableState<Boolean>
                get() = showMenu

            override fun dispose() {
                showMenu.value = false
            }
        }
    }

    // When the hide provider returns false, this does nothing, so an open menu stays open.
    val maybeDismissMenu: () -> Unit = {
        if (provideShouldHideMenu()) {
            showMenu.value = false
        }
    }

    // The effect is keyed on the current hide value, so it reruns only when that value changes. If
    // the value flips to true while the menu is open, the menu closes.
    LaunchedEffect(key1 = provideShouldHideMenu()) {
        maybeDismissMenu()
    }

    // The caller is notified before the menu is expanded.
    val openMenu: () -> Unit = {
        onMenuClicked()
        showMenu.value = true
    }

    Column(
        modifier = Modifier
            .align(Alignment.BottomEnd)
            .padding(end = Spacing.m, bottom = 36.dp)
    ) {
        // Expansion follows showMenu directly, so any writer of that state opens or closes the
        // dropdown.
        DropdownMenu(
            expanded = showMenu.value,
            onDismissRequest = { showMenu.value = false }
        ) {
            menuState.DropdownItems(items)
        }
        IconButton(onClick = rememberClickHandler(openMenu)) {
            Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
        }
        IconButton(onClick = rememberClickHandler(onShareClicked)) {
            Icon(imageVector = Icons.Default.Share, contentDescription = null)
        }
    }
}
