/*
 * Decides whether a share target can be used: only PackageShare targets are checked, by looking
 * the package up in PackageManager, and every other ShareType counts as installed.
 */
package app.design.share

import android.content.Context
import android.content.pm.PackageManager

fun isInstalled(context: Context, type: ShareType): Boolean {
    return when (type) {
        is ShareType.PackageShare -> isAppInstalled(context, type.packageName)
        else -> true
    }
}

private fun isAppInstalled(
    context: Context,
    packageName: String
): Boolean {
    return try {
        context.packageManager.getPackageInfo(
            packageName, 0,
        )
        true
    } catch (ignored: PackageManager.NameNotFoundException) {
        false
    }
}
