/*
 * Sets up a string navigation argument that is not nullable and has no default.
 */
package app.viewmodel3

import androidx.navigation.NavArgumentBuilder as NavArgBuilder
import androidx.navigation.NavType as NavArgType

val NavArgRequiredFour: NavArgBuilder.() -> Unit = { type = NavArgType.StringType }
