/*
 * A map type that adds nothing beyond Map's read-only API.
 */
package app.collections

public interface ReadOnlyMap<K, out V> : Map<K, V>
