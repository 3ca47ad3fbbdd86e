package region

/**
 * A region's two-letter code, as the pickers hand it back.
 */
data class RegionId(val value: String)
