/*
 * Json options: encode defaults, omit null properties, ignore unknown keys.
 */
package app.di7

import kotlinx.serialization.json.JsonBuilder

internal fun JsonBuilder.configureJson() {
  encodeDefaults = true
  explicitNulls = false
  ignoreUnknownKeys = true
}
