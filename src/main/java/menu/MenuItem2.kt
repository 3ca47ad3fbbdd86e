package menu

/** A [MenuItem] under the parameter names the zensadex viewer's state gives it. */
fun MenuItem2(title: String, iconRes: Int?, isEnabled: Boolean, isCritical: Boolean = false, onClick: () -> Unit): MenuItem =
    MenuItem(title = title, iconRes = iconRes, enabled = isEnabled, isCritical = isCritical, onClick = onClick)

/** The menu item type under the name the zensadex viewer's state gives it. */
typealias MenuItem2 = MenuItem
