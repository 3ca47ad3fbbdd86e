/*
 * Holds a single StringProvider, exposed read-only as repository.
 */
package app.contact.data

import app.common.StringProvider

class RepositoryHolder(val repository: StringProvider)
