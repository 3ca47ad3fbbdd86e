package app.proto

import app.common.StringProvider

/**
 * Holds a [StringProvider] instance.
 *
 * @property source The held [StringProvider] instance.
 */
class SourceHolder(val source: StringProvider)
