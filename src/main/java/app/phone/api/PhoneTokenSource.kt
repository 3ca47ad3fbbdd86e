/*
 * Supplies a phone token string on demand through one synchronous call.
 */
package app.phone.api

interface PhoneTokenSource {
    fun getToken(): String
}
