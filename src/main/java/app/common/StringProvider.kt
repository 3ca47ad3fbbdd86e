/*
 * Abstracts string lookup by resource id: plain, formatted with arguments, or plural chosen by
 * quantity.
 */
package app.common

interface StringProvider {
    fun getPluralString(pluralId: Int, quantity: Int, vararg formatArgs: Any): String
    fun getFormattedString(textId: Int, vararg formatArgs: Any): String
    operator fun get(textId: Int): String
}
