/*
 * IdentifiedCredential subtype left non-final, so, unlike its siblings, it can be extended.
 */
package app.auth.credential;

public class TertiaryCredential extends IdentifiedCredential {
    public TertiaryCredential(String identifier, String message) {
        super(identifier, message);
    }
}
