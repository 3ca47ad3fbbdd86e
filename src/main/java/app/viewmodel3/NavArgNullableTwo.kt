/*
 * Declares a nullable string navigation argument with no explicit default value.
 */
package app.viewmodel3

import androidx.navigation.NavArgumentBuilder as NavArgBuilder
import androidx.navigation.NavType as NavArgType

val NavArgNullableTwo: NavArgBuilder.() -> Unit = {
  type = NavArgType.StringType
  nullable = true
}
