package app.sdk

/**
 * Describes a request of the SDK.
 */
data class Request(
    /**
     * The ID of the request.
     */
    val id: String,

    /**
     * The description of the request.
     */
    val description: String,

    /**
     * The url the request will be sent to.
     */
    val url: String,

    /**
     * The headers of the request.
     */
    val headers: Map<String, String>,

    /**
     * The body of the request.
     */
    val body: ByteArray,

    /**
     * The content type of the body.
     */
    val contentType: String?
)
