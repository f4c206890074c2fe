/*
 * Robolectric tests for the home screen. They check that the launcher intent opens it, that each
 * row starts its own screen and that the back button finishes it. They also check that the data
 * usage row falls back to a toast when no activity resolves, that the privacy policy screen loads
 * its page, and that the custom text views take their font and caps from their attributes.
 */
package com.example.truecallernamelocation

import android.graphics.Typeface
import android.webkit.WebView
import com.example.truecallernamelocation.activity.*
import com.example.truecallernamelocation.custom.VEditText
import com.example.truecallernamelocation.custom.VTextView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Test
    fun launcherStartsHomeWhoseRowsOpenTheirScreens() {
        assertEquals(HomeActivity::class.java.name, launcherIntent().component!!.className)
        // Maps each row id to its expected target class. The data usage row targets the system
        // settings' data usage screen by class name, not an app activity.
        val rows = mapOf(
            R.id.laySystemUsage to SystemUsageActivity::class.java.name,
            R.id.layDeviceInfo to DeviceInfoActivity::class.java.name,
            R.id.layLocationInformation to LocationInformationActivity::class.java.name,
            R.id.laySimInformation to SimInformationActivity::class.java.name,
            R.id.layDataUsage to "com.android.settings.Settings\$DataUsageSummaryActivity",
            R.id.layAudioManager to AudioManagerActivity::class.java.name,
            R.id.layCallerInformation to CallerInformationActivity::class.java.name,
            R.id.laySearchUser to SearchUserActivity::class.java.name,
            R.id.layPrivacyPolicy to PrivacyPolicy::class.java.name
        )
        val home = launchHome()
        for ((row, screen) in rows) {
            home.findViewById<android.view.View>(row).performClick()
            // nextStartedActivity takes the oldest started intent off the shadow's queue, so each
            // check sees the intent from the click just before it.
            assertEquals(screen, shadowOf(home).nextStartedActivity.component!!.className)
        }
        home.findViewById<android.view.View>(R.id.btnBack).performClick()
        assertTrue(home.isFinishing)
    }

    @Test
    fun dataUsageWithoutTheSettingsScreenShowsToast() {
        // With activity checking on, starting an intent that nothing resolves fails, so the click
        // ends in the screen's toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        launchHome().findViewById<android.view.View>(R.id.layDataUsage).performClick()
        assertEquals("Data usage is not available on this device", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun privacyPolicyLoadsThePolicyAddress() {
        val policy = openFromHome<PrivacyPolicy>(R.id.layPrivacyPolicy)
        val webView = policy.findViewById<WebView>(R.id.webview)
        assertEquals(
            "http://policy.example/App/Privacy_Policy/Caller_ID_Privacy_Policy.html",
            shadowOf(webView).lastLoadedUrl
        )
    }

    @Test
    fun customViewsTakeTheBoldFontAndCapsFromTheirAttributes() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Both attributes are set to 1: caps on, and font style index 1, which the test expects to
        // map to R.string.bold.
        val boldCaps = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.capsFlag, "1")
            .addAttribute(R.attr.fontStyleIndex, "1")
            .build()
        val bold = activity.getString(R.string.bold)
        val text = VTextView(activity, boldCaps)
        val edit = VEditText(activity, boldCaps)
        assertEquals(bold, text.customFont)
        assertEquals(bold, edit.customFont)
        for (view in listOf(text, edit)) {
            assertTrue(view.isAllCaps)
            assertNotSame(Typeface.DEFAULT, view.typeface)
        }
        // read returns -1 only at end of stream, so a non-negative first byte means the bold font
        // file exists and isn't empty.
        assertTrue(activity.assets.open("fonts/$bold.ttf").use { it.read() } >= 0)

        val boldOnly = Robolectric.buildAttributeSet().addAttribute(R.attr.fontStyleIndex, "1").build()
        assertFalse(VTextView(activity, boldOnly).isAllCaps)
    }
}
