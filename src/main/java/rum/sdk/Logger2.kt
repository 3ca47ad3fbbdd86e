/*
 * Logging contract covering user identity and details, plus messages with an optional throwable
 * and attributes.
 */
package rum.sdk

interface Logger2 {
    fun setUserId(value: String)
    fun setUserInfo(value: Long?, userId: String, name: String, region: String)
    fun log(tag: String?, text: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap())
}
