package app.node

import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo
import modifier.Modifier2

/**
 * A modifier element that creates and updates a node of type [N]. Two elements are equal
 * when they have the same class and equal [value]s.
 */
abstract class ValueNodeElement<out N : Modifier2.Node>(
    val value: Any?,
    val enabled: Boolean,
    inspectorInfo: (InspectorInfo) -> Unit
) : InspectorValueInfo(inspectorInfo), Modifier2.Element {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // different type
        if (other !is ValueNodeElement<*>) return false

        // different class
        if (this::class != other::class) return false

        // Only class and value count; enabled and inspector info never affect equality.
        return value == other.value
    }

    /**
     * Matches equals: hashes value only, with 0 for a null value.
     */
    override fun hashCode(): Int =
        value?.hashCode() ?: 0

    abstract fun createNode(): N
    abstract fun update(node: @UnsafeVariance N): N
}
