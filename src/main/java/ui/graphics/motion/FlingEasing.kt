/*
 * Samples an easing curve at 101 evenly spaced points once, when the object is initialized; invoke
 * then interpolates between neighbouring samples, returning a distance coefficient and the local
 * slope as a velocity coefficient.
 */
package ui.graphics.motion

import kotlin.math.abs
import ui.math.splineMap

object FlingEasing {

    /**
     * Entry i holds the curve's output at input i / 100.
     */
    val lookupTable = FloatArray(101)

    // Samples cubic-bezier(0.175, 0.5, 0.35, 1) at evenly spaced x positions, found by bisection.
    init {
        val y = FloatArray(101)
        val n = 100
        // The loop covers only indices 0 to 99, so the end point is set directly.
        lookupTable[n] = 1f
        // Kept across iterations so each bisection starts at the previous parameter; x grows with
        // i, so the new root lies above it.
        var intervalMinX = 0f
        var intervalMinY = 0f
        for (i in 0 until n) {
            val x = i / n.toFloat()

            var intervalMaxX = 1f
            var tx = 0f
            var invTx = 0f
            var coefficientX = 0f
            var cubeX = 0f
            while (true) {
                tx = (intervalMaxX - intervalMinX) / 2f + intervalMinX
                invTx = 1f - tx
                coefficientX = tx * 3f * invTx
                cubeX = tx * tx * tx
                val sampleX = (tx * 0.35000002f + invTx * 0.175f) * coefficientX + cubeX
                if (abs(sampleX - x) < 1e-5) break
                if (sampleX > x) {
                    intervalMaxX = tx
                } else {
                    intervalMinX = tx
                }
            }
            // Evaluates the output polynomial, with control values 0.5 and 1, at the parameter
            // found for x.
            lookupTable[i] = (invTx * 0.5f + tx) * coefficientX + cubeX

            var intervalMaxY = 1f
            var ty = 0f
            var invTy = 0f
            var coefficientY = 0f
            var cubeY = 0f
            while (true) {
                ty = (intervalMaxY - intervalMinY) / 2f + intervalMinY
                invTy = 1f - ty
                coefficientY = ty * 3f * invTy
                cubeY = ty * ty * ty
                val sampleY = (invTy * 0.5f + ty) * coefficientY + cubeY
                if (abs(sampleY - x) < 1e-5) break
                if (sampleY > x) {
                    intervalMaxY = ty
                } else {
                    intervalMinY = ty
                }
            }
            y[i] = (ty * 0.35000002f + invTy * 0.175f) * coefficientY + cubeY
        }
    }

    /**
     * Interpolates linearly between the two table entries around [fraction].
     */
    operator fun invoke(fraction: Float): FlingResult {
        val index = (fraction * 100).toInt()
        // Fractions of 1 or more return full distance and zero velocity.
        if (index >= 100) return FlingResult(1f, 0f)
        val intervalMinX = index.toFloat() / 100f
        val intervalMinY = lookupTable[index]
        val intervalMaxX = (index + 1) / 100f
        val intervalMaxY = lookupTable[index + 1]

        // Slope of the table segment, e.g. fraction 0.257 gives index 25 and dY = (lookupTable[26]
        // - lookupTable[25]) / 0.01.
        val dY = (intervalMaxY - intervalMinY) / (intervalMaxX - intervalMinX)

        val fractionCoefficient = fraction.splineMap(intervalMinX, dY, intervalMinY)
        return FlingResult(fractionCoefficient, dY)
    }

    data class FlingResult(
        val distanceCoefficient: Float,
        val velocityCoefficient: Float
    )
}
