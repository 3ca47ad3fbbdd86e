/*
 * Adds a ThrottleJobsManager binding to the ThrottleJobsManagerImpl definition, so injecting
 * either type yields the same singleton instead of a second one.
 */
package app.di17

import app.network2.ThrottleJobsManager
import app.network2.ThrottleJobsManagerImpl
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

// Also exposes the implementation under its ThrottleJobsManager interface.
internal object SessionTypeRegistrar : Function1<BeanDefinition<ThrottleJobsManagerImpl>, Unit> {
    override fun invoke(it: BeanDefinition<ThrottleJobsManagerImpl>) {
        it.bind<ThrottleJobsManager>()
    }
}
