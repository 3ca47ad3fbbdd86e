/*
 * Returns each event unchanged, and treats all instances as equal whatever their type argument.
 */
package app.event

import app.event.serialization.EventMapper

public class IdentityEventMapper<T: Any> : EventMapper<T> {
    override fun map(event: T): T = event

    override fun equals(other: Any?): Boolean = other is IdentityEventMapper<*>

    /**
     * A constant hash stays consistent with equals, which matches every instance.
     */
    override fun hashCode(): Int = 0
}
