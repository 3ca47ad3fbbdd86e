package app.pelnolia.friends

/**
 * A row standing for an empty list: its texts and, when buttonText is set, a button running onClick.
 */
data class EmptyRowUi(
    val title: String,
    val description: String,
    val buttonText: String?,
    val onClick: () -> Unit,
)
