/*
 * Shows a screen of device readouts: CPU core count, ABIs, maximum CPU frequency, mobile network
 * generation, an IPv4 address, the wlan0 hardware address, operator, network country, roaming and
 * SIM service state. It also hands an ad container to Ads_Management. onCreateView inflates the
 * layout and findViews binds the text fields, then each field is set once from a helper and never
 * refreshed. The companion helpers only scan NetworkInterface lists. The instance helpers read
 * system services or Settings through activity!!, so they must run while the fragment is attached.
 */
package com.example.truecallernamelocation.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.net.wifi.WifiManager
import com.example.truecallernamelocation.R
import com.example.truecallernamelocation.custom.VTextView
import com.example.truecallernamelocation.network.Ads_Management
import com.google.android.gms.ads.AdSize
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.UnknownHostException
import java.util.Collections

class DeviceInfo2 : BaseFragment() {

    private var txtCpuCore: VTextView? = null
    private var txtIntrectionSet: VTextView? = null
    private var txtMaxFrequncy: VTextView? = null
    private var txtNetworkType: VTextView? = null
    private var txtIpAddress: VTextView? = null
    private var txtMacAddress: VTextView? = null
    private var txtOperator: VTextView? = null
    private var txtCountry: VTextView? = null
    private var txtRoaming: VTextView? = null
    private var txtServiceState: VTextView? = null

    companion object {
        /**
         * The number argument is not used; every call returns a fresh instance with no arguments
         * bundle.
         */
        fun newInstance(number: Int): DeviceInfo2 {
            return DeviceInfo2()
        }

        /**
         * Returns the first non-loopback address, in interface and address order, that matches the
         * requested family. It returns an empty string when nothing matches or when any exception
         * is thrown.
         */
        fun getIPAddress(useIPv4: Boolean): String {
            try {
                val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
                for (intf in interfaces) {
                    val addrs = Collections.list(intf.inetAddresses)
                    for (addr in addrs) {
                        if (!addr.isLoopbackAddress) {
                            val sAddr = addr.hostAddress
                            // IPv6 text always contains colons and dotted IPv4 text never does, so
                            // a missing ':' is enough to tell the families apart.
                            val isIPv4 = sAddr.indexOf(':') < 0
                            if (useIPv4) {
                                if (isIPv4)
                                    return sAddr
                            } else {
                                if (!isIPv4) {
                                    val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                                    // For example, "fe80::1%wlan0" becomes "FE80::1", and an
                                    // address without '%' is only upper-cased.
                                    return if (delim < 0) sAddr.toUpperCase() else sAddr.substring(0, delim).toUpperCase()
                                }
                            }
                        }
                    }
                }
            } catch (ignored: Exception) {
            }

            return ""
        }

        /**
         * The lowest byte of the int becomes the first octet, so 0x0100A8C0 gives the bytes C0 A8
         * 00 01, which is 192.168.0.1. getByAddress throws only for an illegal array length, and
         * four bytes is always valid, so the catch branch is not expected to run.
         */
        fun intToInetAddress(hostAddress: Int): InetAddress {
            val addressBytes =
                    byteArrayOf((0xff and hostAddress).toByte(), (0xff and (hostAddress shr 8)).toByte(), (0xff and (hostAddress shr 16)).toByte(), (0xff and (hostAddress shr 24)).toByte())

            try {
                return InetAddress.getByAddress(addressBytes)
            } catch (e: UnknownHostException) {
                throw AssertionError()
            }

        }

        // Hardware address of wlan0; falls back to the placeholder MAC when it can't be read
        fun getMacAddr(): String {
            try {
                val all = Collections.list(NetworkInterface.getNetworkInterfaces())
                for (nif in all) {
                    // Only the interface named wlan0 (compared without case) is read, so every
                    // other interface is skipped.
                    if (!nif.getName().equals("wlan0", ignoreCase = true)) continue

                    // A wlan0 interface without a readable hardware address yields an empty
                    // string, not the placeholder below.
                    val macBytes = nif.getHardwareAddress() ?: return ""

                    val res1 = StringBuilder()
                    for (b in macBytes) {
                        // Formatting a Byte with %02X prints it unsigned, so -1 appears as "FF"
                        // rather than a negative value.
                        res1.append(String.format("%02X:", b))
                    }

                    // Removes the trailing colon, so six bytes give the usual 17-character form
                    // such as "AA:BB:CC:DD:EE:FF".
                    if (res1.length > 0) {
                        res1.deleteCharAt(res1.length - 1)
                    }
                    return res1.toString()
                }
            } catch (ex: Exception) {
            }

            // This is returned when no wlan0 interface exists or when listing the interfaces
            // throws.
            return "02:00:00:00:00:00"
        }
    }


