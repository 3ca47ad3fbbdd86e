/*
 * Wraps the injected Json as a Retrofit converter factory that reads and writes bodies with the
 * "application/json" media type.
 */
package app.di7

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import kotlinx.serialization.json.Json

import okhttp3.MediaType.Companion.toMediaType

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JsonConverterDefinition {
  operator fun invoke(scope: Scope, p: ParametersHolder) =
      scope.get<Json>().asConverterFactory("application/json".toMediaType())
}
