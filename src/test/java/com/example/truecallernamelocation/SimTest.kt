/*
 * Robolectric tests for the SIM detail screen, opened from an operator row of the SIM information
 * list. With READ_PHONE_STATE granted, it shows the SIM operator, serial and country from the
 * TelephonyManager shadow, the operator's six Constant texts and the live signal strength. Without
 * that permission the SIM fields stay empty and the permission is requested.
 */
package com.example.truecallernamelocation

import android.Manifest
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.widget.TextView
import com.example.truecallernamelocation.activity.SimDetailActivity
import com.example.truecallernamelocation.activity.SimInformationActivity
import com.example.truecallernamelocation.utils.Constant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CellSignalStrengthGsmBuilder
import org.robolectric.shadows.SignalStrengthBuilder

@RunWith(RobolectricTestRunner::class)
class SimTest {

    private val app = RuntimeEnvironment.getApplication()
    private val telephony = shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
    /**
     * The six operator text views, in the order of the entries in each Constant operator array.
     */
    private val sixTexts = listOf(
        R.id.txtHowToRecharge, R.id.txtMainBalanceEnquiry, R.id.txtMassageBalanceEnquiry,
        R.id.txtNetBalanceEnquiry, R.id.txtHowToKnowYourNo, R.id.txtCustomerCareNo
    )
    private val simTexts = listOf(R.id.txtSimOperator, R.id.txtSimNumber, R.id.txtCountry)

    private fun texts(detail: SimDetailActivity, ids: List<Int>) = ids.map { detail.findViewById<TextView>(it).text.toString() }

    /**
     * Returns the intent the list started on the row click, so the detail screen can be built from
     * it by hand.
     */
    private fun airtelDetailIntent(): Intent {
        val list = openFromHome<SimInformationActivity>(R.id.laySimInformation)
        list.findViewById<android.view.View>(R.id.layAirtel).performClick()
        return shadowOf(list).nextStartedActivity
    }

    @Test
    fun rowOpensDetailWithSimValuesOperatorTextsAndSignal() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        telephony.setSimOperatorName("Airtel")
        telephony.setSimSerialNumber("8991000900000000001")
        telephony.setSimCountryIso("in")
        val intent = airtelDetailIntent()
        assertEquals(SimDetailActivity::class.java.name, intent.component!!.className)

        // Built from the captured intent with setup, which runs the activity up to resumed and
        // visible.
        val detail = Robolectric.buildActivity(SimDetailActivity::class.java, intent).setup().get()

        assertEquals(listOf("Airtel", "8991000900000000001", "in"), texts(detail, simTexts))
        assertEquals(Constant.Airtel.toList(), texts(detail, sixTexts))
        val gsm = CellSignalStrengthGsmBuilder.newBuilder().setRssi(-93).build()
        // The signal changes after the screen is up, so the expected text shows that the screen
        // follows signal updates: rssi -93 shows as -93 dbm.
        telephony.setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(listOf(gsm)).build())
        assertEquals("-93 dbm", detail.findViewById<TextView>(R.id.txtSignalStrength).text.toString())
    }

    @Test
    fun withoutPhoneStatePermissionItIsAskedForAndOnlyOperatorTextsShow() {
        telephony.setSimOperatorName("Airtel")
        val detail = Robolectric.buildActivity(SimDetailActivity::class.java, airtelDetailIntent()).setup().get()
        // No permission is granted in this test, so the SIM fields are empty while the operator
        // texts still show.
        assertEquals(List(3) { "" }, texts(detail, simTexts))
        assertEquals(Constant.Airtel.toList(), texts(detail, sixTexts))
        assertEquals(listOf(Manifest.permission.READ_PHONE_STATE), shadowOf(detail).lastRequestedPermission.requestedPermissions.toList())
    }
}
