/*
 * Singleton PictureUpdateState that carries no data, declared outside the sealed interface.
 */
package picture

object Done : PictureUpdateState
