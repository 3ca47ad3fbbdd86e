/*
 * Retrofit interface for reading all terms, reading one term by code, and updating one term by
 * code.
 */
package app.terms.api

import terms.remote.model.RemoteAllTerms
import terms.remote.model.RemoteTerm
import terms.remote.model.UpdateTermsBody
import retrofit2.Response as z_2
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.PUT as p_2
import retrofit2.http.Path as s_2

interface TermsApi {
    /**
     * Non-2xx replies come back as a Response rather than an exception, so callers check
     * isSuccessful.
     */
    @f_2("terms")
    suspend fun getTerms(): z_2<RemoteAllTerms>

    @f_2("terms/{code}")
    suspend fun getTerm(
        @s_2("code") code: String
    ): z_2<RemoteTerm>

    @p_2("terms/{code}")
    suspend fun updateTerm(
        @s_2("code") code: String,
        @a_2 body: UpdateTermsBody
    ): z_2<RemoteTerm>
}
