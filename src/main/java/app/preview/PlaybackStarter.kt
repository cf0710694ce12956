/*
 * Starts, resumes or pauses preview audio for the owner's sound item, but only while the fragment
 * is resumed and the pager shows that item. Playback state is shared through BaseFragment's static
 * singleMediaPlayer and currentAnimal. A new MediaPlayer is built only when the requested item
 * differs from currentAnimal or no player exists. Preparation then finishes asynchronously in
 * PreparedListener.
 */
package app.preview

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import app.di.AppUtils
import app.sound.TtsManager
import app.ui.base.BaseFragment
import app.ui.base.CompletionListener
import app.ui.base.PreparedListener
import com.brinorio.animalsound.R
import java.io.FileNotFoundException
import java.lang.reflect.InvocationTargetException

class PlaybackStarter(
    private val owner: PlaybackOwner
) : () -> Unit {

    override fun invoke() {
        val fragment = owner.fragment
        // Nothing happens unless the fragment is resumed, so audio never starts while it is paused
        // or stopped.
        if (fragment.lifecycle.currentState != Lifecycle.State.RESUMED) return

        // resolve the currently-visible item (id) from pager adapter
        val pager = fragment.findCachedView(R.id.vPagerPreview) as ViewPager2?
        val current = pager?.let { p ->
            val pos = p.currentItem
            fragment.pagerAdapter.items?.get(pos)
        }
        // Returns when the visible page holds a different item; a missing pager, list or item
        // yields null here.
        if (current?.id != owner.soundItem.id) return

        val item = owner.soundItem

        // lazily create audio manager
        if (fragment.audioManager == null) {
            fragment.audioManager = fragment.activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // The music-stream volume is saved only once, when the audio manager is first
            // obtained.
            fragment.savedVolume = fragment.audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
        }

        // Speech output takes priority, so the player is paused rather than started while TTS is
        // speaking.
        if (TtsManager.speaking) {
            fragment.pausePlayback()
        } else if (BaseFragment.currentAnimal?.id == item.id && BaseFragment.singleMediaPlayer != null) {
            // Same item and an existing player: playback resumes without rebuilding the player.
            fragment.startPlayback()
        } else {
            // stop any existing and create a new one
            fragment.stopPlayback()
            try {
                BaseFragment.singleMediaPlayer = MediaPlayer()
                val player = BaseFragment.singleMediaPlayer
                player?.setDataSource(AppUtils.getFullUrl(item.audioUrl))
                player?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                player?.setOnErrorListener(fragment)
                player?.isLooping = false
                player?.setOnCompletionListener(CompletionListener.INSTANCE)
                player?.setOnPreparedListener(PreparedListener(fragment))
                // Preparation is asynchronous; PreparedListener receives the ready player, and the
                // fragment receives playback errors as the error listener.
                player?.prepareAsync()
            } catch (e: FileNotFoundException) {
                AppUtils.showError(fragment, e)
            } catch (e: InvocationTargetException) {
                AppUtils.showError(fragment, e)
            } catch (e: RuntimeException) {
                AppUtils.showError(fragment, e)
            }
        }

        // Recorded on every path past the early returns, including a failed setup, so the next
        // call compares against this item.
        BaseFragment.currentAnimal = item
    }
}
