/*
 * Builds four lookup holders that turn a class, or a class plus type arguments, into a kotlinx
 * serializer, optionally made nullable. Each holder is created by one of two constructors picked
 * by the n_2.a flag and wraps one of the four function objects below, which do the actual
 * resolution.
 */
package serializers

import c1.v_2
import com.google.android.gms.internal.firebase_auth_api.q0_2
import hh0.a_2
import kotlin.reflect.KClass
import kotlin.reflect.KType
import tn0.h1_2
import tn0.n1_2
import tn0.n_2
import tn0.r1_2
import tn0.s_2
import tn0.u_2
import tn0.x_2
import tn0.y_2
import wn0.d_2
import kotlinx.serialization.builtins.nullable

object SerializerCache {
    val cachedSerializers: r1_2<out Any> = (if (n_2.a) s_2(SerializerForClass) else x_2(SerializerForClass))
    val uncachedSerializers: r1_2<Any?> = (if (n_2.a) s_2(NullableSerializerForClass) else x_2(NullableSerializerForClass))
    val cachedNullableSerializers: h1_2<out Any> = (if (n_2.a) u_2(SerializerForTypes) else y_2(SerializerForTypes))
    val uncachedNullableSerializers: h1_2<Any?> = (if (n_2.a) u_2(NullableSerializerForTypes) else y_2(NullableSerializerForTypes))

    object SerializerForClass : (KClass<*>) -> KSerializer<Any>? {
        override fun invoke(key: KClass<*>): KSerializer<Any>? {
            // Resolves with no type-argument serializers, then falls back to the n1_2.a lookup
            // keyed by the class; null means neither found one.
            val result = q0_2.G(a_2.v(key), *emptyArray<KSerializer<*>>())
            return (result ?: n1_2.a[key]) as KSerializer<Any>?
        }
    }

    object NullableSerializerForClass : (KClass<*>) -> KSerializer<Any?>? {
        override fun invoke(key: KClass<*>): KSerializer<Any?>? {
            val result = q0_2.G(a_2.v(key), *emptyArray<KSerializer<*>>()) ?: n1_2.a[key]
            // Wraps a found serializer so it also accepts null; a miss stays null.
            return if (result != null) result.nullable else null
        }
    }

    object SerializerForTypes : (KClass<*>, List<KType>) -> KSerializer<Any>? {
        override fun invoke(clazz: KClass<*>, types: List<KType>): KSerializer<Any>? {
            // The non-null assertion throws NullPointerException if this call yields null, so
            // callers get an exception rather than a null result.
            val result = v_2.y(d_2.a, types, true)!!
            return v_2.t(clazz, types, result)
        }
    }

    object NullableSerializerForTypes : (KClass<*>, List<KType>) -> KSerializer<Any?>? {
        override fun invoke(clazz: KClass<*>, types: List<KType>): KSerializer<Any?>? {
            val result = v_2.y(d_2.a, types, true)!!
            val result0 = v_2.t(clazz, types, result)
            return if (result0 != null) result0.nullable else null
        }
    }
}
