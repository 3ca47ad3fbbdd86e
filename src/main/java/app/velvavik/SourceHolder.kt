/*
 * Wraps a DeepLinkNavigator, imported under the alias Repository, and exposes it as a read-only
 * property.
 */
package app.velvavik

import app.deeplink2.DeepLinkNavigator as Repository

class SourceHolder(repository: Repository) {

    val repository: Repository = repository
}
