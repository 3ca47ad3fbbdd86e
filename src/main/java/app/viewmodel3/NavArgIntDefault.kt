/*
 * Sets up an integer navigation argument that defaults to -1 when absent.
 */
package app.viewmodel3

import androidx.navigation.NavArgumentBuilder as NavArgBuilder
import androidx.navigation.NavType as NavArgType

val NavArgIntDefault: NavArgBuilder.() -> Unit = {
  type = NavArgType.IntType
  defaultValue = -1
}
