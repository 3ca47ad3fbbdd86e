package app.music

import g1.j_2

class ParameterizedContent(
    val flags: Int,
    val detail: Int,
    val modifier: r1.f_2,
    val onDismiss: (() -> Unit)?,
    val content: (j_2, Int) -> Unit
) : Function2<j_2, Int, Unit> {

    override fun invoke(composer: j_2, changed: Int) {
        // Bit 0 of flags is always set here, whatever the caller passed.
        MusicCardContainer(yd0.a_2.p0(flags or 1), detail, composer, modifier, onDismiss, content)
    }
}
