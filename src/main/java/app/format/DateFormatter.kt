/*
 * Declares one method that turns a Long timestamp into display text.
 */
package app.format

interface DateFormatter {
    fun format(date: Long): String
}
