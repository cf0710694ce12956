/*
 * Shows a swipeable pager of animal sound previews, plays each page's sound and lets the user save
 * it as ringtone, notification or alarm, or apply its image as wallpaper. The view model holds the
 * items, the current position and the chosen save target. The pager, its page-change listener and
 * image-load callbacks lead into playItem, which speaks the name and then starts the sound.
 * Confirm dialogs record a target and ask for permission. onActivityResult shows an interstitial
 * and then runs the matching save, while a timer advances a first-run guide and back presses are
 * blocked during it.
 */
package com.brinorio.animalsound.ui.preview

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brinorio.animalsound.R
import com.brinorio.animalsound.ui.MainActivity
import app.di.AppUtils
import ads.AdManager
import app.sound.WallpaperUtils
import app.sound.NoOpAction
import app.sound.RingtoneSaver
import app.sound.TtsManager
import app.dialog.ConfirmDialog
import app.dialog.MessageDialog
import app.dialog.WallpaperDialog
import app.glide.ClearGlideCacheTask
import com.brinorio.animalsound.ultis.glide.GlideApp
import app.ui.effects.DepthPageTransformer
import app.databinding.PreviewBinding
import app.ui.adapter.BindingAdapter
import app.ui.base.BaseFragment
import app.model.SoundItem
import app.preview.SetAlarmHandler
import app.preview.BasePreviewFragment
import app.preview.BitmapLoadListener
import app.preview.SetNotificationHandler
import app.preview.MainActivityReadyAction
import app.preview.PlaybackOwner
import app.preview.PlaybackStarter
import app.preview.PreviewBottomSheetCallback
import app.preview.DownloadAction
import app.preview.PreviewObserver
import app.preview.PreviewPageChangeListener
import app.preview.SecondGuideStepAction
import app.preview.PreviewView
import app.preview.SetRingtoneHandler
import app.preview.NotificationPermissionAction
import app.preview.ScrollToIndexRunnable
import app.preview.AlarmPermissionAction
import app.preview.RingtonePermissionAction
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Timer
import java.util.TimerTask

/**
 * Acts as the presenter bound into the layout and as the item listener of the pager adapter, so
 * page buttons call back into this class.
 */
class PreviewFragment : BasePreviewFragment<PreviewBinding>(R.layout.fragment_preview), PreviewView, BindingAdapter.ItemListener {

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Exposed as a plain field rather than a property accessor.
     */
    @JvmField var pageChangeCount = 0
    /**
     * Checked by the timer task on every tick, so clearing it stops the guide timer.
     */
    private var isGuideTimerRunning = false
    private var guideTimer: java.util.Timer? = null
    private var guideTimerTask: java.util.TimerTask? = null
    /**
     * Guide step length; 3000 ms gives a 3.0 s threshold in the timer task.
     */
    private var guideStepMs = 3000L

    val viewModel: PreviewViewModel by viewModels()
    /**
     * Built on first access and given the view model's repository. Setting the fragment as
     * listener routes menu and favourite clicks back here.
     */
    val pagerAdapter by lazy {
        BindingAdapter<SoundItem>(layoutInflater, R.layout.item_preview).apply {
            repository = this@PreviewFragment.viewModel.repository
            listener = this@PreviewFragment
        }
    }

    override fun initialize() {
        AdManager.preloadInterstitial(requireActivity())

        // Without the item list in the arguments, setup stops here, leaving the pager, bottom
        // sheet and observers unset.
        val items = arguments?.getParcelableArrayList<SoundItem>("KEY_EXTRA_DATA")
            ?: return
        // Position and items are stored before the binding gets the view model, so the layout
        // binds to filled data.
        viewModel.currentPosition.set(arguments?.getInt("KEY_EXTRA_INDEX") ?: 0)
        viewModel.setItems(items)
        (binding as PreviewBinding).setPresenter(this)
        (binding as PreviewBinding).setViewModel(viewModel)
        viewModel.attachView(this)

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior?.setBottomSheetCallback(PreviewBottomSheetCallback(this))
        // The sheet starts hidden and opens only from onMenuClicked.
        hideBottomSheet()

        // The adapter shows the view model's previews list, so indexes here match currentPosition.
        pagerAdapter.setItems(viewModel.previews)
        vPagerPreview?.adapter = pagerAdapter
        // The jump to the start index is posted 50 ms later, after the adapter is attached.
        vPagerPreview?.postDelayed(ScrollToIndexRunnable(this), 50)
        vPagerPreview?.setPageTransformer(DepthPageTransformer())
        vPagerPreview?.registerOnPageChangeCallback(PreviewPageChangeListener(this))

        // The guide runs only while PREF_KEY_SHOW_GUIDE is false; it starts at step 1 and the
        // second step follows once the guide timer interval ends.
        if (!viewModel.preferManager.preferences.getBoolean("PREF_KEY_SHOW_GUIDE", false)) {
            viewModel.guideStep.set(1)
            startGuideTimer(SecondGuideStepAction(this))
        }

        // Tied to the view lifecycle, so the observer stops when the view is destroyed.
        MainActivity.soundPlaying.observe(viewLifecycleOwner, PreviewObserver(this))
    }

