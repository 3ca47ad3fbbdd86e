/*
 * Value object wrapping one Uri, with equality and hashing delegated to that Uri, so two instances
 * built from equal Uris are equal.
 */
package contacts.model;

import android.net.Uri;

import app.internal.Intrinsics;
import app.text.StringBuilders;

public final class WebAddress {
    public final Uri uri;
    
    public WebAddress(
        Uri uri
    ) {
        super();
        this.uri = uri;
    }
    
    @Override
    public final boolean equals(Object equateThat) {
        if(this == equateThat) return true;
        if(!(equateThat instanceof WebAddress)) return false;
        WebAddress webAddress = (WebAddress) equateThat;
        if(!Intrinsics.areEqual(uri, webAddress.uri)) return false;
        
       return true;
    }
    
    @Override
    public final int hashCode() {
        // A null uri throws NullPointerException here.
        return uri.hashCode();
    }
    
    @Override
    public final String toString() {
        StringBuilder stringBuilder;
        stringBuilder = StringBuilders.of("WebAddress(raw=");
        // Appending the Uri uses its toString, so the output shows the full Uri text between
        // WebAddress(raw= and the closing parenthesis.
        stringBuilder.append(uri);
        stringBuilder.append(')');
        
        return stringBuilder.toString();
    }
}
