/*
 * Wraps an AccountService and exposes the constructor argument as a read-only property.
 */
package app.velvavik

import app.session2.AccountService

class SettingsSourceHolder(repository: AccountService) {

    val repository: AccountService = repository
}
