/*
 * Shows a list of SIM operator rows and, when a row is clicked, opens SimDetailActivity with six
 * text entries for that operator. onCreate inflates the layout and fills the lateinit view fields
 * through findViews. It then requests a fullscreen ad and loads a banner-sized ad into adsLayout.
 * onClick maps the clicked view id to one Constant array and copies indices 0 to 5 into intent
 * extras under fixed keys, so the detail screen reads every operator's data through the same six
 * keys.
 */
package com.example.truecallernamelocation.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import butterknife.ButterKnife

import com.example.truecallernamelocation.R
import com.example.truecallernamelocation.network.Ads_Management
import com.example.truecallernamelocation.utils.Constant
import com.google.android.gms.ads.AdSize

/**
 * Implements View.OnClickListener itself, so one onClick handles the back button and all operator
 * rows, branching on the view id rather than on the View object.
 */
class SimInformationActivity : BaseActivity(), View.OnClickListener {


    /**
     * Every view field is lateinit, and reading one before findViews assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var btnBack: ImageView
    private lateinit var layAirtel: LinearLayout
    private lateinit var layAircel: LinearLayout
    private lateinit var layIdea: LinearLayout
    private lateinit var layVodafone: LinearLayout
    private lateinit var layBsnl: LinearLayout
    private lateinit var layJio: LinearLayout
    private lateinit var layTataDocomo: LinearLayout
    private lateinit var layTelenor: LinearLayout
    private lateinit var layReliance: LinearLayout
    /**
     * Container passed to Ads_Management in onCreate as the parent for the banner-sized ad.
     */
    private lateinit var adsLayout: LinearLayout


    /**
     * The annotation tells lint that this override needs API level 28; by itself it does not
     * change what runs on older devices.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sim_information)
        ButterKnife.bind(this)
        // findViews must run before the ad calls, because the banner call passes adsLayout, which
        // is unassigned until then.
        findViews()
        Ads_Management.showGoogleFullscreen(this)
        Ads_Management.loadFacebookNativeAdsFragement(this, adsLayout, AdSize.BANNER)

    }

    /**
     * Resolves each field from the sim_information layout; findViewById infers its type argument
     * from the field, so an id that names a different view class throws ClassCastException on
     * assignment.
     */
    private fun findViews() {
        btnBack = findViewById(R.id.btnBack)
        layAirtel = findViewById(R.id.layAirtel)
        layAircel = findViewById(R.id.layAircel)
        layIdea = findViewById(R.id.layIdea)
        layVodafone = findViewById(R.id.layVodafone)
        layTelenor = findViewById(R.id.layTelenor)
        layTataDocomo = findViewById(R.id.layTataDocomo)
        layJio = findViewById(R.id.layJio)
        layBsnl = findViewById(R.id.layBsnl)
        layReliance = findViewById(R.id.layReliance)
        adsLayout = findViewById<LinearLayout>(R.id.adsLayout)


    }

