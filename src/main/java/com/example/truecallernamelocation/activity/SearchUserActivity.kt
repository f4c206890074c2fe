/*
 * Looks up the country, operator and location for a typed phone number in the tbl_numbering_plan
 * table. onCreate binds the views through findViews, starts the ads and wires up the search
 * button. A press trims the input and, if it is longer than nine characters, passes it to
 * getSingleNumberDetail. That method opens a DatabaseHelper stored with setDb and queries for the
 * longest matching prefix. It then either shows a not-found toast, or clears the input and fills
 * the details panel. findViews must run before the listeners are set, because every handler
 * dereferences its fields with !!.
 */
package com.example.truecallernamelocation.activity

import android.database.Cursor
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import butterknife.ButterKnife

import com.example.truecallernamelocation.R
import com.example.truecallernamelocation.custom.VEditText
import com.example.truecallernamelocation.custom.VTextView
import com.example.truecallernamelocation.database.DatabaseHelper
import com.example.truecallernamelocation.network.Ads_Management
import com.google.android.gms.ads.AdSize

class SearchUserActivity : BaseActivity() {
    private var btnBack: ImageView? = null
    private var etInputNumber: VEditText? = null
    private var btnSearchNumber: ImageView? = null
    private var userDetailsView: LinearLayout? = null
    private var txtMobile: VTextView? = null
    private var txtNetwork: VTextView? = null
    private var txtCountry: VTextView? = null
    private var txtLocation: VTextView? = null
    private var adsLayout: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_user)
        ButterKnife.bind(this)

        findViews()

        Ads_Management.showGoogleFullscreen(this)
        Ads_Management.loadFacebookNativeAdsFragement(
            this,
            adsLayout,
            AdSize.MEDIUM_RECTANGLE
        )
        btnBack!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
        btnSearchNumber!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // trim with it <= ' ' strips spaces and control characters from both ends, and the
                // length test applies to the trimmed text. For example, " 9876543210 " passes with
                // 10 characters, while a 9-character input only gets the toast.
                if (etInputNumber!!.getText()
                        .toString()
                        .trim { it <= ' ' }.length > 9
                ) {
                    getSingleNumberDetail(etInputNumber!!.getText().toString().trim { it <= ' ' })
                } else {
                    Toast.makeText(
                        this@SearchUserActivity,
                        "Enter Min 4 digit mobile number.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
    }

    private fun findViews() {
        btnBack = findViewById(R.id.btnBack)
        etInputNumber = findViewById(R.id.etInputNumber)
        btnSearchNumber = findViewById(R.id.btnSearchNumber)
        userDetailsView = findViewById(R.id.userDetailsView)

        txtMobile = findViewById(R.id.txtMobile)
        txtNetwork = findViewById(R.id.txtNetwork)
        txtCountry = findViewById(R.id.txtCountry)
        txtLocation = findViewById(R.id.txtLocation)
        adsLayout = findViewById(R.id.adsLayout)
    }

    fun getSingleNumberDetail(number: String) {
        // Each search builds a new DatabaseHelper, which replaces the one held through setDb.
        setDb(DatabaseHelper(this))
        // If creating or opening the database fails, the error is only printed, and the query
        // below still runs against getDb().
        try {
            getDb()!!.createDataBase()
            getDb()!!.openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // In SQLite, SUBSTR from position 0 returns one character fewer than the length given, so
        // SUBSTR(number,0,len+1) is the first len characters. Prefix "91" matches "919876543210".
        // The bare columns come from the row with the largest MAX(Length(np_prefix)), so at most
        // one row.
        // Longest numbering-plan prefix that matches the start of the number
        val cursor: Cursor? = getDb()!!.getReadableDatabase().rawQuery(
            "select np_id,np_country_code, np_country_name, np_prefix, np_operator, np_location,MAX(Length(np_prefix)) from tbl_numbering_plan where np_prefix=SUBSTR(?,0,Length(np_prefix)+1)",
            arrayOf(number)
        )
        // An aggregate query with no matching prefix still yields one row of NULLs, reported as
        // not found.
        if (cursor != null) {
            // The loop also covers a cursor with zero rows, in which case nothing on screen
            // changes.
            while (cursor.moveToNext()) {
                if (cursor.isNull(cursor.getColumnIndex("np_id"))) {
                    Toast.makeText(this, "No details found for this number.", Toast.LENGTH_SHORT).show()
                    continue
                }
                // Only the country code, name, operator and location are read; apart from the null
                // check on np_id, the np_id, np_prefix and MAX columns go unused.
                val np_country_code = cursor.getInt(cursor.getColumnIndex("np_country_code"))
                val np_country_name = cursor.getString(cursor.getColumnIndex("np_country_name"))
                val np_operator = cursor.getString(cursor.getColumnIndex("np_operator"))
                val np_location = cursor.getString(cursor.getColumnIndex("np_location"))
                // The input is cleared and the panel shown only when a match is found. For
                // example, country code 91 with number 9876543210 shows "+91 9876543210".
                etInputNumber!!.setText("")
                userDetailsView!!.setVisibility(View.VISIBLE)
                txtMobile!!.setText("+" + np_country_code + " " + number)
                txtNetwork!!.setText(np_operator)
                txtCountry!!.setText(np_country_name)
                txtLocation!!.setText(np_location)
            }
            // Only the cursor is closed here; the helper's database is left open.
            cursor.close()
        }
    }

    companion object {
        private const val TAG = "SearchUserActivity"
    }
}
