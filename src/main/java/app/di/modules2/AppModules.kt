package app.di.modules2

import app.memories.domain.ProfileMemoriesUseCase
import app.memory.MemoryScreenDependencies
import data.sync.FileSyncService
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.module
import terms.TermsRepository

val AppModules = module {

    includes(app.viewmodel2.ViewModelModule.module)
    includes(app.di.modules4.module)
    includes(app.inject.modules.module)

    // factory rather than single, so every injection gets a new use case.
    factory<ProfileMemoriesUseCase> {
        ProfileMemoriesUseCase(
            termsRepository = get<TermsRepository>(),
            fileSyncService = get<FileSyncService>(),
            memoryScreenDependencies = get<MemoryScreenDependencies>(),
            scope = get<CoroutineScope>(),
        )
    }

    // A factory reads the default Locale on each request, so a later change to the default is
    // picked up.
    factory<Locale> { Locale.getDefault() }

    // Each request builds a new Calendar in the Locale resolved just above.
    factory<Calendar> { Calendar.getInstance(get<Locale>()) }

}