    /**
     * Dispatches on v.id; the when is a statement without an else branch, so an id that is not
     * listed does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // Delegates to the activity's back handling, which by default finishes this screen and
            // returns to the previous one.
            R.id.btnBack -> onBackPressed()

            // Each operator branch builds a fresh explicit Intent for SimDetailActivity and adds
            // six extras, index 0 under HOW_TO_RECHARGE through index 5 under CUSTOMER_CARE_NO.
            // For example, clicking layAircel stores Constant.Aircel[3] under NET_BALANCE_ENQUIRY.
            // The entry order in each Constant array must match these keys, and an array with
            // fewer than six entries throws an index-out-of-bounds exception when its row is
            // clicked.
            R.id.layAircel -> {
                val intent = Intent(this, SimDetailActivity::class.java)
                intent.putExtra(Constant.HOW_TO_RECHARGE, Constant.Aircel[0])
                intent.putExtra(Constant.MAIN_BALANCE_ENQUIRY, Constant.Aircel[1])
                intent.putExtra(Constant.MESSAGE_BALANCE_ENQUIRY, Constant.Aircel[2])
                intent.putExtra(Constant.NET_BALANCE_ENQUIRY, Constant.Aircel[3])
                intent.putExtra(Constant.HOW_TO_KNOW_YOUR_NO, Constant.Aircel[4])
                intent.putExtra(Constant.CUSTOMER_CARE_NO, Constant.Aircel[5])
                // This activity is not finished, so going back from the detail screen returns to
                // this list.
                startActivity(intent)
            }
            // Same index-to-key mapping as the branch above, reading from this row's own Constant
            // array.
            R.id.layAirtel -> {
                val intent = Intent(this, SimDetailActivity::class.java)
                intent.putExtra(Constant.HOW_TO_RECHARGE, Constant.Airtel[0])
                intent.putExtra(Constant.MAIN_BALANCE_ENQUIRY, Constant.Airtel[1])
                intent.putExtra(Constant.MESSAGE_BALANCE_ENQUIRY, Constant.Airtel[2])
                intent.putExtra(Constant.NET_BALANCE_ENQUIRY, Constant.Airtel[3])
                intent.putExtra(Constant.HOW_TO_KNOW_YOUR_NO, Constant.Airtel[4])
                intent.putExtra(Constant.CUSTOMER_CARE_NO, Constant.Airtel[5])
                startActivity(intent)
            }
            R.id.layBsnl -> {
                val intent = Intent(this, SimDetailActivity::class.java)
                intent.putExtra(Constant.HOW_TO_RECHARGE, Constant.Bsnl[0])
                intent.putExtra(Constant.MAIN_BALANCE_ENQUIRY, Constant.Bsnl[1])
                intent.putExtra(Constant.MESSAGE_BALANCE_ENQUIRY, Constant.Bsnl[2])
                intent.putExtra(Constant.NET_BALANCE_ENQUIRY, Constant.Bsnl[3])
                intent.putExtra(Constant.HOW_TO_KNOW_YOUR_NO, Constant.Bsnl[4])
                intent.putExtra(Constant.CUSTOMER_CARE_NO, Constant.Bsnl[5])
                startActivity(intent)
            }
            R.id.layIdea -> {
                val intent = Intent(this, SimDetailActivity::class.java)
                intent.putExtra(Constant.HOW_TO_RECHARGE, Constant.Idea[0])
                intent.putExtra(Constant.MAIN_BALANCE_ENQUIRY, Constant.Idea[1])
                intent.putExtra(Constant.MESSAGE_BALANCE_ENQUIRY, Constant.Idea[2])
                intent.putExtra(Constant.NET_BALANCE_ENQUIRY, Constant.Idea[3])
                intent.putExtra(Constant.HOW_TO_KNOW_YOUR_NO, Constant.Idea[4])
                intent.putExtra(Constant.CUSTOMER_CARE_NO, Constant.Idea[5])
                startActivity(intent)
            }
            R.id.layJio -> {
                val intent = Intent(this, SimDetailActivity::class.java)
                intent.putExtra(Constant.HOW_TO_RECHARGE, Constant.Jio[0])
                intent.putExtra(Constant.MAIN_BALANCE_ENQUIRY, Constant.Jio[1])
                intent.putExtra(Constant.MESSAGE_BALANCE_ENQUIRY, Constant.Jio[2])
                intent.putExtra(Constant.NET_BALANCE_ENQUIRY, Constant.Jio[3])
                intent.putExtra(Constant.HOW_TO_KNOW_YOUR_NO, Constant.Jio[4])
                intent.putExtra(Constant.CUSTOMER_CARE_NO, Constant.Jio[5])
                startActivity(intent)
            }
            R.id.layReliance -> {
                val intent = Intent(this, SimDetailActivity::class.java)
                intent.putExtra(Constant.HOW_TO_RECHARGE, Constant.Reliance[0])
                intent.putExtra(Constant.MAIN_BALANCE_ENQUIRY, Constant.Reliance[1])
                intent.putExtra(Constant.MESSAGE_BALANCE_ENQUIRY, Constant.Reliance[2])
                intent.putExtra(Constant.NET_BALANCE_ENQUIRY, Constant.Reliance[3])
                intent.putExtra(Constant.HOW_TO_KNOW_YOUR_NO, Constant.Reliance[4])
                intent.putExtra(Constant.CUSTOMER_CARE_NO, Constant.Reliance[5])
                startActivity(intent)
            }
            R.id.layTataDocomo -> {
                val intent = Intent(this, SimDetailActivity::class.java)
                intent.putExtra(Constant.HOW_TO_RECHARGE, Constant.TataDocomo[0])
                intent.putExtra(Constant.MAIN_BALANCE_ENQUIRY, Constant.TataDocomo[1])
                intent.putExtra(Constant.MESSAGE_BALANCE_ENQUIRY, Constant.TataDocomo[2])
                intent.putExtra(Constant.NET_BALANCE_ENQUIRY, Constant.TataDocomo[3])
                intent.putExtra(Constant.HOW_TO_KNOW_YOUR_NO, Constant.TataDocomo[4])
                intent.putExtra(Constant.CUSTOMER_CARE_NO, Constant.TataDocomo[5])
                startActivity(intent)
            }
            R.id.layTelenor -> {
                val intent = Intent(this, SimDetailActivity::class.java)
                intent.putExtra(Constant.HOW_TO_RECHARGE, Constant.Telenor[0])
                intent.putExtra(Constant.MAIN_BALANCE_ENQUIRY, Constant.Telenor[1])
                intent.putExtra(Constant.MESSAGE_BALANCE_ENQUIRY, Constant.Telenor[2])
                intent.putExtra(Constant.NET_BALANCE_ENQUIRY, Constant.Telenor[3])
                intent.putExtra(Constant.HOW_TO_KNOW_YOUR_NO, Constant.Telenor[4])
                intent.putExtra(Constant.CUSTOMER_CARE_NO, Constant.Telenor[5])
                startActivity(intent)
            }
            // View ids are distinct resource values, so the order of the branches does not affect
            // which one runs.
            R.id.layVodafone -> {
                val intent = Intent(this, SimDetailActivity::class.java)
                intent.putExtra(Constant.HOW_TO_RECHARGE, Constant.Vodafone[0])
                intent.putExtra(Constant.MAIN_BALANCE_ENQUIRY, Constant.Vodafone[1])
                intent.putExtra(Constant.MESSAGE_BALANCE_ENQUIRY, Constant.Vodafone[2])
                intent.putExtra(Constant.NET_BALANCE_ENQUIRY, Constant.Vodafone[3])
                intent.putExtra(Constant.HOW_TO_KNOW_YOUR_NO, Constant.Vodafone[4])
                intent.putExtra(Constant.CUSTOMER_CARE_NO, Constant.Vodafone[5])
                startActivity(intent)
            }
        }
    }
}
