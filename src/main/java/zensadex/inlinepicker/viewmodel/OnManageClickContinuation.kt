/*
 * Acts as the resumable state of onManageClickZensaDex. The fields hold that call's saved
 * arguments and step. A resume stores the outcome in result and reruns the method with null
 * arguments and this object.
 */
package zensadex.inlinepicker.viewmodel

import emoji.RealMojiType
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import picker.PickerType
import tracking.ActionOrigin

internal class OnManageClickContinuation(
  private val viewModel: InlineZensaDexPickerViewModel,
  private val completion: Continuation<Any?>
) : Continuation<Any?>
{
  var savedType: PickerType? = null
  var savedEmoji: RealMojiType? = null
  var savedRequest: ActionOrigin? = null
  var result: Any? = null
  var label: Int = 0
  var savedViewModel: InlineZensaDexPickerViewModel? = null
  
  override val context: CoroutineContext
    get() = completion.context
  
  override fun resumeWith(value: Result<Any?>)
  {
    val outcome = try
    {
      // getOrThrow rethrows a failed resume, so the failure reaches completion through the catch
      // below.
      invokeSuspend(value.getOrThrow())
    }
    catch (exception: Throwable)
    {
      completion.resumeWith(Result.failure(exception))
      return
    }
    // COROUTINE_SUSPENDED means the call has not finished, so completion waits for a later resume.
    if (outcome !== COROUTINE_SUSPENDED) completion.resumeWith(Result.success(outcome))
  }
  
  fun invokeSuspend(value: Any?): Any?
  {
    result = value
    // The sign bit marks a resumed call
    label = label or Int.MIN_VALUE
    
    return viewModel.onManageClickZensaDex(
      type = null,
      emoji = null,
      request = null,
      continuation = this
    )
  }
}
