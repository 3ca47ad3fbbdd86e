/*
 * Defines two named image byte-size constants, 700 and 950 kilobytes.
 */
package app.image2

import units.ByteSize

object ImageSizes {
    val SMALL = ByteSize.kilobytes(700)
    val LARGE = ByteSize.kilobytes(950)
}
