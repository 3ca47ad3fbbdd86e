package serializers

import nn0.g

/**
 * Signals that a field index was encountered that is not known.
 */
class UnknownFieldException(index: Int) : g("An unknown field for index $index")
