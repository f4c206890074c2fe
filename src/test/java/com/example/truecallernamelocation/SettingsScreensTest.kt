/*
 * Robolectric tests for two screens: the audio screen, whose bars must mirror and set the stream
 * volumes, and the caller information screen, whose checkbox states must outlive the activity
 * instance.
 */
package com.example.truecallernamelocation

import android.content.Context
import android.media.AudioManager
import android.widget.CheckBox
import android.widget.SeekBar
import com.example.truecallernamelocation.activity.AudioManagerActivity
import com.example.truecallernamelocation.activity.CallerInformationActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {

    @Test
    fun audioBarsShowAndSetTheirStreamVolumes() {
        val audio = RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val bars = mapOf(
            R.id.seekRing to AudioManager.STREAM_RING, R.id.seekMedia to AudioManager.STREAM_MUSIC,
            R.id.seekAlarm to AudioManager.STREAM_ALARM, R.id.seekNotification to AudioManager.STREAM_NOTIFICATION
        )
        // mapOf keeps insertion order, so the index i here matches the index in the check below:
        // the streams get volumes 1 to 4.
        bars.values.forEachIndexed { i, stream -> audio.setStreamVolume(stream, i + 1, 0) }

        val screen = openFromHome<AudioManagerActivity>(R.id.layAudioManager)

        // Each bar's max must be its stream's max volume, and its progress the volume set above.
        bars.entries.forEachIndexed { i, (id, stream) ->
            val bar = screen.findViewById<SeekBar>(id)
            assertEquals(audio.getStreamMaxVolume(stream), bar.max)
            assertEquals(i + 1, bar.progress)
        }
        // Setting progress from code is enough, since the screen's listener writes every change to
        // the stream.
        screen.findViewById<SeekBar>(R.id.seekAlarm).progress = 6
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_ALARM))
    }

    @Test
    fun callerCheckboxesAreSavedAndRestored() {
        val first = openFromHome<CallerInformationActivity>(R.id.layCallerInformation)
        val incoming = first.findViewById<CheckBox>(R.id.checkIncommingCalls)
        assertFalse(incoming.isChecked)
        assertFalse(first.findViewById<CheckBox>(R.id.checkOutgoing).isChecked)
        incoming.performClick()

        // A second, new instance must show the saved state: incoming checked and outgoing still
        // clear.
        val again = openFromHome<CallerInformationActivity>(R.id.layCallerInformation)
        assertTrue(again.findViewById<CheckBox>(R.id.checkIncommingCalls).isChecked)
        assertFalse(again.findViewById<CheckBox>(R.id.checkOutgoing).isChecked)
    }
}
