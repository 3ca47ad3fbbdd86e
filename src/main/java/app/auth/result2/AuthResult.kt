/*
 * Models the outcome of an authentication step as a closed set of three cases: a missing access
 * token with an optional cause, a general client error, and a revoked refresh token with a
 * required cause. Each case compares, hashes and prints by its single property, so two instances
 * with equal payloads count as equal. Because the interface is sealed, a `when` over it can cover
 * every case without an else branch.
 */
package app.auth.result2

import app.error.ClientError

sealed interface AuthResult {
    class NoAccessToken(val throwable: Throwable?) : AuthResult {
        override fun equals(p0: Any?): Boolean {
            if (this === p0) {
                return true
            }
            if (p0 !is NoAccessToken) {
                return false
            }
            val throwable: Throwable? = this.throwable
            // Throwable does not override equals, so results match only when they hold the same
            // exception instance or both hold null, unless a subclass overrides it.
            if (throwable != p0.throwable) {
                return false
            }
            return true
        }
        override fun hashCode(): Int {
            // A null cause hashes to 0, so two NoAccessToken(null) values are equal and share the
            // same hash.
            return throwable?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "NoAccessToken(" + "throwable=" + throwable + ")"
        }
    }


    class GenericError(val error: ClientError) : AuthResult {
        override fun equals(p0: Any?): Boolean {
            if (this === p0) {
                return true
            }
            if (p0 !is GenericError) {
                return false
            }
            if (error != p0.error) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return error.hashCode()
        }

        override fun toString(): String {
            // The printed label is "Generic", not the class name, so searches over logs must use
            // that text.
            return "Generic(" + "error=" + error + ")"
        }


    }

    class RefreshTokenRevoked(val throwable: Throwable) : AuthResult {
        override fun equals(p0: Any?): Boolean {
            if (this === p0) {
                return true
            }
            if (p0 !is RefreshTokenRevoked) {
                return false
            }
            if (throwable != p0.throwable) {
                return false
            }
            return true
        }
        override fun hashCode(): Int {
            return throwable.hashCode()
        }

        override fun toString(): String {
            return "RefreshTokenRevoked(" + "throwable=" + throwable + ")"
        }

    }
}
