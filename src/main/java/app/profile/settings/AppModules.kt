package app.profile.settings

import org.koin.dsl.module

object AppModules {
   /**
    * Built by passing AppModulesInit to module(); all the settings registrations live there.
    */
   val appModule = module(moduleDeclaration = AppModulesInit)
}
