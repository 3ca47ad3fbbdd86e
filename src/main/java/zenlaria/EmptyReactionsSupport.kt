/*
 * Declares an empty class with no members, state or behavior.
 */
package zenlaria

class EmptyReactionsSupport
