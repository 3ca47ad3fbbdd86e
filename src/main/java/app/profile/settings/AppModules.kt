package app.profile.settings

object AppModules {
   /**
    * Built by passing AppModulesInit to dm0.h_2.J; all the settings registrations live there.
    */
   val appModule = dm0.h_2.J(AppModulesInit)
}
