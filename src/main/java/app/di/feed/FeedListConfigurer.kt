/*
 * Adds DialogQueue and DialogsProvider as secondary types to a DialogQueueImpl bean definition, so
 * lookups by either interface resolve that bean.
 */
package app.di.feed

import dialogs.DialogQueue
import dialogs.DialogQueueImpl
import dialogs.DialogsProvider
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object FeedListConfigurer : (BeanDefinition<DialogQueueImpl>) -> Unit {
    override fun invoke(singleOf: BeanDefinition<DialogQueueImpl>) {
        with(singleOf) {
            bind<DialogQueue>()
            bind<DialogsProvider>()
        }
    }
}
