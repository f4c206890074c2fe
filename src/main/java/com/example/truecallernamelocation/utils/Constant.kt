/*
 * Holds shared string constants: keys for the two call types, tab titles for the device and system
 * info screens, intent extra keys for a location and for six operator texts, and one six-entry
 * code array per operator.
 */
package com.example.truecallernamelocation.utils

/**
 * Preference keys, tab titles, intent extra keys and the operators' USSD codes.
 */
object Constant {

    const val IncommingCalls = "IncommingCalls"
    const val OutgoingCalls = "OutgoingCalls"

    /**
     * The tabs appear in this order on the device info and system usage screens, as the tests
     * check.
     */
    val device_info_tab_menu = arrayOf("Device", "CPU & Network")
    val system_info_tab_menu = arrayOf("RAM", "Storage")

    const val latitude = "latitude"
    const val longitude = "longitude"
    const val address = "address"

    /**
     * These six keys follow the same order as the entries of each operator array below.
     */
    const val HOW_TO_RECHARGE = "HOW_TO_RECHARGE"
    const val MAIN_BALANCE_ENQUIRY = "MAIN_BALANCE_ENQUIRY"
    const val MESSAGE_BALANCE_ENQUIRY = "MESSAGE_BALANCE_ENQUIRY"
    const val NET_BALANCE_ENQUIRY = "NET_BALANCE_ENQUIRY"
    const val HOW_TO_KNOW_YOUR_NO = "HOW_TO_KNOW_YOUR_NO"
    const val CUSTOMER_CARE_NO = "CUSTOMER_CARE_NO"

    // Each operator: recharge, main balance, message balance, net balance, own number, customer care.
    val Aircel = arrayOf("*124*<16 digit PIN>#", "*125#", "*111*1#", "*126*1#", "*1#", "121")
    /**
     * Each array must keep exactly six entries in this order. The SIM detail screen shows them in
     * that order in its six text views.
     */
    val Airtel = arrayOf("*120*<16 digit PIN>#", "*123#", "*555#", "*123*10#", "*121*9#", "121")
    val Bsnl = arrayOf("*123*<16 digit PIN>#", "*123#", "*123*2#", "*123*10#", "*222#", "1503")
    val Idea = arrayOf("*131*<16 digit PIN>#", "*130#", "*451#", "*125#", "*1#", "12345")
    val Jio = arrayOf("*333# or the MyJio app", "*333#", "*333*1*3*2#", "*333*1*3*2#", "*1#", "198")
    val Reliance = arrayOf("*369*<16 digit PIN>#", "*367#", "*367*2#", "*367*3#", "*1#", "*333")
    val TataDocomo = arrayOf("*135*2*<16 digit PIN>#", "*111#", "*191#", "*111*1#", "*580#", "121")
    val Telenor = arrayOf("*222*3*<16 digit PIN>#", "*222*2#", "*222*2#", "*123*10#", "*1#", "121")
    val Vodafone = arrayOf("*140*<16 digit PIN>#", "*141#", "*142#", "*111*6#", "*111*2#", "199")
}
