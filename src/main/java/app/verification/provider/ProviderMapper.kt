/*
 * Converts the sign-in provider type into the analytics provider type.
 */
package app.verification.provider

import analytics4.AuthProvider as AnalyticsAuthProvider
import auth.signin.AuthProvider

object ProviderMapper {
  fun mapProvider(
    provider: AuthProvider,
  ): AnalyticsAuthProvider {
    // With no else branch, any new sign-in provider must be mapped here; retry prefixes drop, so
    // Retry_Vonage becomes Vonage.
    return when (provider) {
      AuthProvider.AuthApi -> AnalyticsAuthProvider.AuthApi
      AuthProvider.FirstTry_Firebase -> AnalyticsAuthProvider.Firebase
      AuthProvider.Retry_Vonage -> AnalyticsAuthProvider.Vonage
    }
  }
}
