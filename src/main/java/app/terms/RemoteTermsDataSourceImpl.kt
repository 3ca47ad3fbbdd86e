/*
 * Reads and updates terms through TermsApi, wrapping each call in request. Success payloads go
 * through TermsRemoteMapper and failures through ErrorMapper, so every method returns a Result of
 * either Term data or a ClientError.
 */
package app.terms

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.entities.Term
import app.error.ClientError
import app.error.ErrorMapper
import app.network2.request
import app.terms.api.TermsApi
import terms.mapper.TermsRemoteMapper
import terms.remote.model.UpdateTermsBody

class RemoteTermsDataSourceImpl(
    val remote: TermsApi,
    val mapper: TermsRemoteMapper,
    val errorMapper: ErrorMapper,
) : TermsDataSource {
    /**
     * The list response's data field is mapped element by element; an empty list stays an empty
     * Success.
     */
    override suspend fun allTerms(): Result<ClientError, List<Term>> =
        when (val result = request { remote.getTerms() }) {
            is Success -> Success(result.value.data.map(mapper::map))
            is Failure -> Failure(errorMapper.map(result.value))
        }

    /**
     * The whole response is mapped to a single Term.
     */
    override suspend fun getTerm(code: String): Result<ClientError, Term> = when (val result = request { remote.getTerm(code) }) {
        is Success -> Success(mapper.map(result.value))
        is Failure -> Failure(errorMapper.map(result.value))
    }

    /**
     * The returned Term is the server's updated version, mapped the same way as in getTerm.
     */
    override suspend fun updateTerm(code: String, accept: Boolean): Result<ClientError, Term> = when (val result = request {
        remote.updateTerm(
            code = code,
            body = UpdateTermsBody(
                status = when (accept) {
                    // Any false value is sent as DECLINED.
                    true -> "ACCEPTED"
                    else -> "DECLINED"
                }
            )
        )
    }) {
        is Success -> Success(mapper.map(result.value))
        is Failure -> Failure(errorMapper.map(result.value))
    }
}
