/*
 * Pairs a drawable resource with its share target and visible label.
 */
package app.design.share

import androidx.annotation.DrawableRes

data class ShareIcon(
    @DrawableRes val icon: Int,
    val shareType: ShareType,
    val label: String
) {

}
