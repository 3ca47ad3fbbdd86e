package app.menu

import androidx.compose.runtime.MutableState

/**
 * The open state of a drop-down menu, for the menu's items: they read or set expanded, or call
 * dismiss to close the menu.
 */
interface MenuState {
    val expanded: MutableState<Boolean>

    fun dismiss()
}
