/*
 * Implements o_2 by forwarding every call to w.C of the given l2.i0_2, so each result reflects
 * whatever C holds at call time. a() is the one exception that reads a value instead of calling a
 * method.
 */
package j2

import app.node.q0_2
import geometry.e_2

class z_2(
	lookaheadDelegate: l2.i0_2
) : o_2 {

	val w: l2.i0_2 = lookaheadDelegate

	override fun B(value: Long): Long {
		return w.C.B(value)
	}

	override fun D(): q0_2 {
		return w.C.D()
	}

	override fun I(sourceCoordinates: o_2, flag: Boolean): e_2 {
		return w.C.I(sourceCoordinates, flag)
	}

	/**
	 * Returns C's y property directly.
	 */
	override fun a(): Long {
		return w.C.y
	}

	override fun e(sourceCoordinates: o_2, value: Long): Long {
		return w.C.e(sourceCoordinates, value)
	}

	override fun f0(value: Long): Long {
		return w.C.f0(value)
	}

	override fun g(value: Long): Long {
		return w.C.g(value)
	}

	override fun u(): Boolean {
		return w.C.u()
	}
}
