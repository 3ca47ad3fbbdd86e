/*
 * Connects a floating ActionMode to an ActionModeMenuController. On creation the menu is filled
 * from the controller, and on each prepare its items are re-synced with the controller's nullable
 * handlers. Clicks are routed back to the controller, destroy runs its onDestroy hook, and the
 * content rect is read fresh from the controller's bounds on every query.
 */
package app.actionmode

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.actionmode.ActionModeMenuController.Companion.updateMenuItem

internal class ActionModeCallback(private val callback: ActionModeMenuController) :
    ActionMode.Callback2() {

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return callback.dispatchItemClick(mode, item)
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        callback.populateMenu(mode, menu)
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        callback.onDestroy?.invoke()
    }

    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        val contentRect = callback.contentRect
        // Float bounds are truncated toward zero, so a left of 10.7 becomes 10.
        outRect?.set(
            contentRect.left.toInt(),
            contentRect.top.toInt(),
            contentRect.right.toInt(),
            contentRect.bottom.toInt()
        )
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        if (mode == null || menu == null) return false
        menu.updateMenuItem(MENU_COPY, callback.onCopy)
        menu.updateMenuItem(MENU_PASTE, callback.onPaste)
        menu.updateMenuItem(MENU_CUT, callback.onCut)
        menu.updateMenuItem(MENU_SELECT_ALL, callback.onSelectAll)
        return true
    }
}
