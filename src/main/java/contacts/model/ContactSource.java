/*
 * Read-only view of one contact's data. The getter classes in this package wrap it as
 * zero-argument functions, each calling a single method here on every invoke.
 */
package contacts.model;

import java.util.List;

/**
 * Source of a contact's data.
 */
public interface ContactSource {
    /**
     * AccountNameHashGetter calls hashCode on this result, so it must be non-null there; the same
     * holds for getSortKey, getPhoneticName, getGroups and getPhones in their hash getters.
     */
    public String getAccountName();
    public List<Group> getGroups();
    /**
     * StructuredNameHashGetter null-checks this result and returns null for it.
     */
    public StructuredName getStructuredName();
    public String getGivenName();
    public String getFamilyName();
    public List<ContactDataKind> getKinds();
    public List<Labeled<Nickname>> getNicknames();
    public List<Labeled<ContactRelation>> getEmails();
    public List<Labeled<SipAddress>> getSipAddresses();
    public List<Labeled<WebAddress>> getWebAddresses();
    public List<Labeled<Address>> getAddresses();
    public List<Labeled<ImAccount>> getImAccounts();
    public List<Labeled<Organization>> getOrganizations();
    public List<Labeled<Website>> getWebsites();
    public List<Phone> getPhones();
    public String getPhoneticName();
    public String getPhoneticGivenName();
    public String getPhoneticMiddleName();
    public String getPhoneticFamilyName();
    public String getDisplayName();
    public String getSortKey();
    public LookupKey getSearchName();
    public PhotoInfo getPhotoInfo();
    public boolean isStarred();
    public int getContactId();
    public long getRawContactId();
    public String getPrefix();
    public String getLookupKey();
    public String getMiddleName();
    public int getVersion();
}
