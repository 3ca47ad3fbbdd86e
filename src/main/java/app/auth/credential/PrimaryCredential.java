/*
 * Final IdentifiedCredential subtype that adds nothing beyond the inherited identifier and
 * message.
 */
package app.auth.credential;

public final class PrimaryCredential extends IdentifiedCredential {
    public PrimaryCredential(String identifier, String message) {
        super(identifier, message);
    }
}
