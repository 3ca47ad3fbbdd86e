/*
 * Base for credential types that carry a required identifier; the message goes to the superclass
 * constructor.
 */
package app.auth.credential;

import rd0.q_2;

import xg0.g;

public class IdentifiedCredential extends g {
    public final String identifier;

    public IdentifiedCredential(String identifier, String message) {
        super(message);
        q_2.f(identifier);
        this.identifier = identifier;
    }
}
