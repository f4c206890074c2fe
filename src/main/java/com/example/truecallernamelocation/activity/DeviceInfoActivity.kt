/*
 * Shows device information on swipeable pages: ViewPagerAdapter supplies the fragments, and the
 * TabLayout shows their titles from Constant.device_info_tab_menu. onCreate inflates the layout,
 * looks up the views, shows a fullscreen ad, attaches the adapter, links the tabs and then
 * restyles the tab text. This order is required because setupWithViewPager builds the tab views
 * from the adapter's titles. changeTabsFont can only restyle tabs that already exist.
 */
package com.example.truecallernamelocation.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.ButterKnife

import com.example.truecallernamelocation.R
import com.example.truecallernamelocation.fragment.DeviceInfo1
import com.example.truecallernamelocation.fragment.DeviceInfo2
import com.example.truecallernamelocation.network.Ads_Management
import com.example.truecallernamelocation.utils.Constant

class DeviceInfoActivity : BaseActivity() {

    private var btnBack: ImageView? = null

    private var device_info_viewpager: ViewPager? = null

    private var deviceinfo_tab: TabLayout? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.device_info)
        ButterKnife.bind(this)
        findViews()

        Ads_Management.showGoogleFullscreen(this)

        val adapter = ViewPagerAdapter(supportFragmentManager)
        device_info_viewpager!!.adapter = adapter
        deviceinfo_tab!!.setupWithViewPager(device_info_viewpager)
        changeTabsFont()

    }

    private fun findViews() {
        btnBack = findViewById(R.id.btnBack)
        device_info_viewpager = findViewById(R.id.device_info_viewpager)
        deviceinfo_tab = findViewById(R.id.deviceinfo_tab)

        btnBack!!.setOnClickListener {
            onBackPressed()
        }
    }

    inner class ViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * Position 0 creates DeviceInfo1 and position 1 creates DeviceInfo2. Any other position
         * falls back to DeviceInfo1 and can only occur if the title array has more than two
         * entries. Each fragment gets its own position through newInstance.
         */
        override fun getItem(i: Int): Fragment {
            when (i) {
                0 -> return DeviceInfo1.newInstance(i)
                1 -> return DeviceInfo2.newInstance(i)
                else -> return DeviceInfo1.newInstance(i)
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return Constant.device_info_tab_menu[position]
        }

        /**
         * The page count equals the title array's length. This keeps getPageTitle from indexing
         * past the array: with two titles, positions are only 0 and 1.
         */
        override fun getCount(): Int {
            return Constant.device_info_tab_menu.size
        }
    }

    /**
     * Walks the TabLayout's child views. Its first child is cast to the ViewGroup that holds one
     * ViewGroup per tab, and every TextView found directly inside a tab gets the typeface from
     * setNormalFont. Those casts throw ClassCastException if the views are nested differently.
     */
    private fun changeTabsFont() {
        val vg = deviceinfo_tab!!.getChildAt(0) as ViewGroup
        val tabsCount = vg.childCount
        for (j in 0 until tabsCount) {
            val vgTab = vg.getChildAt(j) as ViewGroup
            val tabChildCount = vgTab.childCount
            for (i in 0 until tabChildCount) {
                val tabViewChild = vgTab.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.typeface = setNormalFont()
                }
            }
        }
    }
}
