/*
 * Contract for sampling decisions that also reports the probability, which may be null.
 */
package util.sampling

interface Sampler {
    fun shouldSample(): Boolean
    fun getProbability(): Float?
}
