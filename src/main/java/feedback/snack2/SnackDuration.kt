/*
 * Enumerates two snack display lengths, SHORT and LONG, with no attached values.
 */
package feedback.snack2

enum class SnackDuration {
    SHORT,
    LONG
}
