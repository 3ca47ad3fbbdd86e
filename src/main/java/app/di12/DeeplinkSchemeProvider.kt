/*
 * Supplies the deep-link scheme as a PhoneTokenSource by reading R.string.deeplink_scheme from the
 * Application in the Koin scope.
 */
package app.di12

import android.app.Application
import com.evraro.ft.R
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.scope.Scope
import app.phone.api.PhoneTokenSource

class DeeplinkSchemeProvider(private val scope: Scope) : PhoneTokenSource {
  override fun getToken(): String {
    // Resolution runs on every getToken call, so a missing Application surfaces here, as
    // MissingAndroidContextException.
    val application = try {
      scope.get<Application>()
    } catch (e: Exception) {
      throw MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
    }
    return application.getString(R.string.deeplink_scheme)
  }
}
