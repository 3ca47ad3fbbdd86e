/*
 * Common sealed base for identifiers, each exposing its text as value.
 */
package identifiers

sealed interface Identifier
{
	val value: String
}
