package app.cache.tier

/** Marker for a tier of the app's caches. */
interface CacheTier
