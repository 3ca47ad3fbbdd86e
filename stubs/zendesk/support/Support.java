// Stand-in for the Zendesk Support SDK's Support singleton. Its providers keep everything in memory
// and are always available.
package zendesk.support;

public enum Support {
    INSTANCE;

    private final ProviderStore providers = new ProviderStore();

    public ProviderStore provider() {
        return providers;
    }
}
