/*
 * Fills a device-information screen once, when its view is created: onCreateView inflates the
 * layout, binds the text views through findViews and then writes each value. Build constants
 * supply the model, brand, product and Android version, while helper methods read the telephony
 * service, the default display's metrics and the Camera API. The two camera methods open a camera,
 * take its largest picture size and pass the megapixel figure through roundHalfDown before it is
 * shown. The helpers dereference the hosting activity with !!, so they must only run while the
 * fragment is attached.
 */
package com.example.truecallernamelocation.fragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.hardware.Camera.CameraInfo
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout

import com.example.truecallernamelocation.R
import com.example.truecallernamelocation.custom.VTextView
import com.example.truecallernamelocation.network.Ads_Management
import com.google.android.gms.ads.AdSize

class DeviceInfo1 : BaseFragment() {
    /**
     * The text views stay null until findViews binds them, which is why onCreateView calls it
     * before any of the !! writes below.
     */
    private var txtDeviceName: VTextView? = null
    private var txtModelName: VTextView? = null
    private var txtBrandName: VTextView? = null
    private var txtProductCode: VTextView? = null
    private var txtImeiNo: VTextView? = null
    private var txtScreenResolution: VTextView? = null
    private var txtScreenDensity: VTextView? = null
    private var txtRefreshRate: VTextView? = null
    private var txtPhysicalSize: VTextView? = null
    private var txtFrontCamera: VTextView? = null
    private var txtBackCamera: VTextView? = null
    private var txtAndroidVersion: VTextView? = null
    private var txtLavelLayer: VTextView? = null
    fun getImei(): String {
        val telephonyManager = activity!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Without READ_PHONE_STATE the method returns an empty string instead of calling the
        // telephony API, so the IMEI field shows blank.
        if (ActivityCompat.checkSelfPermission(context!!,Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return ""
        }
        // From API 26 the imei property is read; older releases use the deprecated deviceId.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 10 only privileged apps may read the IMEI; others get a SecurityException.
            try { telephonyManager.imei } catch (e: SecurityException) { "" }
        }else{
            @Suppress("DEPRECATION")
            telephonyManager.deviceId
        }
    }
    fun getScreenDensity(): String {
        val wm = activity!!.windowManager
        val d = wm.defaultDisplay
        val realMetrics = DisplayMetrics()
        d.getMetrics(realMetrics)
        // density is the scale factor relative to a 160 dpi baseline, so a 440 dpi screen gives
        // "2.75".
        val density = realMetrics.density
        return density.toString()
    }
    fun getPhysicalSize(): String{
        val dm = DisplayMetrics()
        val wm = activity!!.windowManager
        wm.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels
        val height = dm.heightPixels
        // Pixels divided by the physical dots per inch on each axis give the side lengths in
        // inches, and Pythagoras gives the diagonal: 1080x1920 at 440 dpi on both axes gives about
        // 2.45 and 4.36 inches, shown as "5.01 inches".
        val wi = width.toDouble() / dm.xdpi.toDouble()
        val hi = height.toDouble() / dm.ydpi.toDouble()
        val x = Math.pow(wi, 2.0)
        val y = Math.pow(hi, 2.0)
        val diagonalInches = Math.sqrt(x + y)
        // String.format uses the default locale, so the decimal separator can be a comma.
        val pro = String.format("%.2f", diagonalInches)
        return "$pro inches"
    }
    fun getBackCameraResolutionInMp(): Float {
        val numberOfCameras = Camera.getNumberOfCameras()
        var resolution = 0f
        if (numberOfCameras > 0) {
            var max: Long = -1
            var index = -1
            val cameraInfo = CameraInfo()
            // Only camera index 0 is checked, and the result stays 0 unless that camera faces
            // back.
            Camera.getCameraInfo(0, cameraInfo)
            @Suppress("DEPRECATION")
            if (cameraInfo.facing == CameraInfo.CAMERA_FACING_BACK) {
                index = 0
            }
            if (index != -1) {
                @Suppress("DEPRECATION")
                val camera = Camera.open(index)
                val parameters = camera.parameters
                for (x in 0 until parameters.supportedPictureSizes.size) {
                    // The area is computed as a Long, and max starts at -1 so the first size is
                    // always taken. The largest area is divided by 1,024,000, so 4000x3000 gives
                    // about 11.72, which roundHalfDown shows as 12.
                    val size = parameters.supportedPictureSizes[x].height.toLong() * parameters.supportedPictureSizes[x].width
                    if (size > max) {
                        max = size
                        resolution = max / 1024000f
                    }
                }
                // The camera is released so that other code can open it afterwards.
                camera.release()
            }
        }
        return roundHalfDown(resolution).toFloat()
    }
    fun getFrontCameraResolutionInMp(): Float {
        val numberOfCameras = Camera.getNumberOfCameras()
        var resolution = 0f
        // The front value is read only from index 1 and needs at least two cameras; otherwise 0 is
        // returned.
        if (numberOfCameras > 1) {
            var max: Long = -1
            var index = -1
            val cameraInfo = CameraInfo()
            @Suppress("DEPRECATION")
            Camera.getCameraInfo(1, cameraInfo)
            @Suppress("DEPRECATION")
            if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
                index = 1
            }
            if (index != -1) {
                @Suppress("DEPRECATION")
                val camera = Camera.open(index)
                val parameters = camera.parameters
                for (x in 0 until parameters.supportedPictureSizes.size) {
                    val size = parameters.supportedPictureSizes[x].height.toLong() * parameters.supportedPictureSizes[x].width
                    if (size > max) {
                        max = size
                        resolution = max / 1024000f
                    }
                }
                camera.release()
            }
        }

