package com.example.truecallernamelocation.activity

import android.graphics.Typeface
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.example.truecallernamelocation.R
import com.example.truecallernamelocation.database.DatabaseHelper
import com.example.truecallernamelocation.utils.PrefUtils

/**
 * Parent of every screen: the app's preferences, the normal font and the database helper that a
 * screen sets and reads back.
 */
open class BaseActivity : AppCompatActivity() {

    lateinit var prefUtils: PrefUtils

    private var databaseHelper: DatabaseHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefUtils = PrefUtils(this)
    }

    fun setNormalFont(): Typeface {
        return Typeface.createFromAsset(assets, "fonts/" + getString(R.string.normal) + ".ttf")
    }

    fun setDb(db: DatabaseHelper) {
        databaseHelper = db
    }

    fun getDb(): DatabaseHelper? {
        return databaseHelper
    }
}
