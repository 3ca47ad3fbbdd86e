// Stand-in for the Zendesk SDK's JwtIdentity: a user known by a JWT user token.
package zendesk.core;

public final class JwtIdentity implements Identity {
    private final String jwtUserIdentifier;

    public JwtIdentity(String jwtUserIdentifier) {
        this.jwtUserIdentifier = jwtUserIdentifier;
    }

    @Override
    public String toString() {
        return "JwtIdentity(" + jwtUserIdentifier + ")";
    }
}