        return roundHalfDown(resolution).toFloat()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.device_info_1, container, false)
        findViews(view)
        // Settings.Global.getString returns null when the setting is absent, which leaves the
        // field empty.
        txtDeviceName!!.text = Settings.Global.getString(activity!!.contentResolver, Settings.Global.DEVICE_NAME)
        txtModelName!!.text = Build.MODEL
        txtBrandName!!.text = Build.BRAND
        txtProductCode!!.text = Build.PRODUCT
        txtImeiNo!!.text = getImei()
        txtScreenResolution!!.text = getScreenResolution(activity!!)
        txtScreenDensity!!.text = getScreenDensity()
        txtRefreshRate!!.text = getRefreshRate(activity!!)
        txtPhysicalSize!!.text = getPhysicalSize()
        // Each camera method opens and releases a camera on the main thread while the view is
        // being built.
        txtFrontCamera!!.text = "${getFrontCameraResolutionInMp()} MP"
        txtBackCamera!!.text = "${getBackCameraResolutionInMp()} MP"
        txtAndroidVersion!!.text = Build.VERSION.RELEASE
        // Build.VERSION.SDK is the API level as a string, such as "28".
        txtLavelLayer!!.text = Build.VERSION.SDK
        val myContainer = view.findViewById<LinearLayout>(R.id.adsLayout)
        // The ad is loaded into the adsLayout container at banner size.
        Ads_Management.loadFacebookNativeAdsFragement(activity,myContainer, AdSize.BANNER)
        return view
    }

    private fun findViews(view: View) {
        txtDeviceName = view.findViewById(R.id.txtDeviceName)
        txtModelName = view.findViewById(R.id.txtModelName)
        txtBrandName = view.findViewById(R.id.txtBrandName)
        txtProductCode = view.findViewById(R.id.txtProductCode)
        txtImeiNo = view.findViewById(R.id.txtImeiNo)
        txtScreenResolution = view.findViewById(R.id.txtScreenResolution)
        txtScreenDensity = view.findViewById(R.id.txtScreenDensity)
        txtRefreshRate = view.findViewById(R.id.txtRefreshRate)
        txtPhysicalSize = view.findViewById(R.id.txtPhysicalSize)
        txtFrontCamera = view.findViewById(R.id.txtFrontCamera)
        txtBackCamera = view.findViewById(R.id.txtBackCamera)
        txtAndroidVersion = view.findViewById(R.id.txtAndroidVersion)
        txtLavelLayer = view.findViewById(R.id.txtLavelLayer)
    }

    companion object {
        fun newInstance(num: Int): DeviceInfo1 {
            return DeviceInfo1()
        }

        private fun getScreenResolution(context: Context): String {
            // Formats width by height in pixels, such as "1080x1920"; turning the device swaps the
            // two numbers.
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            val width = metrics.widthPixels
            val height = metrics.heightPixels
            return "${width}x$height"
        }

        private fun getRefreshRate(context: Context): String {
            val wm = context
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            // Returns the display's frame rate in hertz as a float string, such as "60.0".
            return display.refreshRate.toString()

        }
        // Rounds to the nearest whole number; exact halves are truncated instead.
        fun roundHalfDown(res: Float): Int{
            val temResAfterRounding = (res + 0.5f).toInt()
            // res + 0.5 minus its truncation is the fractional part, which is zero only when res
            // ends in exactly .5. So 2.5 gives 3.0 - 3 = 0 and returns 2, while 2.7 gives 3.2 - 3
            // = 0.2 and returns 3.
            return if ((res + 0.5f - temResAfterRounding) % 2 == 0.toFloat()) res.toInt() else temResAfterRounding
        }
    }
}
