package app.inject

import app.review.AppReviewer
import app.review.ContextDialogDisplayer
import app.di.modules4.module as InAppMessagingModule
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.dsl.module

internal object AppModule {
  val module: Module = module(moduleDeclaration = AppModuleDefinitions.Instance)

  private class AppModuleDefinitions : (Module) -> Unit {
    override fun invoke(p1: Module) {
      // Without the ServiceRegistrar options, the DialogDisplayer lookup in NetworkServiceProvider
      // would find no definition.
      run {
        // Singleton also bound to DialogDisplayer
        p1.single<ContextDialogDisplayer>(definition = ContextProvider())
          .onOptions(ServiceRegistrar.Instance)
      }
      run {
        // A single instance, created on first request.
        p1.single<AppReviewer>(definition = NetworkServiceProvider())
      }
      // The in-app messages (app.di.modules4): the display the application hands to Firebase In-App
      // Messaging, and the view model of the sheet that shows them.
      p1.includes(InAppMessagingModule)
    }

    companion object {
      val Instance: AppModuleDefinitions = AppModuleDefinitions()
    }
  }
}
