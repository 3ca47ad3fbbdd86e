/*
 * Bundles a moment repository and a settings repository into one read-only holder.
 */
package app.camera.post

import app.repository.MomentRepository
import app.settings.repository.SettingsRepository

class CameraPostDependencies(
    val friendRepository: MomentRepository,
    val postRepository: SettingsRepository,
)
