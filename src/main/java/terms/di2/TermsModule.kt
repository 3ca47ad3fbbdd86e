/*
 * Koin module that pulls in DiModule.module's definitions, builds a new HandleDeeplinksViewModel
 * per request through TermsViewModelFactory, and keeps a single SupportNavigator.
 */
package terms.di2

import org.koin.dsl.module
import org.koin.core.module.Module
import deeplinks.HandleDeeplinksViewModel
import app.di19.DiModule
import app.support.SupportNavigator
import support.ticket.ZendeskSupportLauncher

val termsModule: Module =
    module {
        includes(DiModule.module)
        run {
            // The scope and parameters go to the factory, which looks up every dependency in that
            // scope.
            factory<HandleDeeplinksViewModel> { params -> TermsViewModelFactory().invoke(this, params) as HandleDeeplinksViewModel }
            // The support desk the view model opens a replied ticket in.
            single<SupportNavigator> { ZendeskSupportLauncher(get()) }
        }
        Unit
    }
