/*
 * Specializes EventMapper to Payload models and adds a separate payload-mapping method.
 */
package app.event.serialization

import app.event.payload.Payload

interface PayloadEventMapper: EventMapper<Payload> {
    fun mapPayload(payload: Payload): Payload?
}
