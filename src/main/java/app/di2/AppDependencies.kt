/*
 * Groups the Android context, deep-link settings and analytics into one constructor-built holder.
 */
package app.di2

import android.content.Context
import app.analytics.Analytics
import app.deeplink2.DeepLinkConfig

public class AppDependencies(
    public val context: Context,
    public val settings: DeepLinkConfig,
    public val analytics: Analytics
)
