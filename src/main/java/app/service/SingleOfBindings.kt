/*
 * Options hook that adds DeepLinkNavigator as a secondary type, so the definition also resolves by
 * it.
 */
package app.service

import app.deeplink2.DeepLinkNavigator
import org.koin.core.definition.BeanDefinition

internal object SingleOfBindings : Function1<BeanDefinition<*>, Unit> {
    override fun invoke(definition: BeanDefinition<*>) {
        definition.secondaryTypes += DeepLinkNavigator::class
    }
}
