/*
 * The two resting positions of the swipe: Visible in place or swiped Dismissed.
 */
package app.dismiss

enum class SwipeState {
    Visible, Dismissed
}
