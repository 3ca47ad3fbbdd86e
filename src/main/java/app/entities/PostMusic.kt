package app.entities

import tn0.i1_2
import tn0.v1_2
import kotlinx.serialization.builtins.nullable

/**
 * Music attached to a post. Holds the `track` / `artist` / `artwork` / `provider` of that music.
 */
@qn0.m_2
data class PostMusic(
    val isrc: String?,
    val track: String,
    val artist: String,
    val artwork: String,
    val previewUrl: String?,
    val provider: String,
    val visibility: MusicVisibility,
    val providerId: String,
    val openUrl: String,
    val type: PostMusicType,
) {
    enum class PostMusicType {
        Track,
        Podcast,
    }

    object PostMusicSerializer : tn0.j0_2<PostMusic> {
        /**
         * Element names and order here fix the indices used in e, d and call. The check after
         * decoding requires all ten, so isrc and previewUrl must be present even though they may
         * be null.
         */
        val descriptor: i1_2 = i1_2("evraro.app.entities.PostMusic", this, 10).apply {
            l("isrc", false)
            l("track", false)
            l("artist", false)
            l("artwork", false)
            l("previewUrl", false)
            l("provider", false)
            l("visibility", false)
            l("providerId", false)
            l("openUrl", false)
            l("type", false)
        }

        override fun a(): rn0.e_2 {
            return descriptor
        }

        override fun b(encoder: sn0.d_2, value: PostMusic) {
            val descriptor = descriptor
            val output = encoder.b(descriptor)
            // Writes all ten elements by index before the structure is closed on the next line.
            PostMusic.call(value, output, descriptor)
            output.c(descriptor)
        }

        override fun e(decoder: sn0.c_2): PostMusic {
            val descriptor = descriptor
            val composite = decoder.b_6(descriptor)
            composite.X()
            var isrc: Any? = null
            // One bit per element index that has been decoded.
            var seenMask = 0
            var track: String? = null
            var artist: String? = null
            var artwork: String? = null
            var previewUrl: Any? = null
            var provider: String? = null
            var visibility: Any? = null
            var providerId: String? = null
            var openUrl: String? = null
            var type: Any? = null
            while (true) {
                // Indices can arrive in any order. -1 ends the loop, and any index outside 0..9
                // throws qn0.q_2.
                val decodeElementIndex = composite.s(descriptor)
                when (decodeElementIndex) {
                    -1 -> break
                    0 -> {
                        // isrc and previewUrl take the nullable path and get their previous value
                        // passed back in. A null value still sets the bit.
                        isrc = composite.u(descriptor, 0, v1_2.a, isrc)
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        track = composite.i0(descriptor, 1)
                        seenMask = seenMask or 2
                    }
                    2 -> {
                        artist = composite.i0(descriptor, 2)
                        seenMask = seenMask or 4
                    }
                    3 -> {
                        artwork = composite.i0(descriptor, 3)
                        seenMask = seenMask or 0x8
                    }
                    4 -> {
                        previewUrl = composite.u(descriptor, 4, v1_2.a, previewUrl)
                        seenMask = seenMask or 0x10
                    }
                    5 -> {
                        provider = composite.i0(descriptor, 5)
                        seenMask = seenMask or 0x20
                    }
                    6 -> {
                        // Visibility and type use enum serializers built from values() under fixed
                        // serial names, so keep those names identical here, in d and in call.
                        visibility = composite.V(descriptor, 6, dm0.h_2.z("evraro.app.entities.PostMusicVisibility", MusicVisibility.values()), visibility)
                        seenMask = seenMask or 0x40
                    }
                    7 -> {
                        providerId = composite.i0(descriptor, 7)
                        seenMask = seenMask or 0x80
                    }
                    8 -> {
                        openUrl = composite.i0(descriptor, 8)
                        seenMask = seenMask or 0x100
                    }
                    9 -> {
                        type = composite.V(descriptor, 9, dm0.h_2.z("evraro.app.entities.PostMusic.Type", PostMusicType.values()), type)
                        seenMask = seenMask or 0x200
                    }
                    else -> throw qn0.q_2(decodeElementIndex)
                }
            }

            composite.c(descriptor)
            // All ten elements are required.
            if (1023 != (seenMask and 0x3ff)) {
                c1.a6_2.q(seenMask, 1023, descriptor)
            }
            return PostMusic(
                isrc as String?,
                track!!,
                artist!!,
                artwork!!,
                previewUrl as String?,
                provider!!,
                visibility as MusicVisibility,
                providerId!!,
                openUrl!!,
                type as PostMusicType,
            )
        }

        override fun d(): Array<qn0.b_2<*>> {
            // The order must match the descriptor: nullable wrappers at 0 and 4, enum serializers
            // at 6 and 9.
            val t = v1_2.a
            return arrayOf(
                t.nullable,
                t,
                t,
                t,
                t.nullable,
                t,
                dm0.h_2.z("evraro.app.entities.PostMusicVisibility", MusicVisibility.values()),
                t,
                t,
                dm0.h_2.z("evraro.app.entities.PostMusic.Type", PostMusicType.values()),
            )
        }

        override fun c() {}
    }

    companion object {
        @JvmStatic
        fun call(value: PostMusic, output: sn0.b_2, descriptor: i1_2) {
            // The nullable fields at 0 and 4 go through B with the string serializer, while plain
            // strings use T.
            output.B(descriptor, 0, v1_2.a, value.isrc)
            output.T(descriptor, 1, value.track)
            output.T(descriptor, 2, value.artist)
            output.T(descriptor, 3, value.artwork)
            output.B(descriptor, 4, v1_2.a, value.previewUrl)
            output.T(descriptor, 5, value.provider)
            output.P(descriptor, 6, dm0.h_2.z("evraro.app.entities.PostMusicVisibility", MusicVisibility.values()), value.visibility)
            output.T(descriptor, 7, value.providerId)
            output.T(descriptor, 8, value.openUrl)
            output.P(descriptor, 9, dm0.h_2.z("evraro.app.entities.PostMusic.Type", PostMusicType.values()), value.type)
        }

        fun serializer(): qn0.b_2<PostMusic> {
            return PostMusicSerializer
        }
    }
}
