/*
 * Adapts a Kotlin Function0 to the platform OnBackInvokedCallback: each back invocation
 * null-checks the stored function, then invokes it.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

import app.functions.Function0;

import intrinsics.Intrinsics;

public final class o_2 implements OnBackInvokedCallback {
    public final Function0 a;
    
    public o_2(final Function0 function0) {
        this.a = function0;
    }
    
    @Override
    public final void onBackInvoked() {
        Function0 onBackInvoked = this.a;
        Intrinsics.checkNotNullParameter(onBackInvoked, "$onBackInvoked");
        onBackInvoked.invoke();
    }
}
