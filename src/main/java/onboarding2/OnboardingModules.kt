/*
 * Groups the Koin modules that the onboarding flow relies on into one module. A caller loads this
 * single definition set instead of registering each part separately.
 */
package onboarding2

import onboarding4.onboardingModule as ConsentModule
import app.contact.di.module as ContactModule
import app.di15.ZalvoNix
import app.di22.diModule
import memories4.MemoriesModule
import app.modules.ModuleHolder
import app.phone2.module as PhoneModule
import profile2.ProfileModule
import app.signin.di.signModule as SignModules
import app.di5.ZalvoNix as OnboardingFlowModule
import onboarding.di.module as OnboardingModule
import org.koin.dsl.module

object OnboardingModules {
    val onboardingModule = module {
        // When this module is loaded, Koin loads every listed module with it. Adding or removing a
        // dependency of onboarding means editing this list.
        includes(
            ContactModule,
            ProfileModule.module,
            ModuleHolder,
            OnboardingModule,
            ConsentModule,
            PhoneModule,
            SignModules,
            OnboardingFlowModule.module,
            MemoriesModule.module,
            diModule,
            ZalvoNix.appModule,
        )
    }
}
