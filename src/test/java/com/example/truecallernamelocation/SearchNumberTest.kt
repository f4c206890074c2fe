/*
 * Robolectric tests for the number search screen. search types a number, taps search and returns
 * the input field followed by the mobile, network, country and location texts.
 */
package com.example.truecallernamelocation

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.example.truecallernamelocation.activity.SearchUserActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SearchNumberTest {

    /**
     * lazy opens the screen on first use. JUnit makes a new test instance per test, so each test
     * gets one screen shared by all its searches.
     */
    private val screen by lazy { openFromHome<SearchUserActivity>(R.id.laySearchUser) }

    private fun search(number: String): List<String> {
        screen.findViewById<EditText>(R.id.etInputNumber).setText(number)
        screen.findViewById<View>(R.id.btnSearchNumber).performClick()
        return listOf(R.id.etInputNumber, R.id.txtMobile, R.id.txtNetwork, R.id.txtCountry, R.id.txtLocation)
            .map { screen.findViewById<TextView>(it).text.toString() }
    }

    @Test
    fun numbersOfDifferentSeriesShowTheirOperatorAndCircle() {
        // A found number clears the input and shows the number with the +91 prefix. The second
        // search on the same screen replaces the first result.
        assertEquals(listOf("", "+91 9810012345", "Airtel", "India", "Delhi"), search("9810012345"))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.userDetailsView).visibility)
        assertEquals(listOf("", "+91 9447012345", "Bsnl", "India", "Kerala"), search("9447012345"))
    }

    @Test
    fun shortOrUnknownNumberShowsToastAndNoResult() {
        // A rejected number stays in the input and no result fields are filled.
        assertEquals(listOf("944701234", "", "", "", ""), search("944701234"))
        assertEquals("Enter Min 4 digit mobile number.", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("1234567890", "", "", "", ""), search("1234567890"))
        assertEquals("No details found for this number.", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.userDetailsView).visibility)
    }
}
