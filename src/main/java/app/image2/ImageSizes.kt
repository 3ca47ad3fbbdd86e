package app.image2

import com.google.android.gms.internal.firebase_auth_api.l7_2

/**
 * Both sizes are computed once, when ImageSizes is first accessed.
 */
object ImageSizes {
    val SMALL = l7_2.w(700)
    val LARGE = l7_2.w(950)
}
