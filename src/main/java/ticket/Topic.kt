package ticket

/**
 * A support request topic: an option of the ticket form's topic field, shown by [name] and sent
 * as [value].
 */
data class Topic(val name: String, val value: String)
