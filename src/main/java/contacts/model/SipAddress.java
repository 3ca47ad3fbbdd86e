/*
 * Value object for one SIP address string, compared and hashed solely by that raw text.
 */
package contacts.model;

import app.internal.Intrinsics;
import app.strings.StringBuilderUtils;
import app.text.StringBuilders;

/**
 * Represents a SIP address of contact
 */
public final class SipAddress {
    public final String raw;
    
    public SipAddress(
        String string
    ) {
        super();
        this.raw = string;
    }
    
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SipAddress)) {
            return false;
        }
        SipAddress other = (SipAddress) o;
        if (!Intrinsics.areEqual(raw, other.raw)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Hashes raw directly, so equal addresses share a hash as equals requires; a null raw
        // throws NullPointerException here.
        return raw.hashCode();
    }
    
    @Override
    public final String toString() {
        // Prints as SipAddress(raw= followed by the text.
        return StringBuilderUtils.appendAndToString(StringBuilders.of("SipAddress(raw="), this.raw, ')');
    }
}
