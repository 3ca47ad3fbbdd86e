/*
 * Builds a Koin module that merges three other modules and registers the memories use cases, their
 * calendar helpers, a share helper and two view models. Every definition except the two viewModel
 * ones is a factory, so each injection creates a new instance.
 */
package app.di.modules2

import app.memories.domain.CalendarMemoriesUseCase
import app.memories.domain.ProfileMemoriesUseCase
import app.memories.ui.FullCalendarMemoriesViewModel
import app.design.share.SharePost
import memories.detail.viewmodel.DetailMemoriesViewModel
import memories.state.MemoriesStateMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import wrapper.Wrapper
import app.memory.CalendarFormatter
import app.memory.MemoriesByDate
import app.memory.MemoryCardFactory
import app.memory.MemoryPageDependencies
import app.memory.MemoryScreenDependencies
import data.sync.FileSyncService
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.module
import terms.TermsRepository

val AppModules = module {

    // Definitions from these modules join this one and can satisfy the get() calls below.
    includes(app.viewmodel2.ViewModelModule.module)
    includes(app.di.modules4.module)
    includes(app.inject.modules.module)

    factory<ProfileMemoriesUseCase> {
        ProfileMemoriesUseCase(
            get<TermsRepository>(),
            get<FileSyncService>(),
            get<MemoryScreenDependencies>(),
            get<CoroutineScope>(),
        )
    }

    factory<Locale> { Locale.getDefault() }

    // A fresh Calendar on each request, set to the current time in the default time zone.
    factory<Calendar> { Calendar.getInstance(get<Locale>()) }

    // The calendar helpers of the memories use cases.
    factory { MemoryCardFactory() }
    // Each bare get() is resolved by its constructor parameter's type, so every such type must be
    // registered here or in an included module.
    factory { MemoriesByDate(get()) }
    factory { CalendarFormatter(get(), get(), get(), get()) }
    factory { MemoryPageDependencies(get(), get(), get()) }
    factory { MemoryScreenDependencies(get(), get(), get(), get(), get()) }

    // The memories calendar and the memory detail.
    factory { CalendarMemoriesUseCase(get(), get(), get()) }
    // viewModel definitions are kept by the owning ViewModelStore rather than rebuilt on every
    // get.
    viewModel { FullCalendarMemoriesViewModel(get(), get(), get(), get(), get(), get()) }
    factory { MemoriesStateMapper(get(), get()) }
    factory { Wrapper(get()) }
    factory { SharePost(get(), get(), get(), get()) }
    viewModel {
        DetailMemoriesViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }

}
