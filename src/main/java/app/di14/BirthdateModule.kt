/*
 * Registers a Koin module that binds two view models, scoped to their ViewModel owner, and two use
 * cases built anew on every injection. All constructor arguments are resolved from other
 * definitions through get().
 */
package app.di14

import app.mypost.delete.DeleteMyPostViewModel
import app.mypost.delete2.MyPostRedirectUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import app.domain.mypost.DeleteMyPostUseCase
import screenshot2.ScreenshottersViewModel

object BirthdateModule {
    val module: Module = module {
        viewModel {
            // Eleven dependencies are resolved by type in constructor order.
            DeleteMyPostViewModel(
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            )
        }
        // Who took a screenshot of my post.
        viewModel { ScreenshottersViewModel(get(), get(), get(), get()) }
        factory { MyPostRedirectUseCase(
            repository = get(),
        ) }
        factory { DeleteMyPostUseCase(get(), get(), get()) }
    }
}
