package app.network2

import app.entities.DeviceId
import deviceinfo.AppInfoProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Where the app's server is (ApiEndpoints reads the hosts and base URLs from the hidden strings)
 * and the device values sent with the token calls.
 */
interface Session : KoinComponent {
    fun clear()
    val apiHost: String
    val apiBaseUrl: String
    val mediaHost: String
    val mediaBaseUrl: String
    val mediaBaseUrlWithSlash: String
    val pinnedKey: String
    val wsHost: String
    val wsBaseUrl: String
    val wsUrl: String

    /** Base URL of the Retrofit services and of the pages opened on the server; ends with "/". */
    fun baseUrl(): String = apiBaseUrl

    /** The token and code services live on the API host too. */
    fun tokenBaseUrl(): String = apiBaseUrl

    fun codeBaseUrl(): String = apiBaseUrl

    val deviceId: String get() = get<DeviceId>().value

    val appVersion: String get() = get<AppInfoProvider>().getVersionInfo().name
}
