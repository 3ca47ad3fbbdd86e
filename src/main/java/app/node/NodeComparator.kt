package app.node

/**
 * Compares two [LayoutNode] instances based on their z-indices. In case of ties,
 * each [LayoutNode]'s hash code is used.
 */
class NodeComparator : Comparator<LayoutNode> {
    /**
     * Orders by z-index first, so lower z-index nodes sort before higher ones.
     */
    override fun compare(first: LayoutNode, second: LayoutNode): Int {
        val res = first.zIndex.compareTo(second.zIndex)
        return if (res != 0) {
            res
        } else {
            // Equal z-index falls back to hash code, so two distinct nodes rarely compare as equal
            // duplicates.
            first.hashCode().compareTo(second.hashCode())
        }
    }
}
