/*
 * Shows a screen of SIM facts and carrier help texts. The six help strings arrive as intent extras
 * and are copied straight into their text views. Operator name, SIM serial and country code are
 * read from the TelephonyManager only once the phone-state permission is held. Live signal
 * strength comes through the inner PStateListener, which rewrites the signal text view each time
 * the platform reports a change. The listener is created in onCreate and unregistered in
 * onDestroy, so it stops touching this activity's views once the activity is gone.
 */
package com.example.truecallernamelocation.activity

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout

import butterknife.ButterKnife

import com.example.truecallernamelocation.R
import com.example.truecallernamelocation.custom.VTextView
import com.example.truecallernamelocation.network.Ads_Management
import com.example.truecallernamelocation.utils.Constant
import com.google.android.gms.ads.AdSize

class SimDetailActivity : BaseActivity() {

    private lateinit var btnBack: ImageView
    internal var HOW_TO_RECHARGE: String = ""
    internal var MAIN_BALANCE_ENQUIRY: String = ""
    internal var MESSAGE_BALANCE_ENQUIRY: String = ""
    internal var NET_BALANCE_ENQUIRY: String = ""
    internal var HOW_TO_KNOW_YOUR_NO: String = ""
    internal var CUSTOMER_CARE_NO: String = ""

    private lateinit var txtSimOperator: VTextView
    private lateinit var txtSimNumber: VTextView
    private lateinit var txtCountry: VTextView
    private lateinit var txtSignalStrength: VTextView

    private lateinit var txtHowToRecharge: VTextView
    private lateinit var txtMainBalanceEnquiry: VTextView
    private lateinit var txtMassageBalanceEnquiry: VTextView
    private lateinit var txtNetBalanceEnquiry: VTextView
    private lateinit var txtHowToKnowYourNo: VTextView
    private lateinit var txtCustomerCareNo: VTextView
    private lateinit var adsLayout: LinearLayout
    lateinit var phoneStateListener: PStateListener

    private fun findViews() {
        btnBack = findViewById(R.id.btnBack)
        txtSimOperator = findViewById(R.id.txtSimOperator)
        txtSimNumber = findViewById(R.id.txtSimNumber)
        txtCountry = findViewById(R.id.txtCountry)
        txtSignalStrength = findViewById(R.id.txtSignalStrength)
        txtHowToRecharge = findViewById(R.id.txtHowToRecharge)
        txtMainBalanceEnquiry = findViewById(R.id.txtMainBalanceEnquiry)
        txtMassageBalanceEnquiry = findViewById(R.id.txtMassageBalanceEnquiry)
        txtNetBalanceEnquiry = findViewById(R.id.txtNetBalanceEnquiry)
        txtHowToKnowYourNo = findViewById(R.id.txtHowToKnowYourNo)
        txtCustomerCareNo = findViewById(R.id.txtCustomerCareNo)
        adsLayout = findViewById(R.id.adsLayout)
        // The back button reuses the normal back behaviour, so it closes this screen just as the
        // system key would.
        btnBack.setOnClickListener {
           onBackPressed()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sim_details)
        ButterKnife.bind(this)
        // Must run before the ad call below and before any text is set, because both use these
        // lateinit views.
        findViews()
        Ads_Management.showGoogleFullscreen(this)
        Ads_Management.loadFacebookNativeAdsFragement(this, adsLayout, AdSize.BANNER)
        HOW_TO_RECHARGE = intent.getStringExtra(Constant.HOW_TO_RECHARGE)
        MAIN_BALANCE_ENQUIRY = intent.getStringExtra(Constant.MAIN_BALANCE_ENQUIRY)
        MESSAGE_BALANCE_ENQUIRY = intent.getStringExtra(Constant.MESSAGE_BALANCE_ENQUIRY)
        NET_BALANCE_ENQUIRY = intent.getStringExtra(Constant.NET_BALANCE_ENQUIRY)
        HOW_TO_KNOW_YOUR_NO = intent.getStringExtra(Constant.HOW_TO_KNOW_YOUR_NO)
        CUSTOMER_CARE_NO = intent.getStringExtra(Constant.CUSTOMER_CARE_NO)

        Log.e(TAG, "onCreate: ")
        // Created before the permission check so that onDestroy always has an initialised listener
        // to unregister, even when the method returned early.
        phoneStateListener = PStateListener()
        txtHowToRecharge.text = HOW_TO_RECHARGE
        txtMainBalanceEnquiry.text = MAIN_BALANCE_ENQUIRY
        txtMassageBalanceEnquiry.text = MESSAGE_BALANCE_ENQUIRY
        txtNetBalanceEnquiry.text = NET_BALANCE_ENQUIRY
        txtHowToKnowYourNo.text = HOW_TO_KNOW_YOUR_NO
        txtCustomerCareNo.text = CUSTOMER_CARE_NO

        // Without READ_PHONE_STATE it is asked for and nothing below runs, so no listener is
        // registered and the SIM fields stay empty until the screen is opened again.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_PHONE_STATE), 1)
            return
        }
        val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Only signal-strength events are subscribed, so onSignalStrengthsChanged is the only
        // callback this listener acts on.
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)


        txtSimOperator.text = tm.simOperatorName
        // Reading the SIM serial is gated by READ_PHONE_STATE, which is why these reads come after
        // the permission check.
        txtSimNumber.text = tm.simSerialNumber
        txtCountry.text = tm.simCountryIso



    }

    override fun onDestroy() {
        (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        super.onDestroy()
    }

    companion object {
        private var TAG = "SimDetailActivity"
    }

    inner class PStateListener : PhoneStateListener() {

        /**
         * Holds the last computed dBm value. The unknown branch returns before assigning it, so in
         * that case it keeps its previous value.
         */
        var signalStrengthValue: Int = 0
        override fun onSignalStrengthsChanged(signalStrength: SignalStrength) {
            super.onSignalStrengthsChanged(signalStrength)
            if (signalStrength.isGsm)
            {
                // 99 means the strength is unknown; otherwise convert ASU to dBm
                if (signalStrength.gsmSignalStrength != 99)
                    // For example, ASU 15 gives 15 * 2 - 113 = -83 dBm. The range 0..31 maps to
                    // -113..-51 dBm.
                    signalStrengthValue = signalStrength.gsmSignalStrength * 2 - 113
                else {
                    txtSignalStrength.text = "Unknown"
                    return
                }
            }
            else
            {
                // For non-GSM signals the CDMA reading is already in dBm and is shown unchanged.
                signalStrengthValue = signalStrength.cdmaDbm
            }
            // Produces text such as "-83 dbm". It is reached for every case except unknown GSM.
            txtSignalStrength.text = signalStrengthValue.toString()+ " dbm"
        }
    }

}
