/*
 * One share option: its share type, analytics labels, and whether the primary image is drawn on
 * the background.
 */
package memories

import analytics4.ScreenName
import app.design.share.ShareType

data class ShareMemories(
    val type: ShareType,
    val analyticsName: String,
    val analyticsView: ScreenName,
    val drawPrimaryOnBackground: Boolean,
)
