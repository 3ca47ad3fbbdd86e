/*
 * Five kinds of click on a post, one constant for each tapped element.
 */
package s40

enum class ClickEvent {
    ClickPost,
    ClickRealMojis,
    ClickCaption,
    ClickComments,
    ClickMusic
}
