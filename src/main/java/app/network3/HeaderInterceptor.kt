/*
 * Adds client-identifying headers to each request passing through this interceptor. App version,
 * OS version and time zone are computed once on first use and then reused, while both languages
 * are read again for every request.
 */
package app.network3

import android.content.res.Resources
import app.entities.DeviceId
import deviceinfo.AppInfoProvider
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(private val deviceId: DeviceId, val appInfoProvider: AppInfoProvider) : Interceptor {
  /**
   * The provider is itself a () -> String, so it serves directly as the lazy initializer.
   */
  private val osVersion = lazy(OsVersionProvider.instance())
  private val appVersion = lazy { appInfoProvider.getVersionInfo().name }
  private val userTimeZone = lazy(TimeZoneProvider.instance())

  override fun intercept(chain: Interceptor.Chain): Response {
    val originalRequest = chain.request()
    val localeLanguage = Locale.getDefault().language
    val deviceLanguage = Resources.getSystem().configuration.locales[0].language
    val newHeaderRequest = try {
      originalRequest.newBuilder()
        .addHeader("evraro-platform", "android")
        .addHeader("evraro-app-language", localeLanguage)
        .addHeader("evraro-device-language", deviceLanguage)
        .addHeader("evraro-app-version", appVersion.value)
        .addHeader("evraro-os-version", osVersion.value)
        .addHeader("evraro-device-id", deviceId.value)
        .addHeader("evraro-timezone", userTimeZone.value)
        .build()
    } catch (e: Exception) {
      // If building fails, the request is sent without the extra headers.
      originalRequest
    }
    return chain.proceed(newHeaderRequest)
  }
}
