/*
 * Shows the device's current latitude and longitude, plus the city, state and country found for
 * them by geocoding, using a GoogleApiClient with the location services API. onCreate builds and
 * connects the client. onConnected then calls settingRequest, which checks the location settings
 * and either reads the location through getLocation or shows a resolution dialog whose outcome
 * returns through onActivityResult with request code 1000. getLocation uses the last known fix,
 * or, when there is none, registers this activity for updates that arrive in onLocationChanged.
 * The latitude, longitude and address fields keep the last geocoded values and are sent as extras
 * when the map button starts MyLocationMapActivity.
 */
package com.example.truecallernamelocation.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import butterknife.ButterKnife

import com.example.truecallernamelocation.R
import com.example.truecallernamelocation.custom.VTextView
import com.example.truecallernamelocation.network.Ads_Management
import com.example.truecallernamelocation.utils.Constant
import com.google.android.gms.ads.AdSize
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.gms.location.LocationSettingsStatusCodes

import java.io.IOException
import java.util.Locale

/**
 * Implements the client's connection callbacks and the fused-location LocationListener, so this
 * one instance receives connect, suspend and failure events as well as location updates.
 */
class LocationInformationActivity : BaseActivity(),
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    LocationListener {
    private lateinit var adsLayout: LinearLayout
    private lateinit var btnBack: ImageView
    private lateinit var btnRefreshLocation: ImageView
    private lateinit var btnShowLocationOnMap: ImageView
    private lateinit var txtLatitude: VTextView
    private lateinit var txtLongitude: VTextView
    private lateinit var txtCurrentCity: VTextView
    private lateinit var txtCurrentState: VTextView
    private lateinit var txtCurrentCountry: VTextView
    /**
     * Replaced on every settingRequest call; getLocation reuses it when registering for updates,
     * so settingRequest must run before getLocation.
     */
    var mLocationRequest: LocationRequest? = null
    internal var mGoogleApiClient: GoogleApiClient? = null
    internal var mLastLocation: Location? = null
    /**
     * These three change only when geocoding returns at least one result, so after a failed lookup
     * they keep their earlier values while the text views show the new coordinates.
     */
    internal var longitude = 0.0
    internal var latitude = 0.0
    var address = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.location_information)
        ButterKnife.bind(this)
        findViews()


        Ads_Management.showGoogleFullscreen(this)
        Ads_Management.loadFacebookNativeAdsFragement(this, adsLayout, AdSize.BANNER)

        mGoogleApiClient = GoogleApiClient.Builder(this)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API).build()

        if (mGoogleApiClient != null) {
            // connect is asynchronous; the outcome arrives later in onConnected or
            // onConnectionFailed.
            mGoogleApiClient!!.connect()
        } else
            Toast.makeText(this, "Not Connected!", Toast.LENGTH_SHORT).show()

    }

    private fun findViews() {
        btnBack = findViewById(R.id.btnBack)
        btnRefreshLocation = findViewById(R.id.btnRefreshLocation)
        txtLatitude = findViewById(R.id.txtLatitude)
        txtLongitude = findViewById(R.id.txtLongitude)
        txtCurrentCity = findViewById(R.id.txtCurrentCity)
        txtCurrentState = findViewById(R.id.txtCurrentState)
        txtCurrentCountry = findViewById(R.id.txtCurrentCountry)
        btnShowLocationOnMap = findViewById(R.id.btnShowLocationOnMap)
        adsLayout = findViewById(R.id.adsLayout)

        btnBack.setOnClickListener { onBackPressed() }
        // Refresh reruns the whole settings check instead of reading the location directly, so
        // disabled location settings trigger the resolution dialog again.
        btnRefreshLocation.setOnClickListener { settingRequest() }
        btnShowLocationOnMap.setOnClickListener {
            val intent = Intent(this@LocationInformationActivity, MyLocationMapActivity::class.java)
            intent.putExtra(Constant.latitude, latitude)
            intent.putExtra(Constant.longitude, longitude)
            intent.putExtra(Constant.address, address)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        mGoogleApiClient!!.disconnect()
        super.onDestroy()
    }

    /**
     * Every successful connection, including the reconnect started from getLocation, begins the
     * settings check again.
     */
    override fun onConnected(bundle: Bundle?) {
        settingRequest()
    }

    override fun onConnectionSuspended(i: Int) {
        Toast.makeText(this, "Connection Suspended!", Toast.LENGTH_SHORT).show()
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        Toast.makeText(this, "Connection Failed!", Toast.LENGTH_SHORT).show()
        if (connectionResult.hasResolution()) {
            try {
                // Starts the Play services resolution flow under request code 90000.
                connectionResult.startResolutionForResult(this, 90000)
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }

        } else {
            Log.i(
                "Current Location",
                "Location services connection failed with code " + connectionResult.errorCode
            )
        }
    }

    @SuppressLint("RestrictedApi")
    fun settingRequest() {
        mLocationRequest = LocationRequest()
        // Asks for an update about every 10000 ms (10 s) but accepts them as often as every 1 *
        // 1000 = 1000 ms, at high accuracy.
        mLocationRequest!!.interval = 10000
        mLocationRequest!!.fastestInterval = (1 * 1000).toLong()
        mLocationRequest!!.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(mLocationRequest!!)

        // The settings check is asynchronous, and the callback below receives its result. Status
        // codes other than the two handled here produce no action.
        val locationSettingsResultPendingResult =
            LocationServices.SettingsApi.checkLocationSettings(
                mGoogleApiClient, builder.build()
            )

        locationSettingsResultPendingResult.setResultCallback { locationSettingsResult ->
            val status = locationSettingsResult.status

            locationSettingsResult.getLocationSettingsStates()
            when (status.getStatusCode()) {
                LocationSettingsStatusCodes.SUCCESS ->
                    // All location settings are satisfied. The client can initialize location requests here.
                    getLocation()
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                    // Location settings are not satisfied. But could be fixed by showing the user a dialog.
                    try {
                        // Show the dialog by calling startResolutionForResult(), and check the result in onActivityResult().
                        status.startResolutionForResult(this@LocationInformationActivity, 1000)
                    } catch (e: IntentSender.SendIntentException) {
                        // Ignore the error.
                        Log.e(TAG, "onResult: ")
                    }
            }
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null) LocationSettingsStates.fromIntent(data)
        // Only 1000, the settings dialog's code, is handled: RESULT_OK goes on to read the
        // location, RESULT_CANCELED shows a toast, and any other result is ignored.
        if (requestCode == 1000) {
            when (resultCode) {
                Activity.RESULT_OK ->                         //Success Perform Task Here
                    getLocation()
                Activity.RESULT_CANCELED -> Toast.makeText(
                    this,
                    "Location Service not Enabled",
                    Toast.LENGTH_SHORT
                ).show()
                else -> {
                }
            }
        }
    }

    fun getLocation() {
        // Returns without doing anything unless fine or coarse location permission is already
        // granted. No permission request is made here.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // Returns the cached fix, which can be null, for example when the provider has no fix
        // stored yet.
        mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient)
        if (mLastLocation != null) {
            val geocoder = Geocoder(baseContext, Locale.getDefault())

            var addresses: List<Address>? = null
            try {
                // Requests up to 50 addresses near the fix. An IOException, such as a failed
                // geocoder lookup, skips the field updates but still leaves the coordinate text
                // set below.
                addresses = geocoder.getFromLocation(mLastLocation!!.latitude, mLastLocation!!.longitude, 50)

                // With one result, city (subAdminArea), state (adminArea) and country come from
                // index 0 and address is left unchanged. With two or more, address becomes the
                // first line of the second result.
                if (addresses != null && addresses.size > 0) {
                    latitude = mLastLocation!!.latitude
                    longitude = mLastLocation!!.longitude
                    txtCurrentCity.setText(addresses[0].subAdminArea)
                    txtCurrentState.setText(addresses[0].adminArea)
                    txtCurrentCountry.setText(addresses[0].countryName)
                    if (addresses.size > 1)
                        address = addresses[1].getAddressLine(0)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // Set whether or not geocoding succeeded, so these texts can show a newer position
            // than the latitude and longitude fields.
            txtLatitude.setText(mLastLocation!!.latitude.toString())
            txtLongitude.setText(mLastLocation!!.longitude.toString())
        } else {
            // Connects the client if it is not connected (onConnected then starts over); otherwise
            // requests updates with the current mLocationRequest.
            if (!mGoogleApiClient!!.isConnected)
                // Reconnecting leads back to onConnected, then to settingRequest, then to
                // getLocation again.
                mGoogleApiClient!!.connect()
            else
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this)
        }
    }

    /**
     * Applies the same geocoding and display steps as getLocation to each pushed fix. No call here
     * removes the update request, so every later update repeats this work.
     */
    override fun onLocationChanged(location: Location) {
        var addresses: List<Address>? = null
        mLastLocation = location

        val geocoder = Geocoder(baseContext, Locale.getDefault())

        try {
            addresses = geocoder.getFromLocation(mLastLocation!!.latitude, mLastLocation!!.longitude, 50)

            if (addresses != null && addresses.size > 0) {
                latitude = mLastLocation!!.latitude
                longitude = mLastLocation!!.longitude
                txtCurrentCity.setText(addresses[0].subAdminArea)
                txtCurrentState.setText(addresses[0].adminArea)
                txtCurrentCountry.setText(addresses[0].countryName)
                if (addresses.size > 1)
                    address = addresses[1].getAddressLine(0)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        txtLatitude.setText(mLastLocation!!.latitude.toString())
        txtLongitude.setText(mLastLocation!!.longitude.toString())
    }

    /**
     * Empty override; pointer capture changes are ignored.
     */
    override fun onPointerCaptureChanged(hasCapture: Boolean) {}


    companion object {
        /**
         * Log tag used by the settings-check callback when the resolution dialog cannot be
         * started.
         */
        private var TAG = "LocationInformationActi"
    }
}
