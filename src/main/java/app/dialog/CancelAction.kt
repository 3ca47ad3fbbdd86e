/*
 * Describes a cancel action: optional text, a callback, and whether touching outside cancels,
 * which is true by default.
 */
package app.dialog

data class CancelAction(
    val customText: String? = null,
    val cancelOnTouchOutside: Boolean = true,
    val onCancel: () -> Unit,
) {
    // Hash and text list onCancel before cancelOnTouchOutside.
    override fun hashCode(): Int {
        var result = customText?.hashCode() ?: 0
        result = result * 31 + onCancel.hashCode()
        // For example, null text and true give (0 * 31 + onCancel hash) * 31 + 1.
        return result * 31 + if (cancelOnTouchOutside) 1 else 0
    }

    override fun toString(): String =
        "Cancel(customText=$customText, onCancel=$onCancel, cancelOnTouchOutside=$cancelOnTouchOutside)"
}
