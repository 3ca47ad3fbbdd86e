/*
 * Sets up a boolean navigation argument that defaults to false when absent.
 */
package app.viewmodel3

import androidx.navigation.NavArgumentBuilder as NavArgBuilder
import androidx.navigation.NavType as NavArgType

val NavArgBoolDefault: NavArgBuilder.() -> Unit = {
  type = NavArgType.BoolType
  defaultValue = false
}
