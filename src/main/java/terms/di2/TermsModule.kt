package terms.di2

import org.koin.dsl.module
import org.koin.core.module.Module
import deeplinks.HandleDeeplinksViewModel
import app.di19.termsDataModule

val termsModule: Module =
    module {
        includes(termsDataModule)
        run {
            factory<HandleDeeplinksViewModel> { params -> TermsViewModelFactory().invoke(this, params) as HandleDeeplinksViewModel }
        }
        Unit
    }
