package app.ui.model

/**
 * A text field's value with its label.
 */
data class UsernameViewModel(val value: String, val label: String) {
    val name: String get() = value

    companion object {
        /**
         * The same field holding a new value.
         */
        fun update(field: UsernameViewModel, value: String): UsernameViewModel = field.copy(value = value)
    }
}
