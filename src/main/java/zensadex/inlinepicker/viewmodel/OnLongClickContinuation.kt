package zensadex.inlinepicker.viewmodel

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Continuation for onLongClickZensaDex; a resume reruns that method with this object, and its
 * result or failure goes on to completion.
 */
internal class OnLongClickContinuation(
  private val viewModel: InlineZensaDexPickerViewModel,
  private val completion: Continuation<Any?>
) : Continuation<Any?>
{
  var result: Any? = null
  var label: Int = 0
  var savedViewModel: InlineZensaDexPickerViewModel? = null
  
  override val context: CoroutineContext
    get() = completion.context
  
  override fun resumeWith(value: Result<Any?>)
  {
    val outcome = try
    {
      invokeSuspend(value.getOrThrow())
    }
    catch (exception: Throwable)
    {
      completion.resumeWith(Result.failure(exception))
      return
    }
    // COROUTINE_SUSPENDED means the call suspended again and will resume this object later, so
    // completion must wait.
    if (outcome !== COROUTINE_SUSPENDED) completion.resumeWith(Result.success(outcome))
  }
  
  fun invokeSuspend(value: Any?): Any?
  {
    result = value
    // The sign bit marks a resumed call
    label = label or Int.MIN_VALUE
    
    return viewModel.onLongClickZensaDex(this)
  }
}
