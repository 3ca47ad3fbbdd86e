package app.inject

import app.review.AppReviewer
import app.review.ContextDialogDisplayer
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
    }

    companion object {
      val Instance: AppModuleDefinitions = AppModuleDefinitions()
    }
  }
}
