/*
 * Bundles the permission checker and dispatcher provider used by the permission-binding lambda.
 */
package camera.location

import app.injection2.DispatcherProvider
import config.ContactPermissionChecker

internal class LocationDependencies(
    val permissions: ContactPermissionChecker,
    val locationSource: DispatcherProvider
)
