/*
 * Everything needed to draw the screen: title, optional error text, loading flag, and button
 * state.
 */
package app.phonecode

data class PhoneValidationViewState(
    val title: String,
    val errorMessage: String?,
    val isLoading: Boolean,
    val button: ButtonState,
)
