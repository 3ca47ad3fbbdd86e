/*
 * Defines the two kinds of snack content that the displayer draws. Each id defaults to a random
 * UUID string, so every item gets its own key in the displayer's map.
 */
package feedback.snack

import androidx.compose.ui.graphics.Color
import feedback.snack2.SnackType
import java.util.UUID

interface SnackItem {

    val id: String

    data class TitleAndSubTitle(
        val icon: Int,
        val iconTint: Color?,
        val title: String,
        val subtitle: String?,
        override val id: String = UUID.randomUUID().toString()
    ) : SnackItem

    /**
     * The type defaults to ERROR, and the action is optional.
     */
    data class TitleAndAction(
        val title: String,
        val type: SnackType = SnackType.ERROR,
        val action: Action? = null,
        override val id: String = UUID.randomUUID().toString()
    ) : SnackItem {
        data class Action(
            val label: String,
            val onClick: () -> Unit
        )
    }

}
