// Stand-in for the Zendesk SDK's Zendesk singleton: holds the current identity.
package zendesk.core;

public enum Zendesk {
    INSTANCE;

    private Identity identity;

    public synchronized void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public synchronized Identity getIdentity() {
        return identity;
    }
}
