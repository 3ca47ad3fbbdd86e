/*
 * Function object that forwards each invoke call to the wrapped callback.
 */
package app.filepicker

import kotlin.jvm.internal.Lambda

class CallbackLambda(private val onClick: () -> Unit) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        onClick.invoke()
    }
}
