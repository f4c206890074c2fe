package com.example.truecallernamelocation.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The numbering-plan database. Its table is made and filled from assets/numbering_plan.txt (one
 * row a line, tab separated: country code, country, prefix, operator, location) when the
 * database is first created.
 */
class DatabaseHelper(private val context: Context) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE tbl_numbering_plan (np_id INTEGER PRIMARY KEY AUTOINCREMENT, np_country_code INTEGER, " +
                "np_country_name TEXT, np_prefix TEXT, np_operator TEXT, np_location TEXT)"
        )
        context.assets.open(DATA_FILE).bufferedReader().useLines { lines ->
            lines.filter { it.isNotBlank() }.forEach { line ->
                db.execSQL(
                    "INSERT INTO tbl_numbering_plan (np_country_code, np_country_name, np_prefix, np_operator, np_location) " +
                        "VALUES (?, ?, ?, ?, ?)",
                    line.split('\t').toTypedArray()
                )
            }
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /** Makes the database with its table and rows when it isn't there yet. */
    fun createDataBase() {
        if (!context.getDatabasePath(DB_NAME).exists()) {
            writableDatabase
        }
    }

    fun openDataBase(): SQLiteDatabase {
        return readableDatabase
    }

    companion object {
        private const val DB_NAME = "numbering_plan.db"
        private const val DB_VERSION = 1
        private const val DATA_FILE = "numbering_plan.txt"
    }
}
