/*
 * Creates the random value source by wrapping the local review data store resolved from the same
 * Koin scope.
 */
package terms.di

import app.randomvalue.RandomValueSource
import app.review.store.LocalReviewDataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TermsRepositoryFactory : (Scope, ParametersHolder) -> RandomValueSource {
    override fun invoke(scope: Scope, params: ParametersHolder): RandomValueSource {
        // The store is registered as a single, so every source shares one store instance.
        return RandomValueSource(scope.get<LocalReviewDataStore>())
    }
}
