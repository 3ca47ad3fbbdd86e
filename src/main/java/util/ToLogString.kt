package util

/**
 * The picker's open mode as logged: 2 is opened by the user, 1 opened by itself; other values as
 * their number.
 */
fun Int.toLogString(): String = when (this) {
    1 -> "Auto"
    2 -> "User"
    else -> toString()
}
