package app.reactions.flow

import app.entities.ZensaDex
import evraro.app.entities.User

/**
 * What the zensadex viewer is built from: the post's zensadexes, my user and the selected id.
 */
typealias ZensaDexPosterState = Triple<List<ZensaDex>, User, String?>
