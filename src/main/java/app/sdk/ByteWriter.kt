package app.sdk

/**
 * An interface wrapping a [ByteArray] output.
 */
interface ByteWriter {

    /**
     * Writes the provided bytes array.
     * @param data data to be written.
     */
    fun write(data: ByteArray): Boolean
}
