package terms.di2

import a1.n0_2
import dm0.h_2
import jm0.t_2
import app.di13.a_2
import deeplinks.HandleDeeplinksViewModel
import app.di19.DiModule

val termsModule: a_2 =
    h_2.J { module: a_2 ->
        t_2.W0(module.f, arrayOf(DiModule.module))
        ro0.a_2.c.let { rootScope ->
            n0_2.c(
                ko0.a_2(rootScope, HandleDeeplinksViewModel::class, null, TermsViewModelFactory(), 2),
                module
            )
        }
        Unit
    }
