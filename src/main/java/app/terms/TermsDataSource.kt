/*
 * Defines the contract for listing all terms, fetching one term by code, and accepting or
 * declining a term, each yielding a Term or a ClientError.
 */
package app.terms

import app.common.util.Result
import app.entities.Term
import app.error.ClientError

interface TermsDataSource {
    suspend fun allTerms(): Result<ClientError, List<Term>>
    suspend fun getTerm(
        code: String,
    ): Result<ClientError, Term>
    suspend fun updateTerm(
        code: String,
        accept: Boolean,
    ): Result<ClientError, Term>
}
