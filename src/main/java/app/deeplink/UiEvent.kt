/*
 * Models banner interactions as a sealed event set; the info, deeplink and dismiss events each
 * carry their BannerContent.
 */
package app.deeplink

import s40.BannerContent

public sealed interface UiEvent {
    public data class OnInfoClicked(val state: BannerContent) : UiEvent
    public data class OnDeeplinkClicked(val state: BannerContent) : UiEvent
    public data class OnDismiss(val state: BannerContent) : UiEvent
}
