package app.post.remote

import c1.a6_2
import serializers.b_2
import serializers.m_2
import serializers.q_2
import tn0.i1_2
import tn0.j0_2
import tn0.v1_2
import kotlinx.serialization.builtins.nullable

/**
 * Both fields are nullable with null defaults, so an empty input object decodes to an instance
 * with both fields null.
 */
@m_2
internal data class PostResponsePostMoment(
    private val id: String? = null,
    private val region: String? = null
) {

    // Deserializing constructor: each bit of seen marks a decoded field
    constructor(seen: Int, id: String?, region: String?) : this(
        if ((seen and 0x1) == 0) null else id,
        if ((seen and 0x2) == 0) null else region
    ) {
        if ((seen and 0) != 0) {
            a6_2.q(seen, 0, Serializer.descriptor)
        }
    }

    companion object {

        fun serializer(): b_2<PostResponsePostMoment> = Serializer

        @JvmStatic
        internal fun write(self: PostResponsePostMoment, output: sn0.b_2, serialDesc: i1_2) {
            // A null field is skipped unless output.K(serialDesc) is true. A non-null value is
            // always written.
            if (output.K(serialDesc) || self.id != null) output.B(
                serialDesc, 0, v1_2.a, self.id
            )
            if (output.K(serialDesc) || self.region != null) output.B(
                serialDesc, 1, v1_2.a, self.region
            )
        }
    }

    object Serializer : j0_2 {

        /**
         * Element order sets the indices used in write and e: id is 0 and region is 1.
         */
        val descriptor: i1_2 =
            i1_2("evraro.app.data.post.repository.post.datasources.remote.model.PostResponsePostMoment", this, 2)
                .apply {
                    l("id", true)
                    l("region", true)
                }

        override fun a(): rn0.e_2 {
            return descriptor
        }

        override fun b(encoder: sn0.d_2, value: Any) {
            val self = value as PostResponsePostMoment
            val serialDesc = descriptor
            val compositeOutput = encoder.b(serialDesc)
            write(self, compositeOutput, serialDesc)
            compositeOutput.c(serialDesc)
        }

        override fun c() {}

        override fun d(): Array<b_2<*>> {
            return arrayOf(
                v1_2.a.nullable,
                v1_2.a.nullable,
            )
        }


        override fun e(decoder: sn0.c_2): Any {
            val serialDesc = descriptor
            val compositeInput = decoder.b_6(serialDesc)
            compositeInput.X()
            var index: Int
            var bitMask = 0
            var fld_id: String? = null
            var fld_region: String? = null
            var doInput = true
            // Index -1 ends the loop, and any index other than 0 or 1 throws q_2. Each decoded
            // field sets its bit. For example, input holding only region gives bitMask 2, so id
            // stays null.
            while (doInput) doInput = when (compositeInput.s(serialDesc).also { index = it }) {
                -1 -> false
                0 -> {
                    fld_id = (compositeInput.u(serialDesc, 0, v1_2.a, fld_id))
                    bitMask = bitMask or 0x00000001
                    true
                }
                1 -> {
                    fld_region = (compositeInput.u(serialDesc, 1, v1_2.a, fld_region))
                    bitMask = bitMask or 0x00000002
                    true
                }
                else -> throw q_2(index)
            }
            compositeInput.c(serialDesc)
            return PostResponsePostMoment(
                bitMask,
                fld_id,
                fld_region,
            )
        }
    }
}
