/*
 * Decides at random whether to sample, using a fixed probability. Each instance creates one
 * SecureRandom lazily, guarded by synchronization.
 */
package util.sampling

import java.security.SecureRandom

class RandomSampler(
    private val probability: Float,
) : Sampler {

    private object SecureRandomFactory : () -> SecureRandom {
        override fun invoke(): SecureRandom = SecureRandom()
    }

    private val secureRandom by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED, SecureRandomFactory )

    /**
     * A probability of 0 or 1 returns without using the random source. Otherwise nextFloat is
     * compared with <=, so a probability of 0.25 samples whenever it returns 0.25 or less.
     */
    override fun shouldSample(): Boolean =
        if(probability == 0f) false
        else if (probability == 1f) true
        else secureRandom.nextFloat() <= probability

    override fun getProbability(): Float? = probability
}
