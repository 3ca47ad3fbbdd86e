/*
 * Holds the copy, paste, cut and select-all handlers for an action mode and maps them to menu
 * items. A non-null handler means its item is shown. populateMenu adds items when the mode is
 * created, and updateMenuItem later adds or removes them as handlers change. Clicks are matched
 * back to handlers by item id. contentRect supplies the bounds used to position the menu.
 */
package app.actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import geometry.Bounds

// Menu item keys; the item id and order in the menu are the key minus one.
internal const val MENU_COPY = 1
internal const val MENU_PASTE = 2
internal const val MENU_CUT = 3
internal const val MENU_SELECT_ALL = 4

internal class ActionModeMenuController(val onDestroy: (() -> Unit)?) {

    var contentRect = Bounds.Zero

    var onCopy: (() -> Unit)? = null
    var onCut: (() -> Unit)? = null
    var onPaste: (() -> Unit)? = null
    var onSelectAll: (() -> Unit)? = null

    companion object {
        fun Menu.addMenuItem(item: Int) {
            val order = item - 1
            val stringId = when (item) {
                MENU_COPY -> android.R.string.copy
                MENU_PASTE -> android.R.string.paste
                MENU_CUT -> android.R.string.cut
                MENU_SELECT_ALL -> android.R.string.selectAll
                else -> throw NoWhenBranchMatchedException()
            }

            // Because order equals id, items sort by key: copy, paste, cut, select all.
            add(Menu.NONE, order, order, stringId).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        fun Menu.updateMenuItem(item: Int, callback: (() -> Unit)?) {
            // Checking presence by id keeps repeated prepares from adding a duplicate or removing
            // an absent item; for example, cut (3) is looked up as id 2.
            if (callback != null && findItem(item - 1) == null) {
                addMenuItem(item)
            } else if (callback == null && findItem(item - 1) != null) {
                removeItem(item - 1)
            }
        }
    }

    fun dispatchItemClick(mode: ActionMode?, menuItem: MenuItem?): Boolean {
        when (menuItem!!.itemId) {
            MENU_COPY - 1 -> onCopy?.invoke()
            MENU_CUT - 1 -> onCut?.invoke()
            MENU_PASTE - 1 -> onPaste?.invoke()
            MENU_SELECT_ALL - 1 -> onSelectAll?.invoke()
            else -> return false
        }
        // Only a matched item finishes the mode; an unknown id returns false and leaves it open.
        mode?.finish()
        return true
    }

    fun populateMenu(mode: ActionMode?, menu: Menu?) {
        requireNotNull(menu)
        requireNotNull(mode)
        if (onCopy != null) {
            menu.addMenuItem(MENU_COPY)
        }
        if (onPaste != null) {
            menu.addMenuItem(MENU_PASTE)
        }
        if (onCut != null) {
            menu.addMenuItem(MENU_CUT)
        }
        if (onSelectAll != null) {
            menu.addMenuItem(MENU_SELECT_ALL)
        }
    }
}
