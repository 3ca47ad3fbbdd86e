/*
 * Abstract base for credentials, each of which must return its own copy.
 */
package app.auth.credential;

import sd0.a_2;

public abstract class AuthCredential extends a_2 {
    public abstract AuthCredential copy();
}
