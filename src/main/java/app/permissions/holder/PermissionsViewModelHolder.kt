/*
 * Wraps an AccountService, exposed under the property name viewModel.
 */
package app.permissions.holder

import app.session2.AccountService

class PermissionsViewModelHolder(val viewModel: AccountService)
