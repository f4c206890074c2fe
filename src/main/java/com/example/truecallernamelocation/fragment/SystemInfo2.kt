/*
 * Fills the storage page from a StatFs snapshot of the data directory taken in onCreateView. It
 * shows total, free and used bytes, each formatted by Formatter, and then loads a banner ad into
 * adsLayout.
 */
package com.example.truecallernamelocation.fragment

import android.os.Bundle
import android.os.Environment
import android.os.StatFs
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
 * Storage page of the system usage screen: total, free and used internal storage.
 */
class SystemInfo2 : BaseFragment() {
    /**
     * Assigned by findViews before any value is written.
     */
    private var txtTotalStorage: VTextView? = null
    private var txtFreeStorage: VTextView? = null
    private var txtUsedStorage: VTextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.system_info_2, container, false)
        findViews(view)
        val statFs = StatFs(Environment.getDataDirectory().path)
        // Sizes are block counts times the block size, worked out in Long so large volumes don't
        // overflow Int.
        val total = statFs.blockCountLong * statFs.blockSizeLong
        // Free counts only the blocks available to the app, not all free blocks, so blocks
        // reserved by the system show up as used: 1000 blocks with 250 available give 750 used.
        val free = statFs.availableBlocksLong * statFs.blockSizeLong
        txtTotalStorage!!.text = Formatter.formatFileSize(activity, total)
        txtFreeStorage!!.text = Formatter.formatFileSize(activity, free)
        txtUsedStorage!!.text = Formatter.formatFileSize(activity, total - free)
        val myContainer = view.findViewById<LinearLayout>(R.id.adsLayout)
        Ads_Management.loadFacebookNativeAdsFragement(activity, myContainer, AdSize.BANNER)
        return view
    }

    private fun findViews(view: View) {
        txtTotalStorage = view.findViewById(R.id.txtTotalStorage)
        txtFreeStorage = view.findViewById(R.id.txtFreeStorage)
        txtUsedStorage = view.findViewById(R.id.txtUsedStorage)
    }

    companion object {
        fun newInstance(num: Int): SystemInfo2 {
            return SystemInfo2()
        }
    }
}
