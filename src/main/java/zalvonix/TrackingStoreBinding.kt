package zalvonix

import app.tracking2.TrackingStore

// Adds TrackingStore to the definition's secondary types.
object TrackingStoreBinding : (ko0.a_2<*>) -> Unit {
    override fun invoke(
        definition: ko0.a_2<*>
    ) {
        // Appends rather than replaces, so earlier secondary types stay bound.
        definition.f = definition.f + TrackingStore::class
    }
}
