/*
 * Fills the RAM page of the system usage screen from one ActivityManager memory snapshot taken
 * when the view is created. It shows total memory, available memory and used memory as their
 * difference, each turned into a readable size by Formatter, and then loads a banner ad into
 * adsLayout. The values are not refreshed while the view stays up.
 */
package com.example.truecallernamelocation.fragment

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.example.truecallernamelocation.R
import com.example.truecallernamelocation.custom.VTextView
import com.example.truecallernamelocation.network.Ads_Management
import com.google.android.gms.ads.AdSize

/**
 * RAM page of the system usage screen: total, available and used memory.
 */
class SystemInfo1 : BaseFragment() {
    /**
     * Set by findViews on each onCreateView; the !! reads below rely on that call coming first.
     */
    private var txtTotalRam: VTextView? = null
    private var txtAvailableRam: VTextView? = null
    private var txtUsedRam: VTextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.system_info_1, container, false)
        findViews(view)
        // activity!! throws if the fragment has no activity when the view is built.
        val activityManager = activity!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        txtTotalRam!!.text = Formatter.formatFileSize(activity, memoryInfo.totalMem)
        txtAvailableRam!!.text = Formatter.formatFileSize(activity, memoryInfo.availMem)
        // Used is total minus available, e.g. 4 GiB total and 1 GiB available show 3 GiB used.
        txtUsedRam!!.text = Formatter.formatFileSize(activity, memoryInfo.totalMem - memoryInfo.availMem)
        val myContainer = view.findViewById<LinearLayout>(R.id.adsLayout)
        Ads_Management.loadFacebookNativeAdsFragement(activity, myContainer, AdSize.BANNER)
        return view
    }

    private fun findViews(view: View) {
        txtTotalRam = view.findViewById(R.id.txtTotalRam)
        txtAvailableRam = view.findViewById(R.id.txtAvailableRam)
        txtUsedRam = view.findViewById(R.id.txtUsedRam)
    }

    companion object {
        fun newInstance(num: Int): SystemInfo1 {
            return SystemInfo1()
        }
    }
}
