/*
 * Describes one menu entry. Enabled has no default, so every caller must set it.
 */
package menu

data class MenuItem(
    val title: String,
    val subtitle: String? = null,
    val iconRes: Int? = null,
    val enabled: Boolean,
    val isCritical: Boolean = false,
    val onClick: () -> Unit,
)
