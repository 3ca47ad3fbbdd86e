package app.viewmodel3

import app.navigation.NavArgBuilder
import app.navigation.NavArgType

/**
 * String argument that may be null; this builder sets no default.
 */
val NavArgNullableOne: NavArgBuilder.() -> Unit = {
  builder.type = NavArgType.StringType
  builder.nullable = true
}
