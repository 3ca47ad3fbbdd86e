package evraro.app.design

/**
 * Styles the first occurrence of [string] in the builder's text and annotates it with [url] under the "URL" tag.
 */
fun applyLinkStyle(builder: r2.b_2.a_2, string: String, url: String, color: Long) {
    // Only the first match is styled, and start is -1 when string does not occur.
    val start = builder.h().w.indexOf(string)
    val end = start + string.length
    builder.b(
        r2.s_2(color = color, fontWeight = w2.y_2.G),
        start,
        end
    )
    builder.a(tag = "URL", annotation = url, start = start, end = end)
}
