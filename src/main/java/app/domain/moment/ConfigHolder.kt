/*
 * Holds one ContactSource, exposed as the read-only property config.
 */
package app.domain.moment

import app.contacts.source.ContactSource

class ConfigHolder(val config: ContactSource)
