/*
 * Stand-in for Google Play services' LocationSettingsStates: which location providers are usable.
 */
package com.google.android.gms.location;

import android.content.Intent;

public class LocationSettingsStates {

    static final String EXTRA_GPS_USABLE = "gpsUsable";
    static final String EXTRA_NETWORK_LOCATION_USABLE = "networkLocationUsable";

    private final boolean gpsUsable;
    private final boolean networkLocationUsable;

    public LocationSettingsStates(boolean gpsUsable, boolean networkLocationUsable) {
        this.gpsUsable = gpsUsable;
        this.networkLocationUsable = networkLocationUsable;
    }

    /**
     * Reads two boolean extras, taking absent ones as false, rather than the single serialized
     * extra that Play services puts in its intent.
     */
    public static LocationSettingsStates fromIntent(Intent intent) {
        return new LocationSettingsStates(intent.getBooleanExtra(EXTRA_GPS_USABLE, false),
                intent.getBooleanExtra(EXTRA_NETWORK_LOCATION_USABLE, false));
    }
}
