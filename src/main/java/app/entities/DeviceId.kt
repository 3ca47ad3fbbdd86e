/*
 * Wraps a device identifier string in a distinct value type.
 */
package app.entities

data class DeviceId(
    val value: String,
)
