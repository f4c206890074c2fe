/*
 * Stand-in for Google Maps' UiSettings: which map controls are on.
 */
package com.google.android.gms.maps;

public class UiSettings {

    /**
     * All start false here, while Google Maps turns these on by default.
     */
    private boolean myLocationButtonEnabled;
    private boolean zoomGesturesEnabled;
    private boolean rotateGesturesEnabled;

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }
}
