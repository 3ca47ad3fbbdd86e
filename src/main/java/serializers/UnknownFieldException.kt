package serializers

import kotlinx.serialization.SerializationException

/**
 * Signals that a field index was encountered that is not known.
 */
class UnknownFieldException(index: Int) : SerializationException("An unknown field for index $index")
