package app.camera.instantrealmoji

import app.zensadex.ZensadexRepository

/**
 * The set of local dependencies necessary for saving an instant zensadex to a file
 *
 * @property repository the [ZensadexRepository] that saves the zensadex images
 */
class ZensadexStorage(val repository: ZensadexRepository)
