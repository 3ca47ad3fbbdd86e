/*
 * Looks up the item at an index and returns the mapper's result for it; an out-of-range index
 * throws.
 */
package app.design.share

class ShareItemMapper(
    private val items: List<Any>,
    private val mapper: (Any) -> Any?
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? {
    val item = items[index]

    return mapper(item)
  }
}
