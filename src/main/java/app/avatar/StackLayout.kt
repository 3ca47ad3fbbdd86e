/*
 * A stack layout is either None, or Display with label text and an avatar count.
 */
package app.avatar

sealed interface StackLayout {
    object None : StackLayout
    data class Display(val moreText: String, val avatarCount: Int) : StackLayout
}
