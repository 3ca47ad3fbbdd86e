package ui.graphics.motion

object OklabConversion {
    val colorSpaceTransform = ColorSpaceToOklab

    /**
     * Both matrices are read through dotRow, where index 0 to 2 selects the output component.
     */
    val xyzToLms = floatArrayOf(
        0.80405736f, 0.026893456f, 0.04586542f,
        0.3188387f, 0.9319606f, 0.26299807f,
        -0.11419419f, 0.05105356f, 0.83999807f,
    )

    val lmsToLinearRgb = floatArrayOf(
        1.2485008f, -0.032856926f, -0.057883114f,
        -0.48331892f, 1.1044513f, -0.3194066f,
        0.19910365f, -0.07159331f, 1.202023f,
    )

    // Element [index] of the row vector (x, y, z) multiplied by the 3x3 matrix stored row by row.
    fun dotRow(index: Int, x: Float, y: Float, z: Float, array: FloatArray): Float {
        return x * array[index] + y * array[index + 3] + z * array[index + 6]
    }
}
