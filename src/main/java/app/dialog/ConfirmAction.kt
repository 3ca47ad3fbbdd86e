/*
 * Bundles a confirm action's optional text, its critical flag and its callback.
 */
package app.dialog

data class ConfirmAction(
    val customText: String? = null,
    val isCritical: Boolean,
    val onConfirm: () -> Unit,
) {
    override fun toString(): String =
        "Confirm(customText=$customText, isCritical=$isCritical, onConfirm=$onConfirm)"
}
