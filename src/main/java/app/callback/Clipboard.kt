package app.callback

import android.content.Context

/**
 * Access to the system clipboard for the screens that copy text.
 */
class Clipboard(val context: Context)
