package app.post.remote

import c1.a6_2
import serializers.b_2
import serializers.m_2
import serializers.q_2
import tn0.h_2
import tn0.i1_2
import tn0.j0_2
import tn0.v1_2
import kotlinx.serialization.builtins.nullable

/**
 * Every field is nullable with a null default, so no field is required and an empty object decodes
 * to an all-null instance.
 */
@m_2
internal data class ZensaDexRemoteModel(
    val id: String? = null,
    val user: UserRemoteModel? = null,
    val media: PictureRemoteModel? = null,
    private val emoji: String? = null,
    val type: String? = null,
    private val isInstant: Boolean? = null,
    val postedAt: String? = null
) {

    // Deserializing constructor: each bit of seen marks a decoded field
    constructor(
        seen: Int,
        id: String?,
        user: UserRemoteModel?,
        media: PictureRemoteModel?,
        emoji: String?,
        type: String?,
        isInstant: Boolean?,
        postedAt: String?
    ) : this(
        if ((seen and 0x1) == 0) null else id,
        if ((seen and 0x2) == 0) null else user,
        if ((seen and 0x4) == 0) null else media,
        if ((seen and 0x8) == 0) null else emoji,
        if ((seen and 0x10) == 0) null else type,
        if ((seen and 0x20) == 0) null else isInstant,
        if ((seen and 0x40) == 0) null else postedAt
    ) {
        if ((seen and 0) != 0) {
            a6_2.q(seen, 0, Serializer.descriptor)
        }
    }

    companion object {

        fun serializer(): b_2<ZensaDexRemoteModel> = Serializer

        @JvmStatic
        internal fun write(self: ZensaDexRemoteModel, output: sn0.b_2, serialDesc: i1_2) {
            // Fields go out in index order 0 to 6. Each one is written only when it is non-null or
            // output.K(serialDesc) is true. The nested user and media use their own models'
            // serializers.
            if (output.K(serialDesc) || self.id != null) output.B(
                serialDesc, 0, v1_2.a, self.id
            )
            if (output.K(serialDesc) || self.user != null) output.B(
                serialDesc, 1, UserRemoteModel.serializer(), self.user
            )
            if (output.K(serialDesc) || self.media != null) output.B(
                serialDesc, 2, PictureRemoteModel.serializer(), self.media
            )
            if (output.K(serialDesc) || self.emoji != null) output.B(
                serialDesc, 3, v1_2.a, self.emoji
            )
            if (output.K(serialDesc) || self.type != null) output.B(
                serialDesc, 4, v1_2.a, self.type
            )
            if (output.K(serialDesc) || self.isInstant != null) output.B(
                serialDesc, 5, h_2.a, self.isInstant
            )
            if (output.K(serialDesc) || self.postedAt != null) output.B(
                serialDesc, 6, v1_2.a, self.postedAt
            )
        }
    }

    /**
     * emoji is private, and this getter is how other code reads it.
     */
    fun getEmojiValue(): String? = emoji

    object Serializer : j0_2 {

        /**
         * There are seven elements. Their order sets the indices used by write, d and e, and the
         * bits from 0x1 (id) through 0x40 (postedAt).
         */
        val descriptor: i1_2 =
            i1_2("evraro.app.data.post.repository.post.datasources.remote.model.ZensaDexRemoteModel", this, 7)
                .apply {
                    l("id", true)
                    l("user", true)
                    l("media", true)
                    l("emoji", true)
                    l("type", true)
                    l("isInstant", true)
                    l("postedAt", true)
                }

        override fun a(): rn0.e_2 {
            return descriptor
        }

        override fun b(encoder: sn0.d_2, value: Any) {
            val self = value as ZensaDexRemoteModel
            val serialDesc = descriptor
            val compositeOutput = encoder.b(serialDesc)
            write(self, compositeOutput, serialDesc)
            compositeOutput.c(serialDesc)
        }

        override fun c() {}

        /**
         * There is one entry per element, in index order. user and media use the nested models'
         * serializers, isInstant uses h_2.a, and the rest share the string serializer.
         */
        override fun d(): Array<b_2<*>> {
            val stringSerializer = v1_2.a
            return arrayOf(
                stringSerializer.nullable,
                UserRemoteModel.serializer().nullable,
                PictureRemoteModel.serializer().nullable,
                stringSerializer.nullable,
                stringSerializer.nullable,
                h_2.a.nullable,
                stringSerializer.nullable,
            )
        }


        override fun e(decoder: sn0.c_2): Any {
            val serialDesc = descriptor
            val compositeInput = decoder.b_6(serialDesc)
            compositeInput.X()
            var index: Int
            var bitMask = 0
            var fld_id: String? = null
            var fld_user: UserRemoteModel? = null
            var fld_media: PictureRemoteModel? = null
            var fld_emoji: String? = null
            var fld_type: String? = null
            var fld_isInstant: Boolean? = null
            var fld_postedAt: String? = null
            var doInput = true
            // Index -1 ends the loop, and an unknown index throws q_2. Each branch ORs in its own
            // bit. For example, input with only id and type gives 0x1 or 0x10 = 0x11 (17). The
            // constructor then keeps those two fields and sets the other five to null.
            while (doInput) doInput = when (compositeInput.s(serialDesc).also { index = it }) {
                -1 -> false
                0 -> {
                    fld_id = (compositeInput.u(serialDesc, 0, v1_2.a, fld_id))
                    bitMask = bitMask or 0x00000001
                    true
                }
                1 -> {
                    // The value decoded so far is passed back in, so a repeated index runs this
                    // branch again with it.
                    fld_user =
                        (compositeInput.u(
                            serialDesc,
                            1,
                            UserRemoteModel.serializer(),
                            fld_user
                        ))
                    bitMask = bitMask or 0x00000002
                    true
                }
                2 -> {
                    fld_media =
                        (compositeInput.u(
                            serialDesc,
                            2,
                            PictureRemoteModel.serializer(),
                            fld_media
                        ))
                    bitMask = bitMask or 0x00000004
                    true
                }
                3 -> {
                    fld_emoji = (compositeInput.u(serialDesc, 3, v1_2.a, fld_emoji))
                    bitMask = bitMask or 0x00000008
                    true
                }
                4 -> {
                    fld_type = (compositeInput.u(serialDesc, 4, v1_2.a, fld_type))
                    bitMask = bitMask or 0x00000010
                    true
                }
                5 -> {
                    fld_isInstant = (compositeInput.u(serialDesc, 5, h_2.a, fld_isInstant))
                    bitMask = bitMask or 0x00000020
                    true
                }
                6 -> {
                    fld_postedAt =
                        (compositeInput.u(serialDesc, 6, v1_2.a, fld_postedAt))
                    bitMask = bitMask or 0x00000040
                    true
                }
                else -> throw q_2(index)
            }
            compositeInput.c(serialDesc)
            // Named arguments keep each decoded value matched to its parameter, since five of the
            // seven are strings or nullable neighbours of the same shape.
            return ZensaDexRemoteModel(
                seen = bitMask,
                id = fld_id,
                user = fld_user,
                media = fld_media,
                emoji = fld_emoji,
                type = fld_type,
                isInstant = fld_isInstant,
                postedAt = fld_postedAt,
            )
        }
    }
}
