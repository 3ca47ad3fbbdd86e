package app.event.serialization

import app.func.Serializer
import org.json.JSONException

/**
 * A [Serializer] that allows transforming the input model into a
 * different data set
 *
 * @param eventMapper a "middleware" that allows transforms on the model or consumption of the event
 * @param delegate the serializer called with the mapped model if the event was not consumed
 */
class MappingSerializer<T : Any>(
    private val eventMapper: EventMapper<T>,
    private val delegate: Serializer<T>
): Serializer<T> {
    @Throws(JSONException::class)
    override fun serialize(model: T): String? =
        eventMapper.map(model)?.let {
            // A null from the mapper consumes the event: the delegate is skipped and serialize
            // returns null.
            delegate.serialize(it)
        }
}
