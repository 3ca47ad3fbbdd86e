package zalvonix

import app.sync3.SyncSource

// Adds SyncSource to the definition's secondary types.
object SyncSourceBinding : (ko0.a_2<*>) -> Unit {
    override fun invoke(
        definition: ko0.a_2<*>
    ) {
        // Appends rather than replaces, so earlier secondary types stay bound.
        definition.f = definition.f + SyncSource::class
    }
}
