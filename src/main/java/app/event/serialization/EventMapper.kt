package app.event.serialization

/**
 * A mapper applied to models before they are serialized
 *
 * Mappers should
 * 1. Return the model that was passed in
 * 2. Or perform a transform on the event.
 * 3. Or return null to consume the event
 */
interface EventMapper<T> {
    /**
     * @return the [model] that was passed in OR a transform of the model to be sent
     * with the event OR null to consume the event
     */
    fun map(model: T): T?
}
