/*
 * Mirrors two boolean preferences in prefUtils, one for incoming and one for outgoing calls, in
 * two checkboxes. onCreate loads both values into the boxes, and each click writes the box's new
 * state back. findViews must run after setContentView so the lookups find views in the inflated
 * layout. The lookups also have to finish before the state restore and the ad calls, which use
 * those fields.
 */
package com.example.truecallernamelocation.activity

import android.os.Bundle
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout

import butterknife.ButterKnife

import com.example.truecallernamelocation.R
import com.example.truecallernamelocation.network.Ads_Management
import com.example.truecallernamelocation.utils.Constant
import com.google.android.gms.ads.AdSize

class CallerInformationActivity : BaseActivity() {

    var btnBack: ImageView? = null

    var checkOutgoing: CheckBox? = null

    var checkIncommingCalls: CheckBox? = null

    var adsLayout: LinearLayout? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.caller_information)
        ButterKnife.bind(this)
        findViews()

        // adsLayout is filled by findViews above, so this native ad has a container by the time it
        // loads.
        Ads_Management.showGoogleFullscreen(this)
        Ads_Management.loadFacebookNativeAdsFragement(this, adsLayout, AdSize.MEDIUM_RECTANGLE)

        // A missing key defaults to false, so on first use both boxes start unchecked. Setting
        // isChecked in code does not fire the OnClickListeners, so restoring the state never
        // writes back to the preferences.
        if (prefUtils.getBoolean(Constant.IncommingCalls,false)){
            checkIncommingCalls!!.isChecked = true
        }else{
            checkIncommingCalls!!.isChecked = false
        }

        if (prefUtils.getBoolean(Constant.OutgoingCalls,false)){
            checkOutgoing!!.isChecked = true
        }else{
            checkOutgoing!!.isChecked = false
        }

    }

    private fun findViews() {
        btnBack = findViewById(R.id.btnBack)
        checkOutgoing = findViewById(R.id.checkOutgoing)
        checkIncommingCalls = findViewById(R.id.checkIncommingCalls)
        adsLayout = findViewById(R.id.adsLayout)

        btnBack!!.setOnClickListener {
            onBackPressed()
        }

        // By the time a click listener runs, CompoundButton has already toggled its checked state.
        // Reading isChecked therefore gives the value the user now sees, and that value is what
        // gets stored.
        checkOutgoing!!.setOnClickListener {
            if (checkOutgoing!!.isChecked){
                prefUtils.putBoolean(Constant.OutgoingCalls, true)
            }else{
                prefUtils.putBoolean(Constant.OutgoingCalls, false)
            }
        }

        checkIncommingCalls!!.setOnClickListener {
            if (checkIncommingCalls!!.isChecked){
                prefUtils.putBoolean(Constant.IncommingCalls, true)
            }else{
                prefUtils.putBoolean(Constant.IncommingCalls, false)
            }
        }
    }
}
