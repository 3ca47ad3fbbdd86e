/*
 * Singleton no-cause case of the sealed CauseResult, declared outside its body.
 */
package app.auth.result

object EmptyResult : CauseResult
