/*
 * Final IdentifiedCredential subtype that adds nothing to the inherited identifier and message.
 */
package app.auth.credential;

public final class SecondaryCredential extends IdentifiedCredential {
    public SecondaryCredential(String identifier, String message) {
        super(identifier, message);
    }
}
