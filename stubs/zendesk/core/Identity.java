// Stand-in for the Zendesk SDK's Identity: who talks to the support desk.
package zendesk.core;

public interface Identity {
}
