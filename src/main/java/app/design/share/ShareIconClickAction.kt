/*
 * Click callback that forwards the icon's share type to the selection handler.
 */
package app.design.share

class ShareIconClickAction(
    private val onSelected: ((ShareType) -> Unit),
    private val shareIcon: ShareIcon
) : () -> Unit {
    override fun invoke() {
        onSelected.invoke(shareIcon.shareType)
    }
}
