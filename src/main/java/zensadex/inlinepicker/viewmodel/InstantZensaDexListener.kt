/*
 * Hands an upload that matches the instant type and this post id to block, then returns false. A
 * null or non-matching upload returns true without calling block.
 */
package zensadex.inlinepicker.viewmodel

import emoji.RealMojiType
import emoji.RealMojiUpload

internal class InstantZensaDexListener(
  private val postId: String,
  private val block: suspend (RealMojiUpload) -> Unit
) : suspend (RealMojiUpload?) -> Boolean
{
  override suspend fun invoke(upload: RealMojiUpload?): Boolean
  {
    if (upload != null && upload.matches(RealMojiType.Instant, postId))
    {
      block(upload)
      // The instant zensadex was handled
      return false
    }
    
    return true
  }
}
