/*
 * Robolectric tests for the system usage and device info screens. Memory, storage, camera and
 * telephony values are set on the shadows first. The screen is then opened from home, and its
 * texts are compared with Formatter output or Build fields. A separate test checks the rounding
 * used for camera megapixels.
 */
package com.example.truecallernamelocation

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.hardware.Camera
import android.os.Build
import android.os.Environment
import android.support.design.widget.TabLayout
import android.telephony.TelephonyManager
import android.text.format.Formatter
import android.widget.TextView
import com.example.truecallernamelocation.activity.DeviceInfoActivity
import com.example.truecallernamelocation.activity.SystemUsageActivity
import com.example.truecallernamelocation.fragment.DeviceInfo1
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowStatFs

@RunWith(RobolectricTestRunner::class)
class SystemAndDeviceTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun tabTitles(tabs: TabLayout) = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }

    @Test
    fun systemUsageShowsRamAndStorage() {
        // shl 30 multiplies by 2^30: 4 GiB total and 1 GiB available, so 3 GiB used.
        val memory = ActivityManager.MemoryInfo().apply { totalMem = 4L shl 30; availMem = 1L shl 30 }
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setMemoryInfo(memory)
        // The arguments are block count, free blocks and available blocks. The screen uses the 250
        // available blocks, not the 300 free ones, so it shows 250 blocks free and 750 used.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 300, 250)

        val screen = openFromHome<SystemUsageActivity>(R.id.laySystemUsage)

        assertEquals(listOf("RAM", "Storage"), tabTitles(screen.findViewById(R.id.systeminfo_tab)))
        assertEquals(Formatter.formatFileSize(app, 4L shl 30), text(screen, R.id.txtTotalRam))
        assertEquals(Formatter.formatFileSize(app, 1L shl 30), text(screen, R.id.txtAvailableRam))
        assertEquals(Formatter.formatFileSize(app, 3L shl 30), text(screen, R.id.txtUsedRam))
        val block = ShadowStatFs.BLOCK_SIZE.toLong()
        assertEquals(Formatter.formatFileSize(app, 1000 * block), text(screen, R.id.txtTotalStorage))
        assertEquals(Formatter.formatFileSize(app, 250 * block), text(screen, R.id.txtFreeStorage))
        assertEquals(Formatter.formatFileSize(app, 750 * block), text(screen, R.id.txtUsedStorage))
    }

    @Test
    fun deviceInfoShowsDeviceCameraCpuAndOperator() {
        // The permission is granted first so the operator and IMEI reads are allowed.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val camera = Camera.open(0)
        // The expected back camera text is derived from the 4000x3000 entry.
        camera.parameters = camera.parameters.apply { set("picture-size-values", "4000x3000,1920x1080") }
        camera.release()
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setNetworkOperatorName("Airtel")

        val screen = openFromHome<DeviceInfoActivity>(R.id.layDeviceInfo)

        val tabs = screen.findViewById<TabLayout>(R.id.deviceinfo_tab)
        assertEquals(listOf("Device", "CPU & Network"), tabTitles(tabs))
        // Takes the first TextView inside the first tab view; the tab layout's first child holds
        // the tabs. A non-default typeface shows that the custom font reached the tabs.
        val tabText = ((tabs.getChildAt(0) as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup)
            .let { tab -> (0 until tab.childCount).map { tab.getChildAt(it) }.filterIsInstance<TextView>().first() }
        assertNotSame(android.graphics.Typeface.DEFAULT, tabText.typeface)
        assertEquals(Build.MODEL, text(screen, R.id.txtModelName))
        assertEquals(Build.BRAND, text(screen, R.id.txtBrandName))
        // 4000 x 3000 pixels / 1024000 = 11.7, rounded to 12.
        assertEquals("12.0 MP", text(screen, R.id.txtBackCamera))
        // The CPU core text is the processor count as a plain string.
        assertEquals("" + Runtime.getRuntime().availableProcessors(), text(screen, R.id.txtCpuCore))
        assertEquals("Airtel", text(screen, R.id.txtOperator))
    }

    @Test
    @Config(shadows = [UnprivilegedTelephony::class])
    fun imeiRefusedToAnUnprivilegedAppLeavesItEmpty() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // Under the shadow that refuses the IMEI, the field stays empty even though
        // READ_PHONE_STATE is granted.
        assertEquals("", text(openFromHome<DeviceInfoActivity>(R.id.layDeviceInfo), R.id.txtImeiNo))
    }

    @Test
    fun cameraMegapixelsRoundToNearestWithExactHalvesTruncated() {
        // Values below a half round down and values above round up, but exact halves also go down:
        // 2.5 gives 2 and 7.5 gives 7.
        assertEquals(0, DeviceInfo1.roundHalfDown(0f))
        assertEquals(2, DeviceInfo1.roundHalfDown(2.4f))
        assertEquals(3, DeviceInfo1.roundHalfDown(2.6f))
        assertEquals(2, DeviceInfo1.roundHalfDown(2.5f))
        assertEquals(7, DeviceInfo1.roundHalfDown(7.5f))
    }
}
