/*
 * Shows one location on a Google map from values passed in the launching intent. onCreate reads
 * latitude, longitude and an address title from extras, then asks the map fragment for its
 * GoogleMap asynchronously. When the callback fires, it drops a marker titled with the address at
 * that point and moves the camera there at zoom 15. Only if fine or coarse location permission is
 * already granted does it turn on the my-location button and the zoom and rotate gestures. The
 * back button leaves through onBackPressed.
 */
package com.example.truecallernamelocation.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.view.View
import android.widget.ImageView

import butterknife.ButterKnife

import com.example.truecallernamelocation.R
import com.example.truecallernamelocation.network.Ads_Management
import com.example.truecallernamelocation.utils.Constant
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

class MyLocationMapActivity : BaseActivity()
{
    private var btnBack: ImageView? = null
    private var supportMapFragment: SupportMapFragment? = null
    internal var latitude = 0.0
    internal var longitude = 0.0
    var address = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.show_location_map)
        ButterKnife.bind(this)
        Ads_Management.showGoogleFullscreen(this)
        btnBack = findViewById(R.id.btnBack)
        // A missing extra falls back to 0.0, so the marker would sit at latitude 0, longitude 0.
        latitude = intent.getDoubleExtra(Constant.latitude, 0.0)
        longitude = intent.getDoubleExtra(Constant.longitude, 0.0)
        address = intent.getStringExtra(Constant.address)
        supportMapFragment =
            supportFragmentManager.findFragmentById(R.id.googleMap) as SupportMapFragment?
        supportMapFragment!!.getMapAsync { googleMap ->
            val latLng = LatLng(latitude, longitude)
            // This runs in the map callback after onCreate has returned, and it reads the fields
            // set above, so they must be assigned before getMapAsync is called.
            googleMap.addMarker(MarkerOptions().position(latLng).title(address))
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15F))
            // Permission is only checked here, never requested, and either fine or coarse is
            // enough; without it the UI settings are left unchanged.
            if (ActivityCompat.checkSelfPermission(
                    applicationContext,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(
                    applicationContext,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                googleMap.uiSettings.isMyLocationButtonEnabled = true
                googleMap.uiSettings.isZoomGesturesEnabled = true
                googleMap.uiSettings.isRotateGesturesEnabled = true
            }
        }
        btnBack!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
    }
}
