/*
 * Serves as the continuation for EditProfilePictureViewModel.savePhoto. When it is resumed,
 * invokeSuspend stores the outcome and calls savePhoto again with this same object, whose public
 * fields carry state from one call to the next.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.profile.picture2

import app.common.util.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.Flow

 internal class SavePhotoContinuation(
     @JvmField val viewModel: EditProfilePictureViewModel,
     completion: Continuation<Any?>?
 ) : ContinuationImpl(completion) {
     @JvmField var flowRef: Flow<*>? = null
     @JvmField var uploader: Result? = null
     @JvmField var result: Any? = null
     @JvmField var viewModelRef: EditProfilePictureViewModel? = null
     @JvmField var labelState: Int = 0

     override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
         this.result = result
         // OR with 0x80000000 sets only the sign bit and keeps the lower bits, so 3 becomes
         // 0x80000003.
         labelState = labelState or 0x80000000.toInt()
         return viewModel.savePhoto(null, this)
     }
}
