/*
 * Implements StringProvider using the given Context's resources. Plain and formatted lookups go
 * through getString, and plural lookups go through getQuantityString, with the format arguments
 * passed on unchanged.
 */
package app.common

import android.content.Context

class ContextStringProvider(private val context: Context) : StringProvider {
    override fun getPluralString(pluralId: Int, quantity: Int, vararg formatArgs: Any): String {
        return context.resources.getQuantityString(pluralId, quantity, *formatArgs)
    }

    override fun getFormattedString(textId: Int, vararg formatArgs: Any): String {
        return context.getString(textId, *formatArgs)
    }

    override fun get(textId: Int): String {
        return context.getString(textId)
    }
}
