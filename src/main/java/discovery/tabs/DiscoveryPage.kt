/*
 * Identifies the three pages discovery tabs can show.
 */
package discovery.tabs

enum class DiscoveryPage {
    Global,
    Fof,
    RP
}
