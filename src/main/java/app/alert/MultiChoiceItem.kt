/*
 * Bundles a choice's display text, a boolean alert flag and a no-argument callback into one value
 * with data-class equality and copy.
 */
package app.alert

data class MultiChoiceItem(
    val text: String,
    val isAlertChoice: Boolean,
    val onClick:       () -> Unit
)
