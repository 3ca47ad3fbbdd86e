package app.viewmodel3

import app.navigation.NavArgBuilder
import app.navigation.NavArgType

/**
 * String argument; this builder sets neither a nullable flag nor a default.
 */
val NavArgRequiredThree: NavArgBuilder.() -> Unit = { builder.type = NavArgType.StringType }
