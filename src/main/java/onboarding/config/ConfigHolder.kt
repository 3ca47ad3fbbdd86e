/*
 * Wraps a single string provider so it can be passed around as one value.
 */
package onboarding.config

import app.common.StringProvider

class ConfigHolder(
  val client: StringProvider
)
