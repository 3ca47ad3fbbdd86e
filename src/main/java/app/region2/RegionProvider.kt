/*
 * Supplies one fixed Regions as an update function, ignoring its argument.
 */
package app.region2

import app.region4.Regions

internal class RegionProvider(private val region: Regions) : Function1<Any?, Regions> {
    override fun invoke(p1: Any?): Regions {
        return region
    }
}