    override fun onResume() {
        super.onResume()

        // The caches are cleared unless a clear is already running.
        if (!RingtoneSaver.clearingCache) {
            ClearGlideCacheTask(NoOpAction.INSTANCE).execute()
            Glide.get(AppUtils.appContext).clearMemory()
        }

        // Runs on every resume, after the cache clear is started.
        viewModel.clearPreviewUrls()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the foreground always stops the current sound.
        stopSound()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the current animal makes onImageLoaded treat the next matching image as new.
        BaseFragment.currentAnimal = null
        stopPlayback()
        viewModel.clearPreviewUrls()
        viewModel.currentPosition.set(0)
    }

    override fun onBackPressed() {
        // Back first closes an open bottom sheet. It leaves the screen only when the sheet is
        // hidden, the guide is not on step 1 or 2, and no wallpaper job is running; otherwise it
        // does nothing.
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) {
            if (viewModel.guideStep.get() != 1 && viewModel.guideStep.get() != 2 && !WallpaperUtils.running) {
                super.onBackPressed()
            }
        } else {
            hideBottomSheet()
        }
    }

    override fun onClickBack() {
        onBackPressed()
    }

    override fun onMenuClicked(view: View, item: SoundItem) {
        // Opens the sheet for any item; the item is not used, since later actions read the current
        // position.
        bottomSheetBehavior?.let {
            if (it.state != BottomSheetBehavior.STATE_EXPANDED) {
                it.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun showAlarmDialog() {
        val dialog = ConfirmDialog(requireContext(), ConfirmDialog.ConfirmType.ALARM)
        // The target is stored before the permission request, so the later result knows which save
        // to run.
        dialog.onConfirm = {
            viewModel.target = PreviewViewModel.SaveTarget.ALARM
            requireStoragePermission(AlarmPermissionAction(this))
        }
        dialog.show()
    }

    override fun showNotificationDialog() {
        val dialog = ConfirmDialog(requireActivity(), ConfirmDialog.ConfirmType.NOTIFICATION)
        dialog.onConfirm = {
            viewModel.target = PreviewViewModel.SaveTarget.NOTIFICATION
            requireStoragePermission(NotificationPermissionAction(this))
        }
        dialog.show()
    }

    override fun showRingtoneDialog() {
        ConfirmDialog(requireActivity(), ConfirmDialog.ConfirmType.RINGTONE)
            .apply {
                // Inside apply, plain this is the dialog, so the fragment is named explicitly.
                onConfirm = {
                    viewModel.target = PreviewViewModel.SaveTarget.RINGTONE
                    requireStoragePermission(RingtonePermissionAction(this@PreviewFragment))
                }
            }.show()
    }

    override fun onFavouriteClicked(item: SoundItem) {
        // The index is taken before toggling, and the page at that index is rebound to show the
        // new state.
        val index = viewModel.previews.indexOf(item)
        viewModel.toggleFavorite(item)
        pagerAdapter.notifyItemChanged(index)
    }

    override fun onImageLoaded(url: String) {
        // The first preview whose imageUrl equals url; null when none matches.
        val position = viewModel.previews.firstOrNull { it.imageUrl == url }
            ?.let { viewModel.previews.indexOf(it) }
        // When the screen opened at index 0 and the pager is still there, only the image of item 0
        // can start playback. In every other case, any loaded image may.
        if (arguments?.getInt("KEY_EXTRA_INDEX") == 0 && vPagerPreview?.currentItem == 0) {
            if (arguments?.getInt("KEY_EXTRA_INDEX") == 0 && position == 0) {
                vPagerPreview?.postDelayed({
                    // After 50 ms the sound plays only if that page is still current. It is
                    // skipped if the current animal already has this image, so a reload does not
                    // restart playback.
                    if (position != null && viewModel.currentPosition.get() == position) {
                        if (BaseFragment.currentAnimal?.imageUrl != url) {
                            playItem(pagerAdapter.items!![position])
                        }
                    }
                }, 50)
            }
        } else {
            vPagerPreview?.postDelayed({
                if (position != null && viewModel.currentPosition.get() == position) {
                    if (BaseFragment.currentAnimal?.imageUrl != url) {
                        playItem(pagerAdapter.items!![position])
                    }
                }
            }, 50)
        }
    }

    override fun playItem(item: SoundItem) {
        // A sound asked for while not resumed, such as from a delayed post, stops playback
        // instead.
        if (lifecycle.currentState != Lifecycle.State.RESUMED) {
            stopSound()
            return
        }
        if (TtsManager.speaking) {
            // If the speech in progress is already the current page's name, the request is dropped
            // rather than restarted.
            val currentName = pagerAdapter.items?.get(viewModel.currentPosition.get())?.name
            if (currentName == TtsManager.currentText) {
                return
            }
        }

        val context = requireContext()
        // Uses the older active-network query; no connection leads to a toast and nothing plays.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = cm.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {
            // The connectivity check passes, but when soundPlaying reports true the sound is
            // stopped instead of the name being spoken.
            if (MainActivity.soundPlaying.value == true) {
                stopSound()
            } else {
                activity?.let {
                    // While the name is spoken the sound counts as playing; then the animal's own sound plays.
                    TtsManager.instance.speak(it, item.name, MainActivityReadyAction.INSTANCE,
                        { AppUtils.postDelayed({ PlaybackStarter(PlaybackOwner(this, item))() }, 0) })
                }
            }
        } else {
            val message = context.getString(R.string.no_internet_check_the_connection)
            AppUtils.showToast(message)
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 3001 is handled; any other result is ignored.
        if (requestCode != 3001) {
            return
        }
        // Saving goes on only once the app may write system settings; if not, nothing happens.
        if (Settings.System.canWrite(requireContext())) {
            when (viewModel.target) {
                PreviewViewModel.SaveTarget.RINGTONE ->
                    AdManager.showInterstitial(requireActivity(), object : AdManager.AdCallback {
                        // The save runs only after the interstitial finishes. Passing false to
                        // downloadAnimal is the same for all three sound targets.
                        override fun onComplete() {
                            hideBottomSheet()
                            viewModel.downloadAnimal(SetRingtoneHandler(this@PreviewFragment), false)
                        }
                    })
                PreviewViewModel.SaveTarget.NOTIFICATION ->
                    AdManager.showInterstitial(requireActivity(), object : AdManager.AdCallback {
                        override fun onComplete() {
                            hideBottomSheet()
                            viewModel.downloadAnimal(SetNotificationHandler(this@PreviewFragment), false)
                        }
                    })
                PreviewViewModel.SaveTarget.ALARM ->
                    AdManager.showInterstitial(requireActivity(), object : AdManager.AdCallback {
                        override fun onComplete() {
                            hideBottomSheet()
                            viewModel.downloadAnimal(SetAlarmHandler(this@PreviewFragment), false)
                        }
                    })
                PreviewViewModel.SaveTarget.WALLPAPER_MAIN,
                PreviewViewModel.SaveTarget.WALLPAPER_LOCK,
                PreviewViewModel.SaveTarget.WALLPAPER_BOTH ->
                    AdManager.showInterstitial(requireActivity(), object : AdManager.AdCallback {
                        // All three wallpaper targets share applyWallpaper, which reads
                        // viewModel.target itself.
                        override fun onComplete() {
                            applyWallpaper()
                        }
                    })
                else -> Unit
            }
        }
    }

    override fun showWallpaperDialog() {
        val dialog = WallpaperDialog(requireActivity())
        dialog.setCallback {
            // Choice 0 is main screen, 1 lock screen and 2 both; any other value keeps the earlier
            // target, but applyWallpaper still runs.
            when (it) {
                0 -> viewModel.target = PreviewViewModel.SaveTarget.WALLPAPER_MAIN
                1 -> viewModel.target = PreviewViewModel.SaveTarget.WALLPAPER_LOCK
                2 -> viewModel.target = PreviewViewModel.SaveTarget.WALLPAPER_BOTH
            }
            applyWallpaper()
        }
        dialog.show()
    }

    private fun applyWallpaper() {

        hideBottomSheet()

        // Reads the MIUI version name; stays null when the property cannot be read
        var reader: BufferedReader? = null
        // miuiVersion is the first output line of getprop, or null when the process cannot be read.
        val miuiVersion: String? = try {
            val process: Process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name")
            val inputStream = process.inputStream
            // Reads with a 1024-character buffer; only the first line is kept.
            reader = BufferedReader(InputStreamReader(inputStream), 1024)
            // readLine returns null when getprop prints nothing; miuiVersion is then null as well.
            val line: String? = reader.readLine()
            reader.close()
            line
        } catch (e: IOException) {
            null
        } finally {
            try {
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        // A non-empty property with a lock or both target goes through the storage-permission
        // download path. An empty or unreadable property, or the main-screen target, loads the
        // bitmap directly.
        if (!TextUtils.isEmpty(miuiVersion) && viewModel.target != PreviewViewModel.SaveTarget.WALLPAPER_MAIN) {
            requireStoragePermission(DownloadAction(this))
        } else {
            showLoading()
            // Uses the current pager position, so currentPosition must index a valid entry of
            // previews.
            val animal = viewModel.previews[viewModel.currentPosition.get()]
            val backgroundView = ImageView(requireContext())
            backgroundView.layoutParams = LinearLayout.LayoutParams(
    LinearLayout.LayoutParams.MATCH_PARENT,
    LinearLayout.LayoutParams.MATCH_PARENT
)
            // The image is loaded as a bitmap into imvLoadWallpaper; BitmapLoadListener gets the
            // result and carries the wallpaper step on.
            GlideApp.with(requireContext())
                .asBitmap()
                .load(animal.imageUrl)
                .listener(BitmapLoadListener(this))
                .into(imvLoadWallpaper)
        }
    }

    override fun hideBottomSheet() {
        // Setting the state only when it differs avoids a redundant transition for the sheet
        // callback.
        bottomSheetBehavior?.let {
            if (it.state != BottomSheetBehavior.STATE_HIDDEN) {
                it.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    override fun showLoading() {
        super.showLoading()
        // flLoading may be absent, for example after the view is gone, and is then skipped.
        flLoading?.let { AppUtils.show(it) }
    }

    override fun hideLoading() {
        super.hideLoading()
        flLoading?.let { AppUtils.hide(it) }
    }

    override fun showErrorMessage() {
        MessageDialog(requireContext(), MessageDialog.MessageType.ERROR).show()
    }

    fun showMessageDialog(type: MessageDialog.MessageType) {
        // Loading is hidden first, so the dialog does not sit over the spinner.
        hideLoading()
        MessageDialog(requireContext(), type).show()
    }

    fun startGuideTimer(action: () -> Unit) {
        isGuideTimerRunning = true
        // A new Timer is made on every call, and the previous task is cancelled so it stops
        // firing.
        guideTimer = java.util.Timer()
        guideTimer?.purge()
        guideTimerTask?.cancel()

        // Seconds elapsed since the timer started
        val elapsed = object {
            var seconds = 0f
        }

        // Runs on the timer's own thread, not the main thread, every 100 ms from the start.
        val task = object : java.util.TimerTask() {
            override fun run() {
                // Clearing isGuideTimerRunning from elsewhere stops the timer on its next tick without
                // running the action.
                if (!isGuideTimerRunning) {
                    guideTimer?.cancel()
                    return
                }

                // Each tick adds 0.1 s, so with guideStepMs 3000 the step ends after about 30
                // ticks, near 3 s. The action runs once, and only if the fragment is resumed.
                if (elapsed.seconds >= (guideStepMs / 1000.0f)) {
                    isGuideTimerRunning = false
                    guideTimer?.cancel()
                    if (this@PreviewFragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        action()
                    }
                    return
                }

                elapsed.seconds += (100.toLong() / 1000.0f)
            }
        }
        guideTimerTask = task

        // A delay of 0 and a period of 100 ms make the first tick run at once.
        guideTimer?.schedule(task, 0, 100)
    }

    // The layout's views, looked up in this fragment's view
    private val bottomSheet: View get() = findCachedView(R.id.bottomSheet)!!
    private val vPagerPreview get() = findCachedView(R.id.vPagerPreview) as ViewPager2?
    private val imvLoadWallpaper get() = findCachedView(R.id.imvLoadWallpaper) as ImageView
    private val flLoading get() = findCachedView(R.id.flLoading)

    /** Runs on every page change, inside the pager's layout: the sound of the page left behind stops. */
    fun refreshPage() {
        // Posting delays the stop until the pager's current pass ends.
        vPagerPreview?.post { stopSound() }
    }
}
