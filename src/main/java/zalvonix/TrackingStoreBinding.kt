package zalvonix

import app.tracking2.TrackingStore
import org.koin.core.definition.BeanDefinition

// Adds TrackingStore to the definition's secondary types.
object TrackingStoreBinding : (BeanDefinition<*>) -> Unit {
    override fun invoke(
        definition: BeanDefinition<*>
    ) {
        // Appends rather than replaces, so earlier secondary types stay bound.
        definition.secondaryTypes = definition.secondaryTypes + TrackingStore::class
    }
}
