package app.camera.ui

import app.common.StringProvider
import app.fof.dates.DayCounter

/**
 * Bundles a string provider with a day counter; it holds no logic.
 */
@Suppress("unused")
class CameraDependencies(
  val resources: StringProvider,
  val clock: DayCounter
)
