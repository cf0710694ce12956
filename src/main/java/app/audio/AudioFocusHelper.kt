/*
 * Requests and releases audio focus for media playback and watches the phone call state, reporting
 * both through one callback that gets true when playback should stop and false when it may resume.
 * requestFocus first calls abandonFocus, then registers the call-state listener and asks for
 * focus. On Android O and later it uses an AudioFocusRequest, and before that the stream-based
 * call. The built request is kept in focusRequest so abandonFocus can release that same request.
 * The audio and telephony services are fetched lazily from the application context on first use.
 */
package app.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import app.di.AppUtils

class AudioFocusHelper(onAudioLoss:  (isLoss: Boolean) -> Unit){
    /**
     * The provider objects are function objects, so they can be passed straight to lazy as its
     * initializer.
     */
    private val audioManager by lazy(AudioManagerProvider)
    private val telephonyManager by lazy(TelephonyManagerProvider)
    private val focusListener = AudioFocusListener(onAudioLoss)
    private val phoneListener = PhoneCallListener(onAudioLoss)
    private var focusRequest: AudioFocusRequest? = null
    fun requestFocus() : Int{
        // Drops any earlier focus request and call listener, so each request starts with neither
        // held.
        abandonFocus()

        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE)

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build())
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(focusListener)
                .build()
            // Because delayed gain is accepted, the result can be AUDIOFOCUS_REQUEST_DELAYED as
            // well as granted or failed. When it is delayed, the later gain arrives through
            // focusListener.
            audioManager.requestAudioFocus(focusRequest!!)
        }else {
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(
                focusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
    }

    fun abandonFocus(){
        // On O and later with no stored request, this falls through to the listener-based abandon.
        // focusRequest is not cleared afterwards.
        if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O && focusRequest != null)
            audioManager.abandonAudioFocusRequest(focusRequest!!)
        else{
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(focusListener)
        }
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE)
    }

    class AudioFocusListener(private val onAudioLoss:  (isLoss: Boolean) -> Unit) : AudioManager.OnAudioFocusChangeListener{
        override fun onAudioFocusChange(focusChange: Int) {
            when (focusChange) {
                // Every kind of loss, including transient and duck-able loss, is reported the same
                // way, so there is no separate lowered-volume path.
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,
                AudioManager.AUDIOFOCUS_LOSS -> onAudioLoss(true)
                // Only a full gain reports false, and any other focus value is ignored.
                AudioManager.AUDIOFOCUS_GAIN -> onAudioLoss(false);
            }
        }

    }

    class PhoneCallListener(private val onAudioLoss:  (isLoss: Boolean) -> Unit) : PhoneStateListener(){
        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
            // Both ringing and off-hook count as a loss. Returning to idle reports false, so the
            // end of a call signals that playback may resume.
            onAudioLoss(state != TelephonyManager.CALL_STATE_IDLE)
            super.onCallStateChanged(state, phoneNumber)
        }
    }
    object AudioManagerProvider : () -> AudioManager{
        override fun invoke(): AudioManager  = AppUtils.appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    object TelephonyManagerProvider : () -> TelephonyManager{
        override fun invoke(): TelephonyManager  = AppUtils.appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }
}
