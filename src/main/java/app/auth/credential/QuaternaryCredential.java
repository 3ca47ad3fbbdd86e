/*
 * Final IdentifiedCredential subtype with no state or behaviour of its own.
 */
package app.auth.credential;

public final class QuaternaryCredential extends IdentifiedCredential {
    public QuaternaryCredential(String identifier, String message) {
        super(identifier, message);
    }
}
