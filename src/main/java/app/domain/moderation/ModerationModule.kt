package app.domain.moderation

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Factories only: every injection of these types creates a new instance.
 */
val ModerationModule = module {
    factoryOf(::ModerationRepositoryHolder)
    factoryOf(::ReportRepositoryHolder)
    factoryOf(::ModerationApiHolder)
    factoryOf(::ModerationRepositoryHolder2)
    factoryOf(::ReportPostUseCase)
    factoryOf(::ReportProfileUseCase)
}