    /**
     * Most labels start with a space. Any networkType code not matched below, including ones added
     * in later API levels, falls through to " 4G+".
     */
    private fun getNetworkClass(): String {
        val mTelephonyManager = activity!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val networkType = mTelephonyManager.networkType
        when (networkType) {
            TelephonyManager.NETWORK_TYPE_GPRS -> return " GPRS (2.5G)"
            TelephonyManager.NETWORK_TYPE_EDGE -> return " EDGE (2.75G)"
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B -> return " 3G"
            TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> return " 4G"
            TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> return " 2G"
            TelephonyManager.NETWORK_TYPE_UNKNOWN -> return "Unknown network"

            TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA -> return " H (3G+)"
            TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> return " H+ (3G++)"
            TelephonyManager.NETWORK_TYPE_GSM -> return " GSM"
            TelephonyManager.NETWORK_TYPE_NR -> return " 5G"
            else -> return " 4G+"
        }
    }


    /**
     * Reads the address from the Wi-Fi connection info instead of scanning interfaces the way
     * getMacAddr does.
     */
    fun getMacAddress(): String {
        val wifiManager = activity!!.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wInfo = wifiManager.connectionInfo
        return wInfo.macAddress
    }

    fun getNetworkOperatorName(): String {
        val telephonyManager = activity!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telephonyManager.networkOperatorName
    }

    /**
     * Returns the network country ISO code as TelephonyManager reports it, not a country name.
     */
    fun getNetworkCountryName(): String {
        val telephonyManager = activity!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telephonyManager.networkCountryIso
    }


    /**
     * A DATA_ROAMING setting value of 1 means roaming, and a missing setting counts as 0. Any
     * exception also reports "Not Roaming". Builds below API 17 read the key through
     * Settings.System, and newer builds read it through Settings.Global.
     */
    fun isRomming(): String {
        try {
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (Settings.System.getInt(activity!!.contentResolver, Settings.Global.DATA_ROAMING, 0) == 1) {
                    "Roaming"
                } else {
                    "Not Roaming"
                }
            } else {
                if (Settings.Global.getInt(activity!!.contentResolver, Settings.Global.DATA_ROAMING, 0) == 1) {
                    "Roaming"
                } else {
                    "Not Roaming"
                }
            }
        } catch (e: Exception) {
            return "Not Roaming"
        }

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.device_info_2, container, false)

        // Must run before the assignments below, because every text field is null until it is
        // bound. If the layout lacks one of the ids, the matching !! throws.
        findViews(view)
        // Concatenating with "" turns the numeric results into strings for the text views.
        txtCpuCore!!.text = "" + getNumberOfCores()
        txtIntrectionSet!!.text = Build.CPU_ABI + " " + Build.CPU_ABI2
        txtMaxFrequncy!!.text = "" + BaseFragment.getMaxCPUFreqMHz() + " MHz"
        txtNetworkType!!.text = "" + getNetworkClass()
        // Passing true requests only IPv4 addresses, so a device with only IPv6 addresses shows an
        // empty field.
        txtIpAddress!!.text = "" + getIPAddress(true)
        txtMacAddress!!.text = "" + getMacAddr()
        txtOperator!!.text = "" + getNetworkOperatorName()
        txtCountry!!.text = "" + getNetworkCountryName()
        txtRoaming!!.text = "" + isRomming()
        txtServiceState!!.text = getSimServiceState(activity!!)

        // The ad is loaded into this container after all readouts are filled, and the view is
        // returned either way.
        val adsLayout = view.findViewById<LinearLayout>(R.id.adsLayout)
        Ads_Management.loadFacebookNativeAdsFragement(activity, adsLayout, AdSize.BANNER)
        return view
    }

    /**
     * Each id must exist in device_info_2, otherwise the field stays null and onCreateView fails
     * on it.
     */
    private fun findViews(view: View) {
        txtCpuCore = view.findViewById(R.id.txtCpuCore)
        txtMaxFrequncy = view.findViewById(R.id.txtMaxFrequncy)
        txtIntrectionSet = view.findViewById(R.id.txtIntrectionSet)
        txtNetworkType = view.findViewById(R.id.txtNetworkType)
        txtIpAddress = view.findViewById(R.id.txtIpAddress)
        txtMacAddress = view.findViewById(R.id.txtMacAddress)
        txtOperator = view.findViewById(R.id.txtOperator)
        txtCountry = view.findViewById(R.id.txtCountry)
        txtRoaming = view.findViewById(R.id.txtRoaming)
        txtServiceState = view.findViewById(R.id.txtServiceState)
    }
}
