/*
 * Stand-in for Google Play services' LocationServices: the settings check and the fused location
 * provider, both handing on to the platform's LocationManager.
 */
package com.google.android.gms.location;

public final class LocationServices {

    public static final Object API = new Object();
    public static final SettingsApi SettingsApi = new SettingsApi();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }
}
