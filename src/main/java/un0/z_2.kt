/*
 * Serializes y_2 values under the JsonPrimitive descriptor: encoding sends u_2 to v_2.a and every
 * other value, cast to r_2, to s_2.a; decoding reads one whole element and rejects anything that
 * is not a y_2.
 */
package un0

object z_2 : qn0.b_2<y_2> {

    val descriptor: rn0.f_2 = a80.e_2.h("kotlinx.serialization.json.JsonPrimitive", rn0.d_2.i_2.a, arrayOf<rn0.e_2>(), rn0.i_2.w)

    override fun a(): rn0.e_2 = descriptor

    override fun b(encoder: sn0.d_2, value: y_2) {
        dl0.b_2.d(encoder)
        if (value is u_2) encoder.S(v_2.a, u_2.INSTANCE)
        else encoder.S(s_2.a, value as r_2)
    }

    override fun e(decoder: sn0.c_2): y_2 {
        val element = dl0.b_2.e(decoder).y()
        if (element !is y_2) throw dm0.h_2.j("Unexpected JSON element, expected JsonPrimitive, had ${element::class}", element.toString(), -1)
        return element
    }
}
