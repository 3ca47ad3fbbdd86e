/*
 * Reports a message's dismissal, with whatever trigger the shared reference holds at that moment,
 * when the Compose effect that returned it is disposed.
 */
package app.inappmessaging

import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.internal.Ref
import model.InAppMessage
import trigger.InAppMessageDismissTrigger

class DismissEffect(
    val onAction: (InAppMessage, InAppMessageDismissTrigger) -> Unit,
    val message: InAppMessage,
    val trigger: Ref.ObjectRef<InAppMessageDismissTrigger>
) : DisposableEffectResult {
    override fun dispose() = onAction.invoke(message, trigger.element)
}
