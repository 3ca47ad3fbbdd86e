package onboarding2

import app.auth.di.AuthModule
import app.consent.di.ConsentModule
import app.contact.di.ContactModule
import app.di.factories.ViewModelModule
import app.di.main.ZalvoNix
import app.di.shared.diModule
import app.feature.di.FeatureModule
import memories4.MemoriesModule
import app.modules.ModuleHolder
import app.phone2.PhoneModule
import profile2.ProfileModule
import app.signin.di.SignModules
import onboarding.di.OnboardingFlowModule
import onboarding.di.OnboardingModule
import org.koin.dsl.module

object OnboardingModules {
    /**
     * One Koin module that pulls in every listed module, so loading onboardingModule alone makes
     * all their definitions available.
     */
    val onboardingModule = module {
        // The order and membership of this list decide which definitions onboarding can resolve.
        includes(
            ContactModule.module,
            ProfileModule.module,
            ModuleHolder.module,
            FeatureModule.module,
            OnboardingModule.module,
            ViewModelModule.module,
            ConsentModule.module,
            PhoneModule.module,
            SignModules.module,
            AuthModule.module,
            OnboardingFlowModule.module,
            MemoriesModule.module,
            diModule,
            ZalvoNix.appModule,
        )
    }
}
