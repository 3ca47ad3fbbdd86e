/*
 * Places friend caching under CacheTier and nests a second member-less CacheTier subtype.
 */
package app.cache.tier

interface FriendCacheTier : CacheTier {
    interface FriendCacheTierBase : CacheTier
}
