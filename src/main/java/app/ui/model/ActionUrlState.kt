package app.ui.model

/**
 * Pairs an action label with the URL it opens.
 */
data class ActionUrlState(val name: String, val url: String)
