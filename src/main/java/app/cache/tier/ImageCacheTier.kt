/*
 * Marks image caches as a CacheTier subtype, adding no members.
 */
package app.cache.tier

interface ImageCacheTier : CacheTier
