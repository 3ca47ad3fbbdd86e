/*
 * Creates a new Json configured by configureJson on every call and does not read the parameters.
 */
package app.di7

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JsonDefinition {
  operator fun invoke(scope: Scope, p: ParametersHolder) = Json(builderAction = JsonBuilder::configureJson)
}
