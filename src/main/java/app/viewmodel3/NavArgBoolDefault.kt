package app.viewmodel3

import app.navigation.NavArgBuilder
import app.navigation.NavArgType

/**
 * Boolean argument that takes false when the route does not supply it.
 */
val NavArgBoolDefault: NavArgBuilder.() -> Unit = {
  builder.type = NavArgType.BoolType
  defaultValue = false
}
