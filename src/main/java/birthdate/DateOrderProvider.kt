/*
 * Contract for reading the date-field order as a character array.
 */
package birthdate

interface DateOrderProvider {
    fun getDateFormatOrder(): CharArray
}
