/*
 * Final IdentifiedCredential subtype that only forwards identifier and message upward.
 */
package app.auth.credential;

public final class QuinaryCredential extends IdentifiedCredential {
    public QuinaryCredential(String identifier, String message) {
        super(identifier, message);
    }
}
