/*
 * Shows the privacy policy page in a WebView under a back button, with an ad strip. onCreate binds
 * the views, loads the policy address, fills adsLayout with a banner-sized native ad and shows a
 * fullscreen ad.
 */
package com.example.truecallernamelocation.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout

import com.example.truecallernamelocation.R
import com.example.truecallernamelocation.network.Ads_Management
import com.google.android.gms.ads.AdSize

class PrivacyPolicy : BaseActivity() {
    private var btnBack: ImageView? = null
    private var adsLayout: LinearLayout? = null
    internal var webview: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.privacypolicy)

        btnBack = findViewById(R.id.btnBack)
        webview =findViewById(R.id.webview)
        adsLayout=findViewById(R.id.adsLayout)

        webview!!.loadUrl("http://policy.example/App/Privacy_Policy/Caller_ID_Privacy_Policy.html")

        // adsLayout must already be looked up, because this call gets it as the container for the
        // ad.
        Ads_Management.loadFacebookNativeAdsFragement(
            this,
            adsLayout,
            AdSize.BANNER
        )
        Ads_Management.showGoogleFullscreen(this)

        // Back calls onBackPressed, which closes this screen.
        btnBack!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
    }

}
