/*
 * Keeps attached layout nodes in a set ordered by z-index, then hash code; adding or removing a
 * detached node fails check.
 */
package app.node

import lazyinit.LazyValues

class NodeSet {
    val nodes = SortedNodeSet<LayoutNode>(NodeComparator())

    init {
        LazyValues.create(3, LinkedHashMapFactory)
    }

    fun addNode(node: LayoutNode) {
        check(node.isAttached())
        nodes.add(node)
    }

    fun removeNode(node: LayoutNode): Boolean {
        check(node.isAttached())
        return nodes.remove(node)
    }

    override fun toString(): String = nodes.toString()
}
