package app.validation

/**
 * What NameValidator finds about a full name.
 */
enum class NameValidationResult {
    INVALID_LONG_NAME,
    INVALID_SHORT_NAME,
    INVALID_NO_ALPHANUMERIC,
    VALID_NAME,
}
