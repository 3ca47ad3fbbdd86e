package config

import okhttp3.OkHttpClient

/** Settings every HTTP client of the app starts from. */
interface ClientConfig {
    fun configure(builder: OkHttpClient.Builder)
}
