// Stand-in for Google Maps' RuntimeRemoteException: an unchecked wrapper of a RemoteException.
package com.google.android.gms.maps.model

import android.os.RemoteException

class RuntimeRemoteException(e: RemoteException) : RuntimeException(e)
