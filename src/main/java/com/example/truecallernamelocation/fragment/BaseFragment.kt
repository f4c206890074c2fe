/*
 * An open fragment base class that gives subclasses device and network queries: the CPU core
 * count, an airplane-mode state string, whether a network is active and, through its companion,
 * the maximum CPU frequency. The lifecycle overrides only pass through to the parent. The helpers
 * share no state, but isConnected needs an attached activity.
 */
package com.example.truecallernamelocation.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.v4.app.Fragment
import java.io.File
import java.io.FileFilter
import java.io.IOException
import java.io.RandomAccessFile
import java.util.regex.Pattern

open class BaseFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
    }

    /**
     * On API 17 and later the runtime's processor count is used; earlier versions count per-core
     * sysfs directories instead.
     */
    fun getNumberOfCores(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Runtime.getRuntime().availableProcessors()
        } else {
            getNumCoresOldPhones()
        }
    }

    private fun getNumCoresOldPhones(): Int {
        // Matches the per-core directories such as cpu0, cpu1, ...
        class CpuFilter : FileFilter {
            override fun accept(pathname: File): Boolean {
                return Pattern.matches("cpu[0-9]+", pathname.name)
            }
        }

        // If the directory cannot be listed, listFiles yields null and reading size throws, so the
        // catch reports one core. With cpu0 to cpu3 present the result is 4, and names such as
        // cpufreq fail the whole-name pattern.
        return try {
            val cpuDir = File("/sys/devices/system/cpu/")
            val cpuFiles = cpuDir.listFiles(CpuFilter())
            cpuFiles.size
        } catch (e: Exception) {
            1
        }
    }

    fun getSimServiceState(context: Context): String {
        val airplaneMode = Settings.System.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0)
        return if (airplaneMode != 0) {
            "STATE_POWER_OFF"
        } else {
            "STATE_IN_STATE"
        }
    }

    fun isConnected(): Boolean {
        // The !! throws if the fragment is not attached to an activity.
        val connectivityManager = activity!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    companion object {
        fun getMaxCPUFreqMHz(): Int {
            var maxFreq = -1
            try {
                RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", "r").use { reader ->
                    var line = reader.readLine()
                    while (line != null) {
                        val splits = line.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        assert(splits.size == 2)
                        if (splits[0].toInt() > 0) {
                            // The file holds kHz; convert to MHz
                            val splitMax = splits[0].toInt() / 1000
                            if (splitMax > maxFreq) maxFreq = splitMax
                        }
                        line = reader.readLine()
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return maxFreq
        }
    }

}
