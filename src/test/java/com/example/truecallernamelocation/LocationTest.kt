/*
 * Robolectric tests for the location screen and its map, with a geocoder shadow supplying
 * addresses. Each test sets the providers and a simulated fix on the shadow LocationManager, then
 * opens the screen. It checks the coordinates and the city, state and country taken from the
 * geocoder result. The cases cover the settings round trip when providers are off, a missing
 * geocoder answer, a missing last fix, and the API client across the map and a refresh.
 */
package com.example.truecallernamelocation

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.example.truecallernamelocation.activity.LocationInformationActivity
import com.example.truecallernamelocation.activity.MyLocationMapActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PhoneGeocoder::class])
class LocationTest {

    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
    /**
     * One fix reused by the tests, with its time set to now. The refresh test copies it with a
     * later time and a new latitude.
     */
    private val fix = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 12.97
        longitude = 77.59
        time = System.currentTimeMillis()
    }

    /**
     * The city, state and country the screen shows come from subAdminArea, adminArea and
     * countryName, as assertShowsFix expects.
     */
    private fun address(line: String) = Address(Locale.US).apply {
        setAddressLine(0, line)
        subAdminArea = "Bengaluru"
        adminArea = "Karnataka"
        countryName = "India"
    }

    @Before
    fun phone() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Reset before each test; the two results differ only in their first address line.
        PhoneGeocoder.addresses = listOf(address("MG Road, Bengaluru"), address("1 Church Street, Bengaluru"))
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun assertShowsFix(screen: Activity) {
        assertEquals("12.97", text(screen, R.id.txtLatitude))
        assertEquals("77.59", text(screen, R.id.txtLongitude))
        assertEquals("Bengaluru", text(screen, R.id.txtCurrentCity))
        assertEquals("Karnataka", text(screen, R.id.txtCurrentState))
        assertEquals("India", text(screen, R.id.txtCurrentCountry))
    }

    @Test
    fun showsLastLocationAndItsPlace() {
        locationManager.simulateLocation(fix)
        assertShowsFix(openFromHome<LocationInformationActivity>(R.id.layLocationInformation))
    }

    @Test
    fun mapButtonShowsMarkerAtTheLocation() {
        locationManager.simulateLocation(fix)
        val screen = openFromHome<LocationInformationActivity>(R.id.layLocationInformation)

        val map = tapAndOpen<MyLocationMapActivity>(screen, R.id.btnShowLocationOnMap)

        val view = map.supportFragmentManager.findFragmentById(R.id.googleMap)!!.view as TextView
        // The marker title uses the address line of the second geocoder result, and the camera
        // sits on the fix at zoom 15.
        assertEquals("Marker: 1 Church Street, Bengaluru at 12.97,77.59\nCamera: 12.97,77.59 zoom 15.0", view.text.toString())
    }

    @Test
    fun locationOffOpensSettingsAndShowsLocationOnReturn() {
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        locationManager.simulateLocation(fix)
        val screen = openFromHome<LocationInformationActivity>(R.id.layLocationInformation)

        // With both providers off, opening the screen starts the location source settings for a
        // result. The fields stay empty until that result returns.
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, request.intent.action)
        assertEquals("", text(screen, R.id.txtLatitude))

        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // GPS is switched on before the result arrives, so on return the screen reads the fix and
        // fills in.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        assertShowsFix(screen)
    }

    @Test
    fun settingsLeftWithoutDataShowsToast() {
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val screen = openFromHome<LocationInformationActivity>(R.id.layLocationInformation)
        // A cancelled result with no data, while the providers stay off, ends in the toast.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals("Location Service not Enabled", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun placeLeftBlankWhenGeocoderHasNoAnswer() {
        // null means the geocoder has no answer: the coordinates still show and the place fields
        // stay blank.
        PhoneGeocoder.addresses = null
        locationManager.simulateLocation(fix)
        val screen = openFromHome<LocationInformationActivity>(R.id.layLocationInformation)
        assertEquals("12.97", text(screen, R.id.txtLatitude))
        assertEquals("", text(screen, R.id.txtCurrentCity))
    }

    @Test
    fun clientStaysConnectedAcrossTheMapAndRefreshReadsTheNewFix() {
        locationManager.simulateLocation(fix)
        // Built through a controller so the test can drive the lifecycle by hand; idle runs the
        // work posted after setup.
        val controller = Robolectric.buildActivity(LocationInformationActivity::class.java).setup()
        idle()
        tapAndOpen<MyLocationMapActivity>(controller.get(), R.id.btnShowLocationOnMap)
        // Returning from the map runs pause, stop, restart and resume, and the client must still
        // be connected afterwards.
        controller.pause().stop().restart().resume()
        assertTrue(controller.get().mGoogleApiClient!!.isConnected)

        locationManager.simulateLocation(Location(fix).apply { latitude = 13.08; time += 1000 })
        controller.get().findViewById<View>(R.id.btnRefreshLocation).performClick()
        idle()
        assertEquals("13.08", text(controller.get(), R.id.txtLatitude))
    }

    @Test
    fun withoutLastLocationAnUpdateFillsTheScreen() {
        val screen = openFromHome<LocationInformationActivity>(R.id.layLocationInformation)
        assertEquals("", text(screen, R.id.txtLatitude))

        // No fix existed at startup, so this later fix must reach the screen as a location update.
        locationManager.simulateLocation(fix)
        idle()
        assertShowsFix(screen)
    }
}
