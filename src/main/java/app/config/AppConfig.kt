/*
 * Holds an Android Context and a DeepLinkConfig, both exposed as public values.
 */
package app.config

import android.content.Context
import app.deeplink2.DeepLinkConfig

class AppConfig(val context: Context, val config: DeepLinkConfig)
