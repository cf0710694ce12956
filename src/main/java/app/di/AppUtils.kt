package app.di

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.di.inject.module.AppModule
import app.model.SoundItem
import app.ui.base.BaseView
import app.view.listener.ClickInvoker
import app.view.listener.DebouncedClickListener
import app.view.listener.GlideRequestListener
import app.view.runnable.CallbackRunnable
import com.bumptech.glide.request.RequestListener
import com.brinorio.animalsound.ultis.glide.GlideApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.HttpUrl

/**
 * The app's shared helpers: the app context, view and Glide helpers for the bindings,
 * main-thread posting, toasts and error logging.
 */
object AppUtils {

    /** The application, set when it starts. */
    @JvmStatic
    lateinit var appContext: Application

    /** A click on a bound view is dropped when it comes sooner than this after the last one. */
    private const val CLICK_INTERVAL = 500L

    /**
     * The handler is created on first use. Everything posted through it runs on the main thread.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend (CoroutineScope) -> Unit): Job = scope.launch(block = block)

    @JvmStatic
    fun postDelayed(action: () -> Unit, delayMillis: Long) {
        // CallbackRunnable wraps the lambda so it can be posted as a Runnable.
        mainHandler.postDelayed(CallbackRunnable(action), delayMillis)
    }

    /**
     * appContext must be set before the first call, or lateinit throws
     * UninitializedPropertyAccessException.
     */
    @JvmStatic
    fun showToast(message: String) = Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun logError(tag: Any, error: Throwable) {
        // tag can be any object and its simple class name is used, e.g. a PreviewFragment instance
        // logs under "PreviewFragment".
        Log.e(tag.javaClass.simpleName, error.message, error)
    }

    /** Shows the error on the fragment's screen. */
    @JvmStatic
    fun showError(fragment: Fragment, error: Throwable) {
        (fragment as? BaseView)?.showError(error)
    }

    /**
     * A missing key reads as false. The file name must match the one these flags are written to.
     */
    @JvmStatic
    fun getBooleanValue(key: String, context: Context): Boolean =
        context.getSharedPreferences("ANIMALSOUND", Context.MODE_PRIVATE).getBoolean(key, false)

    /** A path of the API server made absolute; absolute URLs stay as they are. */
    @JvmStatic
    fun getFullUrl(url: String): String =
        AppModule.apiUrl?.let { HttpUrl.get(it).resolve(url)?.toString() } ?: url

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    /**
     * Each call wraps a new debouncer, so a second call replaces both the listener and its timing.
     */
    @JvmStatic
    fun setClickListener(view: View, listener: View.OnClickListener) =
        view.setOnClickListener(DebouncedClickListener(ClickInvoker(view, listener), CLICK_INTERVAL, CLICK_INTERVAL))

    /** Loads a sound's image into a list row; the item's error flag follows the result. */
    @JvmStatic
    fun loadImage(view: ImageView, item: SoundItem?) {
        // A null item leaves the view showing whatever it had before.
        if (item == null) return
        // The unchecked cast lets the item's listener attach to this Drawable request.
        @Suppress("UNCHECKED_CAST")
        GlideApp.with(view.context).load(item.imageUrl).listener(GlideRequestListener(item) as RequestListener<Drawable>)
            .into(view)
    }
}
