package app.cache.keys

import android.content.res.Configuration
import android.net.Uri
import coil.request.Options

class UriCacheKeyer: CacheKeyer<Uri> {
    override fun key(item: Uri, options: Options): String =
        // resource URIs resolve differently in night mode, so the night-mode bits are part of the key
        if (item.scheme == "android.resource") {
            // The masked value is UI_MODE_NIGHT_YES (0x20) or UI_MODE_NIGHT_NO (0x10), so keys end
            // in "-32" or "-16".
            item.toString() + '-' + (options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } else {
            // For other schemes a configuration change leaves the key unchanged.
            item.toString()
        }
}
