package com.example.truecallernamelocation

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import com.example.truecallernamelocation.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowTelephonyManager

/** The launcher's intent for this app, as the host's package manager resolves it. */
fun launcherIntent(): Intent {
    val app = RuntimeEnvironment.getApplication()
    return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
}

fun launchHome(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java, launcherIntent()).setup().get()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Taps [viewId] on [from] and starts the activity that the tap asked for, which must be [T]. */
inline fun <reified T : Activity> tapAndOpen(from: Activity, viewId: Int): T {
    from.findViewById<View>(viewId).performClick()
    val next = shadowOf(from).nextStartedActivity
    assertEquals(T::class.java.name, next.component!!.className)
    val activity = Robolectric.buildActivity(T::class.java, next).setup().get()
    idle()
    return activity
}

inline fun <reified T : Activity> openFromHome(rowId: Int): T = tapAndOpen(launchHome(), rowId)

/** The phone's geocoder: answers every Geocoder with the addresses a test sets. */
@Implements(Geocoder::class)
class PhoneGeocoder {
    companion object {
        var addresses: List<Address>? = emptyList()

        @JvmStatic
        @Implementation
        fun isPresent() = true
    }

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address>? = addresses?.take(maxResults)
}

/** Telephony from Android 10 on, for an app that is not privileged: the IMEI is refused even with READ_PHONE_STATE. */
@Implements(TelephonyManager::class)
class UnprivilegedTelephony : ShadowTelephonyManager() {
    @Implementation
    public override fun getImei(): String = throw SecurityException("not privileged to read device identifiers")
}
