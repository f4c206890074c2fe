/*
 * Builds a volume screen with four seek bars, one each for the ring, media, alarm and notification
 * streams. onCreate inflates the layout, finds the views and shows ads. It then fetches the
 * AudioManager and hands each bar to bindVolume. bindVolume sizes the bar to its stream's range,
 * shows the current volume and writes every later progress change back to that stream.
 */
package com.example.truecallernamelocation.activity

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.widget.ImageView
import android.widget.SeekBar

import butterknife.ButterKnife

import com.example.truecallernamelocation.R
import com.example.truecallernamelocation.network.Ads_Management
import com.google.android.gms.ads.AdSize

/**
 * One SeekBar per audio stream, showing its volume and setting it as the bar moves.
 */
class AudioManagerActivity : BaseActivity() {

    private lateinit var btnBack: ImageView
    private lateinit var seekRing: SeekBar
    private lateinit var seekMedia: SeekBar
    private lateinit var seekAlarm: SeekBar
    private lateinit var seekNotification: SeekBar
    private lateinit var audioManager: AudioManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.audio_manager)
        ButterKnife.bind(this)
        findViews()
        Ads_Management.showGoogleFullscreen(this)
        Ads_Management.loadFacebookNativeAdsFragement(this, findViewById(R.id.adsLayout), AdSize.BANNER)

        // Must run before the bindVolume calls, which read the lateinit audioManager.
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        bindVolume(seekRing, AudioManager.STREAM_RING)
        bindVolume(seekMedia, AudioManager.STREAM_MUSIC)
        bindVolume(seekAlarm, AudioManager.STREAM_ALARM)
        bindVolume(seekNotification, AudioManager.STREAM_NOTIFICATION)
    }

    private fun findViews() {
        btnBack = findViewById(R.id.btnBack)
        seekRing = findViewById(R.id.seekRing)
        seekMedia = findViewById(R.id.seekMedia)
        seekAlarm = findViewById(R.id.seekAlarm)
        seekNotification = findViewById(R.id.seekNotification)

        btnBack.setOnClickListener { onBackPressed() }
    }

    private fun bindVolume(seekBar: SeekBar, stream: Int) {
        // Max is set first so the current volume is placed on the stream's own scale rather than
        // the bar's default one.
        seekBar.max = audioManager.getStreamMaxVolume(stream)
        seekBar.progress = audioManager.getStreamVolume(stream)
        // The listener is attached only after the initial progress is set, so filling in the bar
        // doesn't write the volume back.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // fromUser is not checked, so progress set from code also changes the volume.
                // Flags 0 asks for no volume panel and no sound.
                audioManager.setStreamVolume(stream, progress, 0)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }
}
