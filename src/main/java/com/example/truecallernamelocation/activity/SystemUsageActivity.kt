/*
 * Shows system information as swipeable pages with a tab strip linked to them. onCreate inflates
 * the layout, looks up the views and requests a fullscreen ad. It then attaches ViewPagerAdapter
 * to the pager and links the tabs to it. changeTabsFont runs last because setupWithViewPager
 * creates the tab views from the adapter's titles, and before that call the loop would find no
 * tabs to restyle.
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
import com.example.truecallernamelocation.fragment.SystemInfo1
import com.example.truecallernamelocation.fragment.SystemInfo2
import com.example.truecallernamelocation.network.Ads_Management
import com.example.truecallernamelocation.utils.Constant

class SystemUsageActivity : BaseActivity() {

    private lateinit var systenInfoViewpager: ViewPager
    private lateinit var btnBack: ImageView
    private lateinit var systeminfoTab: TabLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.system_usage)

        ButterKnife.bind(this)
        findViews()
        Ads_Management.showGoogleFullscreen(this)


        // supportFragmentManager ties the pager's fragments to this activity's fragment lifecycle.
        val viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
        systenInfoViewpager.setAdapter(viewPagerAdapter)
        systeminfoTab.setupWithViewPager(systenInfoViewpager)

        changeTabsFont()


    }

    private fun findViews() {
        btnBack = findViewById(R.id.btnBack)
        systenInfoViewpager = findViewById(R.id.systen_info_viewpager)
        systeminfoTab = findViewById(R.id.systeminfo_tab)

        // The back arrow gets its listener here, so it works only after findViews has run.
        btnBack.setOnClickListener { onBackPressed() }

    }

    /**
     * Page count and titles both come from Constant.system_info_tab_menu, but getItem knows only
     * two fragments: position 0 gives SystemInfo1 and position 1 gives SystemInfo2. Any further
     * position falls back to SystemInfo1 with that position; for example, a three-entry menu gives
     * page 2 SystemInfo1.newInstance(2).
     */
    inner class ViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            when (position) {
                0 -> return SystemInfo1.newInstance(position)
                1 -> return SystemInfo2.newInstance(position)
                else -> return SystemInfo1.newInstance(position)
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return Constant.system_info_tab_menu.get(position)
        }

        override fun getCount(): Int {
            return Constant.system_info_tab_menu.size
        }

    }

    /**
     * Walks the TabLayout's first child, the strip that holds one ViewGroup per tab, and gives
     * every TextView directly inside a tab the typeface returned by setNormalFont. Both casts
     * throw ClassCastException if the hierarchy differs.
     */
    private fun changeTabsFont() {
        val vg = systeminfoTab.getChildAt(0) as ViewGroup
        val tabsCount = vg.childCount
        for (j in 0 until tabsCount) {
            val vgTab = vg.getChildAt(j) as ViewGroup
            val tabChildsCount = vgTab.childCount
            for (i in 0 until tabChildsCount) {
                val tabViewChild = vgTab.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.typeface = setNormalFont()
                }
            }
        }
    }
}
