/*
 * Describes what the birthdate screen shows: title and disclaimer texts, an optional error
 * message, button, loading and back-navigation flags, plus per-field inputs.
 */
package app.birthdate2

import kotlinx.collections.immutable.ImmutableList as ReadOnlyList

data class BirthdateViewState(
    val title: String,
    val disclaimer: String,
    val error: String?,
    val isButtonEnabled: Boolean,
    val isLoading: Boolean,
    val shouldShowBackNavigation: Boolean,
    val buttonLabel: String,
) {
    data class Inputs(
        val inputs: ReadOnlyList<Input>,
    )

    /**
     * Display data for one date field, keyed by its BirthdateField type.
     */
    data class Input(
        val type: BirthdateField,
        val size: Int,
        val placeholder: String,
        val value: String,
    )
}
