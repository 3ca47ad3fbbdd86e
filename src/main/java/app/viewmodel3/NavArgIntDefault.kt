package app.viewmodel3

import app.navigation.NavArgBuilder
import app.navigation.NavArgType

/**
 * Int argument that takes -1 when the route does not supply it.
 */
val NavArgIntDefault: NavArgBuilder.() -> Unit = {
  builder.type = NavArgType.IntType
  defaultValue = -1
}
