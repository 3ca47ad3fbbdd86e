/*
 * Wraps an ObserverNode as an observed target; the shared CALLBACK notifies the node only while
 * its current state is active.
 */
package app.node

class ObserverHandle(
    val observerNode: ObserverNode
) : ObservedTarget {
    override fun isObserving(): Boolean {
        return observerNode.currentState().isActive
    }

    companion object {
        private object ObserverHandleCallback : (ObserverHandle) -> Unit {
            override fun invoke(handle: ObserverHandle) {
                if (handle.isObserving()) {
                    handle.observerNode.notifyChanged()
                }
            }
        }

        val CALLBACK: (ObserverHandle) -> Unit = ObserverHandleCallback
    }
}
