package app.di4

import app.logout.LogoutUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Reaches the logout use case from code that Koin does not build.
 */
class LogoutComponent : KoinComponent {
    val logoutUseCase: Lazy<LogoutUseCase> = inject()
}
