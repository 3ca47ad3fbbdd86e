/*
 * Declares a Koin module with two singletons: the random value source, also exposed as TermsApi,
 * and the data store it needs.
 */
package terms.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.dsl.module

object TermsModule {
    val module: Module = module(moduleDeclaration = TermsModuleDefinition)

    object TermsModuleDefinition : (Module) -> Unit {
        override fun invoke(definition: Module) {
            // The data store is looked up only when the source is first resolved, so declaring it
            // afterwards works.
            definition.single(definition = TermsRepositoryFactory).onOptions(SingleOfBinder)

            definition.single(definition = TermsDataSourceFactory)
        }
    }
}
