/*
 * Implements ConsentStore so that consent always counts as granted. Writes, resets and listener
 * registration are ignored, and getState always returns GRANTED. The companion holds two separate
 * instances and several int arrays of attribute ids, built from literal numbers and R.attr
 * entries.
 */
package app.consent

import app.permission.PermissionState
import app.permission.PermissionStateListener
import com.evraro.ft.R
import com.google.android.gms.internal.measurement.a9_2
import qe0.b1_2
import qe0.z0_2

class NoOpConsentStore : ConsentStore, z0_2 {

    override fun a(): Any {
        val flagDefinitions = b1_2.a_5
        return a9_2.x.a().d().toInt()
    }

    override fun addListener(l: PermissionStateListener) { /* NO-OP */
    }

    override fun reset() { /* NO-OP */
    }

    override fun setState(newState: PermissionState) {/* NO-OP */
    }

    override fun getState(): PermissionState {
        return PermissionState.GRANTED
    }

    companion object {
        @JvmField
        val INSTANCE = NoOpConsentStore()

        /**
         * Each array mixes raw numeric ids with R.attr references, and positions follow the order
         * of the literal, so anything reading by index depends on that order.
         */
        @JvmField
        val ACTION_ATTRS = intArrayOf(
            16842960, R.attr.destination, R.attr.enterAnim, R.attr.exitAnim,
            R.attr.launchSingleTop, R.attr.popEnterAnim, R.attr.popExitAnim, R.attr.popUpTo, R.attr.popUpToInclusive,
            R.attr.popUpToSaveState, R.attr.restoreState
        )

        @JvmField
        val ARGUMENT_ATTRS = intArrayOf(16842755, 16843245, R.attr.argType, R.attr.nullable)

        @JvmField
        val DEEP_LINK_ATTRS = intArrayOf(16844014, R.attr.action, R.attr.mimeType, R.attr.uri)

        @JvmField
        val GRAPH_ATTRS = intArrayOf(R.attr.startDestination)

        @JvmField
        val DESTINATION_ATTRS = intArrayOf(16842753, 16842960, R.attr.route)

        /**
         * A second instance apart from INSTANCE; the class holds no state, so both behave alike.
         */
        @JvmField
        val SHARED_INSTANCE = NoOpConsentStore()
    }
}
