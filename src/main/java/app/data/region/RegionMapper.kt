package app.data.region

/**
 * Registered beside RegionDataSourceImpl, which receives it; the response-to-region mapping itself
 * is done in RegionDataSourceImpl.getRegions.
 */
class RegionMapper
