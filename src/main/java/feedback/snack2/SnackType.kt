/*
 * Enumerates snack kinds; SnackTitleAndActionView draws an icon for every kind except NONE.
 */
package feedback.snack2

enum class SnackType {
    INFO,
    SUCCESS,
    ERROR,
    NONE
}
