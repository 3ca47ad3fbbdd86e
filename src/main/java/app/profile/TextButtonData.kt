package app.profile

/**
 * A text-only action: its label (first) and what a tap does (second).
 */
data class TextButtonData(
    val first: String,
    val second: () -> Unit,
)
