/*
 * Serializable local settings; a missing hapticEnabled field decodes as true.
 */
package app.settings5

import kotlinx.serialization.Serializable

@Serializable
data class LocalConfig(
    val hapticEnabled: Boolean = true
)
