package rm0

import ym0.b_2
import ym0.c_2

internal open class a_2 : qm0.a_2() {
  // Below SDK level 34 b_2 is used; otherwise, or when no SDK level is known, zm0.a_2.
  final override fun b(): c_2 =
    if (a_3.a.let { it != null && it < 34 }) {
      b_2()
    } else {
      zm0.a_2()
    }

  /**
   * Read by reflection so it works off Android; any failure or a non-positive value gives null.
   */
  object a_3 {
    @JvmField
    val a: Int? =
      runCatching {
        Class.forName("android.os.Build\$VERSION")
          .getField("SDK_INT")
          .get(null) as? Int
      }.getOrNull()?.takeIf { it > 0 }
  }
}
