package j2

import androidx.compose.ui.layout.ContentScale

/** Compose's ContentScale under the decompiler's name. */
object f_2 {
    /** Its companion's scales. */
    object a_2 {
        val c get() = ContentScale.FillHeight
    }
}
