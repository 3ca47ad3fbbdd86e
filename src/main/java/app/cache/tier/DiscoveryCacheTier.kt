/*
 * Marks discovery caching as an image cache tier, adding no members.
 */
package app.cache.tier

interface DiscoveryCacheTier : ImageCacheTier
