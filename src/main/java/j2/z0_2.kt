/*
 * Holds a v_2 that is attached lazily and hands out per-slot x_2 handles. Lambda c attaches the
 * v_2 when run on a y_2, and d and e pass values on to it. Method b finds or creates the node for
 * a slot and returns a handle. Anything that goes through a() throws IllegalArgumentException
 * until c has run, because only c sets b.
 */
package j2

import g1.e0_2
import app.node.y_2

class z0_2(val a: b1_2) {
  var b: v_2? = null

  val c: y_2.(z0_2) -> Unit = {
    var state = Z
    if (state == null) {
      // A v_2 is created only when Z is null; later runs reuse the stored one.
      state = v_2(this, this@z0_2.a)
      Z = state
    }
    this@z0_2.b = state
    this@z0_2.a().b()
    val current = this@z0_2.a()
    if (current.c != this@z0_2.a) {
      // This runs only when a differs from current.c, so attaching again with the same a skips
      // current.a(0).
      current.c = this@z0_2.a
      current.a(0)
    }
  }

  val d: y_2.(e0_2) -> Unit = {
    this@z0_2.a().b = it
  }

  val e: y_2.(Function2<*, *, *>) -> Unit = {
    val state = this@z0_2.a()
    j(w_2(state, it, state.l))
  }

  /**
   * Falls back to i0_2.a when no a is given.
   */
  constructor() : this(i0_2.a)

  fun a(): v_2 {
    return requireNotNull(b) { "SubcomposeLayoutState is not attached to SubcomposeLayout" }
  }

  fun b(slotId: Any?, content: Function2<*, *, *>): x_2 {
    val state = a()
    state.b()
    // A slot already present in f is not touched and only gets a new handle.
    if (!state.f.containsKey(slotId)) {
      val nodes = state.h
      var node = nodes[slotId]
      if (node == null) {
        // Take a node from the reusable pool, or append a new one to the root.
        node = state.d(slotId)
        val root = state.a
        if (node != null) {
          val index = root.v().indexOf(node)
          val size = root.v().size
          // F is true only around the K call and is reset straight after it.
          root.F = true
          root.K(index, size, 1)
          root.F = false
          // k grows by one for each node placed under the root, whichever branch places it.
          state.k++
        } else {
          val size = root.v().size
          val newNode = y_2(2, true, 0)
          root.F = true
          root.A(size, newNode)
          root.F = false
          state.k++
          node = newNode
        }
        // Once the node is stored in h, later calls for the same slot skip both branches.
        nodes[slotId] = node
      }
      state.c(node as y_2, slotId, content)
    }
    return x_2(state, slotId)
  }

  interface a_2 {
    fun a(): Int {
      return 0
    }

    fun b(i: Int, l: Long) {}

    fun e()
  }
}
