/*
 * Names the three date parts that inputs, events and formats are keyed by.
 */
package app.birthdate2

enum class BirthdateField { YEAR, MONTH, DAY }
