/*
 * Contract for local term storage: emptiness check, per-code lookup flow, save, clear.
 */
package app.terms.data

import app.entities.Term

interface TermsDataSource {

    suspend fun isEmpty(): Boolean

    fun term(code: String): TermFlow

    suspend fun save(term: Term)

    suspend fun clear()
}
