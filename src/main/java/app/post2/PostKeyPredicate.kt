/*
 * Accepts only String keys that begin with the prefix, and every other key gives false.
 */
package app.post2

class PostKeyPredicate : (Any) -> Boolean {

  val prefix: String = "post_"

  override operator fun invoke(key: Any) = (key as? String)
    ?.startsWith(prefix) == true
}
