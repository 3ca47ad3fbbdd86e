/*
 * Holds a single StringProvider, exposed under the name repository.
 */
package onboarding.deps

import app.common.StringProvider

class RepositoryHolder(
    val repository: StringProvider,
)
