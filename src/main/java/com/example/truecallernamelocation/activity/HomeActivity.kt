/*
 * Serves as a menu screen where each tile opens a feature. onClick dispatches on the clicked
 * view's id to start the matching activity, or, for data usage, a system settings screen.
 * findViews only stores view references and attaches no listeners, so onClick handles whichever
 * views deliver their clicks to this activity. onCreate also shows a fullscreen ad and loads a
 * banner-sized native ad.
 */
package com.example.truecallernamelocation.activity

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import butterknife.ButterKnife

import com.example.truecallernamelocation.R
import com.example.truecallernamelocation.network.Ads_Management
import com.google.android.gms.ads.AdSize

class HomeActivity : BaseActivity(), View.OnClickListener {

    private var btnBack: ImageView? = null

    private var laySystemUsage: LinearLayout? = null

    private var layDeviceInfo: LinearLayout? = null

    private var layLocationInformation: LinearLayout? = null

    private var laySimInformation: LinearLayout? = null

    private var layDataUsage: LinearLayout? = null

    private var layAudioManager: LinearLayout? = null

    private var layCallerInformation: LinearLayout? = null

    private var laySearchUser: LinearLayout? = null

    private var adsLayout: LinearLayout? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home_activity)
        ButterKnife.bind(this)
        findViews()

        Ads_Management.showGoogleFullscreen(this)
        // Unlike the caller-information screen, this call is not given a container, so the
        // adsLayout field is not passed in.
        Ads_Management.loadFacebookNativeAds(this, AdSize.BANNER)

    }

    private fun findViews() {
        btnBack = findViewById(R.id.btnBack)
        laySystemUsage = findViewById(R.id.laySystemUsage)
        layDeviceInfo = findViewById(R.id.layDeviceInfo)
        layLocationInformation = findViewById(R.id.layLocationInformation)
        laySimInformation = findViewById(R.id.laySimInformation)
        layDataUsage = findViewById(R.id.layDataUsage)
        layAudioManager = findViewById(R.id.layAudioManager)
        layCallerInformation = findViewById(R.id.layCallerInformation)
        laySearchUser = findViewById(R.id.laySearchUser)
        adsLayout = findViewById(R.id.adsLayout)
    }

    /**
     * Ids that match no branch are ignored. Every other branch starts a new screen on top of this
     * one, so pressing back returns here.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnBack -> onBackPressed()
            R.id.laySystemUsage -> startActivity(Intent(this@HomeActivity, SystemUsageActivity::class.java))
            R.id.layDeviceInfo -> startActivity(Intent(this@HomeActivity, DeviceInfoActivity::class.java))
            R.id.layLocationInformation ->  startActivity(Intent(this@HomeActivity, LocationInformationActivity::class.java))
            R.id.laySimInformation -> startActivity(Intent(this@HomeActivity, SimInformationActivity::class.java))
            R.id.layDataUsage -> {
                val intent = Intent()
                // An explicit ComponentName targets one specific settings activity by package and
                // class name. The escaped dollar keeps a literal '$' before the nested class name
                // instead of starting a string template. If no such activity exists, startActivity
                // throws ActivityNotFoundException, which is caught below and shown as a toast
                // instead of crashing.
                intent.component = ComponentName("com.android.settings", "com.android.settings.Settings\$DataUsageSummaryActivity")
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this, "Data usage is not available on this device", Toast.LENGTH_SHORT).show()
                }
            }
            R.id.layAudioManager -> startActivity(Intent(this@HomeActivity, AudioManagerActivity::class.java))
            R.id.layCallerInformation -> startActivity(Intent(this@HomeActivity, CallerInformationActivity::class.java))
            R.id.laySearchUser -> startActivity(Intent(this@HomeActivity, SearchUserActivity::class.java))
            // layPrivacyPolicy has no field in findViews; it is matched here only by the clicked
            // view's id.
            R.id.layPrivacyPolicy -> startActivity(Intent(this@HomeActivity, PrivacyPolicy::class.java))
        }
    }
}
