// Stand-in for the recap videos the app's own server makes of a year of memories (part of
// evraro.stubserver.StubServer): a small real MP4 file, two seconds of a mid-grey 128x96 H.263
// picture, which the app downloads and plays like a made recap.
package evraro.stubserver

private const val FRAMES = 10
private const val FPS = 5
private const val WIDTH = 128
private const val HEIGHT = 96

private fun int(v: Int) = byteArrayOf((v ushr 24).toByte(), (v ushr 16).toByte(), (v ushr 8).toByte(), v.toByte())
private fun short(v: Int) = byteArrayOf((v ushr 8).toByte(), v.toByte())
private fun ints(vararg values: Int) = values.fold(ByteArray(0)) { all, v -> all + int(v) }
private fun box(type: String, vararg parts: ByteArray) = parts.fold(ByteArray(0)) { all, p -> all + p }.let { int(8 + it.size) + type.toByteArray() + it }
private val MATRIX = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)

/** An H.263 intra picture (sub-QCIF) whose macroblocks hold only the DC level of mid grey in their six blocks. */
private fun h263Picture(index: Int): ByteArray {
    val bits = StringBuilder()
    fun put(value: Int, n: Int) { for (i in n - 1 downTo 0) bits.append((value shr i) and 1) }
    put(0x20, 22); put(index, 8); put(0b1000000100000, 13); put(8, 5); put(0, 2)
    repeat(WIDTH / 16 * (HEIGHT / 16)) { put(1, 1); put(0b0011, 4); repeat(6) { put(0xff, 8) } }
    while (bits.length % 8 != 0) bits.append('0')
    return ByteArray(bits.length / 8) { bits.substring(it * 8, it * 8 + 8).toInt(2).toByte() }
}

/** The MP4 of a recap: one video track, its pictures in one chunk after the header. */
fun recapVideo(): ByteArray {
    val pictures = (0 until FRAMES).map(::h263Picture)
    val durationMs = FRAMES * 1000 / FPS
    val ftyp = box("ftyp", "isom".toByteArray(), int(0x200), "isom3gp4".toByteArray())
    fun moov(offset: Int) = box("moov",
        box("mvhd", ints(0, 0, 0, 1000, durationMs, 0x10000), short(0x100), ByteArray(10), MATRIX, ByteArray(24), int(2)),
        box("trak",
            box("tkhd", ints(3, 0, 0, 1, 0, durationMs), ByteArray(16), MATRIX, int(WIDTH shl 16), int(HEIGHT shl 16)),
            box("mdia",
                box("mdhd", ints(0, 0, 0, FPS, FRAMES), short(0x55c4), short(0)),
                box("hdlr", ints(0, 0), "vide".toByteArray(), ByteArray(13)),
                box("minf",
                    box("vmhd", ints(1), ByteArray(8)),
                    box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))),
                    box("stbl",
                        box("stsd", ints(0, 1), box("s263", ByteArray(6), short(1), ByteArray(16), short(WIDTH), short(HEIGHT),
                            ints(0x480000, 0x480000, 0), short(1), ByteArray(32), short(0x18), short(0xffff),
                            box("d263", "evra".toByteArray(), byteArrayOf(0, 10, 0)))),
                        box("stts", ints(0, 1, FRAMES, 1)),
                        box("stsc", ints(0, 1, 1, FRAMES, 1)),
                        box("stsz", ints(0, pictures[0].size, FRAMES)),
                        box("stco", ints(0, 1, offset)))))))
    return ftyp + moov(ftyp.size + moov(0).size + 8) + box("mdat", *pictures.toTypedArray())
}
