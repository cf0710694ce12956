/*
 * Base screen that adds a shared loading overlay to every activity layout and turns network
 * failures into user messages. The context is wrapped with ViewPump in attachBaseContext, which
 * also creates the errorHandler that showError later uses, so showError works only after that
 * call. onCreate inflates the overlay into the layout root, positions it for a ConstraintLayout or
 * RelativeLayout root, and then hands control to the subclass through onViewReady. showLoading and
 * hideLoading change the overlay's visibility and start or stop the spinner's animator, so they
 * act on the overlay only after onCreate has stored it.
 */
package app.ui.base

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.ViewDataBinding
import app.base.AppContextHolder
import app.base.ErrorCallback
import app.ui.effects.LoadingBarAnimatorListener
import com.brinorio.animalsound.R
import com.brinorio.animalsound.ultis.widget.LoadingProgressBar
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.net.ConnectException
import java.net.UnknownHostException
import timber.log.Timber

abstract class BaseActivity<BD : ViewDataBinding>(layoutId: Int) : AppCompatActivity(layoutId), BaseView, ErrorCallback {

    /**
     * Stays null until onCreate has added the overlay, so earlier showLoading or hideLoading calls
     * change only the spinner.
     */
    private var loadingLayout: LinearLayout? = null
    /**
     * Set only when attachBaseContext receives a non-null context; showError reads it, and reading
     * it before then throws UninitializedPropertyAccessException.
     */
    lateinit var errorHandler: AppContextHolder

    /**
     * Called last in onCreate, when the overlay is already in the layout.
     */
    abstract fun onViewReady()

    override fun onError(message: String, throwable: Throwable, source: ErrorCallback.ErrorSource) {
        BaseFragment.handleError(message, throwable, source)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.let { ViewPumpContextWrapper.wrap(it) })
        if (newBase != null) {
            errorHandler = AppContextHolder(newBase)
        }
    }

    override fun showError(throwable: Throwable) {
        // Only UnknownHostException and ConnectException get the network message with the INTERNET
        // source; any other throwable, such as a SocketTimeoutException, gets the unknown API
        // message with NONE.
        val (msg, source) = if (throwable is UnknownHostException ||
            throwable is ConnectException)
            errorHandler.getErrorMessageAndTarget(R.string.ERROR_NETWORK, ErrorCallback.ErrorSource.INTERNET)
        else errorHandler.getErrorMessageAndTarget(R.string.ERROR_API_UNKNOW, ErrorCallback.ErrorSource.NONE)
        onError(msg, throwable, source)
    }


    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout passed to the constructor has been set by super.onCreate, so its root is the
        // first child of android.R.id.content; a root that is not a ViewGroup fails this cast.
        val contentContainer =
                (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as ViewGroup
        // Inflating against the container gives it matching layout params, and adding it last
        // draws it above the other children.
        val loadingScreenView = (LayoutInflater.from(this)
                .inflate(R.layout.layout_loading, contentContainer, false) as LinearLayout).also {
            contentContainer.addView(it)
        }


        when (contentContainer) {
            is ConstraintLayout -> {
                // ConstraintSet works by view id, so any child without an id, including the
                // just-added overlay, is given a generated id before cloning.
                for (i in 0..contentContainer.childCount) {
                    val child = contentContainer.getChildAt(i)
                    if (child != null && child.id == View.NO_ID) {
                        child.id = View.generateViewId()
                    }
                }

                val cs = ConstraintSet()
                // Cloning first keeps every existing child's constraints when applyTo runs; the
                // four connects then pin the overlay to all edges of the parent.
                contentContainer.let(cs::clone)
                cs.connect(loadingScreenView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                cs.connect(loadingScreenView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                cs.connect(loadingScreenView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                cs.connect(loadingScreenView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                cs.applyTo(contentContainer)
            }
            is RelativeLayout -> {
                (loadingScreenView.layoutParams as RelativeLayout.LayoutParams)
                        .let {
                            // In a RelativeLayout the overlay keeps the size from layout_loading
                            // and is only centered.
                            it.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                            loadingScreenView.layoutParams = it
                        }
            }
            else -> {
                Timber.e("Activity layout must be ConstrainLayout or RelativeLayout")
                // Any other root type ends onCreate with this Throwable before onViewReady runs.
                throw Throwable("Activity layout must be ConstrainLayout or RelativeLayout")
            }
        }
        loadingLayout = loadingScreenView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // OR-ing keeps the flags already set and adds the light navigation bar from API 26 up.
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        onViewReady()
    }

    override fun showLoading() {
        // Posting to the UI thread lets callers on background threads show or hide loading.
        runOnUiThread {
            loadingLayout?.visibility = View.VISIBLE
            (findViewById<LoadingProgressBar>(R.id.pbLoading))?.let {
                // Cancelling the previous animator keeps repeated showLoading calls from running
                // several animators on the same bar.
                it.animator?.cancel()
                // Each cycle counts from 0 to 360 linearly over 700 ms, and every update is passed
                // to LoadingBarAnimatorListener.
                it.animator = ValueAnimator.ofInt(0, 360)
                it.animator?.interpolator = LinearInterpolator()

                it.animator?.repeatCount = 999999999
                it.animator?.duration = 700L
                it.animator?.setTarget(it.startAngle)
                it.animator?.addUpdateListener(LoadingBarAnimatorListener(it))
                it.animator?.start()
            }
        }
    }

    override fun hideLoading() {
        runOnUiThread {
            // GONE takes the overlay out of layout; the animator is cancelled but stays attached
            // to the bar.
            loadingLayout?.visibility = View.GONE
            findViewById<LoadingProgressBar>(R.id.pbLoading)?.also {
                it.animator?.cancel()
            }
        }
    }

    /** Looks a view of this screen up by id. */
    open fun findCachedView(id: Int): View? = findViewById(id)

    fun showKeyboard(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // The keyboard is requested for the currently focused view; nothing happens when no view
        // has focus or the service is unavailable.
        val view = currentFocus
        if (view != null && imm != null) {
            imm.showSoftInput(view, 0)
        }
    }
}
