/*
 * Bundles a Context with the AccountManager and PackageManager in final fields assigned once by
 * the constructor, so one object can be passed where all three services are needed. It also
 * exposes a deprecated list of two provider metadata keys, with the alternate structure key placed
 * before the plain one.
 */
package contacts.model;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Holds the Context, AccountManager and PackageManager.
 */
public final class ContactsEnvironment {
    public final Context context;
    public final AccountManager accountManager;
    public final PackageManager packageManager;
    
    public ContactsEnvironment(
            Context context,
            AccountManager accountManager,
            PackageManager packageManager
    ) {
        this.context = context;
        this.accountManager = accountManager;
        this.packageManager = packageManager;
    }
/**
 * Metadata keys under which a contacts structure may be declared.
 */
    @Deprecated
    public static final List<String> ALTERNATE_STRUCTURE_KEYS = CollectionsKt.listOf(new String[]{
            "android.provider.ALTERNATE_CONTACTS_STRUCTURE",
            "android.provider.CONTACTS_STRUCTURE"
    });
}
