package zalvonix

import app.sync3.SyncSource
import org.koin.core.definition.BeanDefinition

// Adds SyncSource to the definition's secondary types.
object SyncSourceBinding : (BeanDefinition<*>) -> Unit {
    override fun invoke(
        definition: BeanDefinition<*>
    ) {
        // Appends rather than replaces, so earlier secondary types stay bound.
        definition.secondaryTypes = definition.secondaryTypes + SyncSource::class
    }
}
