package analytics4

/**
 * Possible authentication providers.
 *
 * @property value The string representation of the provider.
 */
enum class AuthProvider(val value: String) {
    /**
     * The value strings differ from the constant names; for example, AuthApi gives "auth_api".
     */
    Firebase("firebase"),
    Vonage("vonage"),
    AuthApi("auth_api"),
}
