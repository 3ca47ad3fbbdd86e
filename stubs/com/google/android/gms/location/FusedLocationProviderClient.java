// Stand-in for Google Play services' FusedLocationProviderClient: answers from the platform's
// LocationManager (the newest last-known fix of any provider), with no fusing of its own.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Task<LocationAvailability> getLocationAvailability() {
        TaskCompletionSource<LocationAvailability> source = new TaskCompletionSource<>();
        try {
            source.setResult(new LocationAvailability(newestFix() != null));
        } catch (SecurityException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    public Task<Location> getLastLocation() {
        return fix();
    }

    /** The priority is not used: the newest fix is the current one here. */
    public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
        // The cancellation token is ignored too, and the task is complete before it is returned;
        // Play services can cancel this call through the token and waits for a fresh fix.
        return fix();
    }

    private Task<Location> fix() {
        TaskCompletionSource<Location> source = new TaskCompletionSource<>();
        try {
            source.setResult(newestFix());
        } catch (SecurityException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    private Location newestFix() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) newest = location;
        }
        return newest;
    }
}
