/*
 * Singleton PictureUpdateState with no data, next to Done and Generic.
 */
package picture

object Idle : PictureUpdateState
