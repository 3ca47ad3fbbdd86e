/*
 * Routes cancelable-callback Binder calls to the adapter's holder: code 1 calls onFinish, code 2
 * calls onCancel, and any other code returns false with nothing written to the reply.
 */
package app.maps.remote;

import android.os.Parcel;

import app.maps.adapter.CancelableCallbackAdapter;
import app.maps.binder.RemoteStub;

public abstract class CancelableCallbackStub extends RemoteStub {
    public CancelableCallbackStub() {
        super("com.google.android.gms.maps.internal.ICancelableCallback", 1);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        if (code != 1) {
            if (code == 2) {
                ((CancelableCallbackAdapter) this).holder.onCancel();
            } else {
                return false;
            }
        } else {
            ((CancelableCallbackAdapter) this).holder.onFinish();
        }
        // Both handled codes share this empty success reply.
        reply.writeNoException();
        return true;
    }
}
