package terms.di2

import org.koin.dsl.module
import org.koin.core.module.Module
import deeplinks.HandleDeeplinksViewModel
import app.di19.DiModule

val termsModule: Module =
    module {
        includes(DiModule.module)
        run {
            factory<HandleDeeplinksViewModel> { params -> TermsViewModelFactory().invoke(this, params) as HandleDeeplinksViewModel }
        }
        Unit
    }
