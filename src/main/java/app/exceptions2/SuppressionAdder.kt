/*
 * Adds one throwable to another's suppressed list by calling Throwable.addSuppressed through
 * reflection, and creates SuppressionDelegateImpl instances. The holder object looks the method up
 * once, on first access, and addSuppressed reads that cached result on every call. Both methods
 * are open, so subclasses can replace either step.
 */
package app.exceptions2

import java.lang.reflect.Method
import ym0.SuppressionDelegate
import ym0.SuppressionDelegateImpl

open class SuppressionAdder {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // If the lookup found no method, the ?. skips invoke and the call does nothing; otherwise
        // exception is recorded as suppressed on cause.
        AddSuppressedHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createDelegate(): SuppressionDelegate {
        return SuppressionDelegateImpl()
    }

    object AddSuppressedHolder {
        // Throwable.addSuppressed(Throwable), or null when the runtime does not declare it
        val addSuppressedMethod: Method?

        init {
            var method: Method? = null
            val methods = Throwable::class.java.methods
            for (m in methods) {
                if (m.name != "addSuppressed") {
                    continue
                }

                val types = m.parameterTypes
                // Only the overload with exactly one Throwable parameter matches, and the first
                // match in getMethods order is kept.
                if (types.size == 1 && types[0] == Throwable::class.java) {
                    method = m
                    break
                }
            }
            addSuppressedMethod = method

            for (m in methods) {
                if (m.name == "getSuppressed") {
                    break
                }
            }
        }
    }
}
