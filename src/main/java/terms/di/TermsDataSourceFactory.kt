/*
 * Builds the local review data store for Koin, using the Android Context taken from the resolving
 * scope.
 */
package terms.di

import android.content.Context
import app.review.store.LocalReviewDataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TermsDataSourceFactory : (Scope, ParametersHolder) -> LocalReviewDataStore {
    override fun invoke(scope: Scope, params: ParametersHolder): LocalReviewDataStore {
        // Koin throws at resolution time if no Context is registered, since no fallback exists.
        return LocalReviewDataStore(scope.get<Context>())
    }
}
