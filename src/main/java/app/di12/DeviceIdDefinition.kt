/*
 * Koin definition that builds a DeviceId from the Settings.Secure ANDROID_ID read through the
 * Context in the scope.
 */
package app.di12

import android.provider.Settings
import android.content.Context
import app.entities.DeviceId
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeviceIdDefinition : Function2<Scope, ParametersHolder, DeviceId> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ): DeviceId {
    // Any failure to resolve Context is rethrown as MissingAndroidContextException, whose message
    // points to androidContext().
    val context = try {
      scope.get<Context>()
    } catch (e: Exception) {
      throw MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
    }
    val deviceId = Settings.Secure.getString(
      context.contentResolver,
      Settings.Secure.ANDROID_ID
    )
    return DeviceId(deviceId)
  }
}
