package app.ui.base

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.audio.AudioFocusHelper
import app.base.ErrorCallback
import app.model.SoundItem
import app.sound.TtsManager
import com.brinorio.animalsound.ui.MainActivity

/**
 * Base of every screen: inflates its binding, runs initialize() once the view exists, forwards
 * loading and errors to the activity, navigates, and owns the one shared sound player.
 */
abstract class BaseFragment<BD : ViewDataBinding>(private val layoutId: Int) : Fragment(), BaseView,
    MediaPlayer.OnErrorListener {

    lateinit var binding: BD

    private var viewCache: HashMap<Int, View?>? = null

    var audioManager: AudioManager? = null

    var savedVolume = 0

    @Suppress("UNCHECKED_CAST")
    private val audioFocus by lazy { AudioFocusHelper(BooleanCallback(this) as (Boolean) -> Unit) }

    private var permissionAction: (() -> Unit)? = null

    /** Sets up the screen once its view and binding exist. */
    abstract fun initialize()

    open fun needsAudioFocus() = true

    open fun isCancelable() = true

    open fun isFullScreen() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Bound LiveData follows the view's lifecycle, so its observers stop when the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback goes away with the view and is not added
        // twice when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(this, isCancelable()))
        // Runs only after the binding exists and the back callback is registered.
        initialize()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed view; keeping them would hand stale views to the
        // next one.
        clearFindViewCache()
    }

    /** Shows the screen full screen or not, as isFullScreen() says. */
    open fun setupViews() {
        val window = activity?.window ?: return
        if (isFullScreen()) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /** Looks a view of this screen up once and keeps it until the view is destroyed. */
    open fun findCachedView(@IdRes id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        // Only views that were found are cached, so a missed id is looked up again on the next
        // call.
        return cache[id] ?: view?.findViewById<View>(id)?.also { cache[id] = it }
    }

    open fun clearFindViewCache() {
        viewCache?.clear()
    }

    open fun navigateUp() {
        NavHostFragment.findNavController(this).navigateUp()
    }

    open fun onBackPressed() = navigateUp()

    fun navigate(@IdRes actionId: Int, args: Bundle? = null) = NavHostFragment.findNavController(this).navigate(actionId, args)

    /** Navigates only when the action exists from where the app is now, e.g. after a late callback. */
    fun navigateSafely(@IdRes actionId: Int, args: Bundle?) {
        val controller = NavHostFragment.findNavController(this)
        // NavController throws IllegalArgumentException for an action the current destination
        // lacks; here it is skipped instead.
        if (controller.currentDestination?.getAction(actionId) != null) controller.navigate(actionId, args)
    }

    override fun showLoading() {
        (activity as? BaseView)?.showLoading()
    }

    override fun hideLoading() {
        (activity as? BaseView)?.hideLoading()
    }

    override fun showError(t: Throwable) {
        (activity as? BaseView)?.showError(t)
    }

    fun showKeyboard(view: View) {
        (activity as? BaseActivity<*>)?.showKeyboard(view)
    }

    fun hideKeyboard() {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /** Runs the action once the app may write to shared storage (always on Q and later). */
    fun requireStoragePermission(action: () -> Unit) {
        // From Q on, the action runs without asking for the permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            action()
        } else {
            // Only the latest pending action is kept; a second request replaces the first.
            permissionAction = action
            @Suppress("DEPRECATION")
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_REQUEST)
        }
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults, as when the request is interrupted, counts as denied.
        if (requestCode == STORAGE_REQUEST && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            permissionAction?.invoke()
        }
        // Cleared after every result, granted or not, so an old action never runs on a later
        // grant.
        permissionAction = null
    }

    /** Starts or resumes the shared player; the app's sound-playing flag follows it. */
    fun startPlayback() {
        // Screens overriding needsAudioFocus() to false play without taking focus.
        if (needsAudioFocus()) audioFocus.requestFocus()
        singleMediaPlayer?.start()
        MainActivity.soundPlaying.value = true
    }

    fun pausePlayback() {
        // pause() is only called while playing; the flag is cleared either way.
        singleMediaPlayer?.takeIf { it.isPlaying }?.pause()
        MainActivity.soundPlaying.value = false
    }

    fun stopPlayback() {
        singleMediaPlayer?.release()
        // Nulled after release so no later call reaches a released player.
        singleMediaPlayer = null
        // Abandoned only under the same condition startPlayback requested it.
        if (needsAudioFocus()) audioFocus.abandonFocus()
        MainActivity.soundPlaying.value = false
    }

    /** Stops whatever sound the screen makes: the spoken name and the player. */
    fun stopSound() {
        TtsManager.instance?.tts?.stop()
        TtsManager.speaking = false
        stopPlayback()
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        stopPlayback()
        // Returning true marks the error handled, so MediaPlayer does not also call its completion
        // listener.
        return true
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult to tell this request apart.
         */
        private const val STORAGE_REQUEST = 3002

        /** The animal whose sound the shared player holds. */
        @JvmField
        var currentAnimal: SoundItem? = null

        /**
         * Shared by every screen; stopPlayback releases it and sets it back to null.
         */
        @JvmField
        var singleMediaPlayer: MediaPlayer? = null

        /** Shows errors on the screen that set it. */
        @JvmField
        var errorReporter: ((String, Throwable, ErrorCallback.ErrorSource) -> Unit)? = null

        @JvmStatic
        fun handleError(message: String, error: Throwable, source: ErrorCallback.ErrorSource) {
            // Errors are dropped while no reporter is set.
            errorReporter?.invoke(message, error, source)
        }
    }
}
