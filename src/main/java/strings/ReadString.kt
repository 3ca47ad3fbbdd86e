package strings

import java.util.Properties

/** Classpath resource holding this machine's settings: hidden string number -> value, plus a few plain keys. */
const val SETTINGS_RESOURCE = "evraro/local.properties"

private object LocalSettings {
    val values: Properties = Properties().apply {
        LocalSettings::class.java.classLoader?.getResourceAsStream(SETTINGS_RESOURCE)?.use { load(it) }
    }
}

/**
 * The string the code hides under [id]: the value set for that number in the local settings,
 * otherwise the number as text.
 */
fun readString(id: Long): String = LocalSettings.values.getProperty(id.toString()) ?: id.toString()

/** A plain key of the local settings (e.g. the stand-in server's port), or null. */
fun localSetting(key: String): String? = LocalSettings.values.getProperty(key)
