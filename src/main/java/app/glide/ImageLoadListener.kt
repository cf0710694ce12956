/*
 * Reacts to the end of an image load for one sound item by updating the holder's status views and
 * recording the outcome in item.stateLoadSource. On success it hides the error and no-network
 * views, shows the hidden views and tells the optional preview view which URL loaded. On failure
 * it shows the no-network view when there is no connected active network, or the error view
 * otherwise. On an out-of-memory failure it also starts a cache clear and empties the image
 * loader's in-memory caches. Both paths return false, so the loader goes on to hand the result to
 * the target itself.
 */
package app.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import app.di.AppUtils
import app.model.SoundItem
import app.preview.PreviewView
import app.sound.NoOpAction
import app.sound.RingtoneSaver
import app.view.runnable.HideViewRunnable
import app.view.runnable.ShowViewRunnable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import timber.log.Timber

class ImageLoadListener(private val viewHolder: ImageViewHolder, private val item: SoundItem, private val retryCallback: (() -> Unit)?, private val previewView: PreviewView?) : RequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        viewHolder.reset()
        // The status views are hidden through posted runnables, so the change runs on each view's
        // message queue, while the hidden views are shown directly.
        viewHolder.errorView?.post(HideViewRunnable(viewHolder.errorView!!))
        viewHolder.noNetworkView?.post(HideViewRunnable(viewHolder.noNetworkView!!))
        viewHolder.hiddenViews.forEach { view -> AppUtils.show(view) }
        item.stateLoadSource = "onResourceReady"
        previewView?.onImageLoaded(item.imageUrl)
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        Timber.d(e.toString())
        viewHolder.reset()
        // imageView must be non-null here, or this throws before any status view is updated.
        val connMgr = viewHolder.imageView!!.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo
        // A null active network is treated the same as a disconnected one.
        if (networkInfo == null || !networkInfo.isConnected) {
            viewHolder.noNetworkView?.post(ShowViewRunnable(viewHolder.noNetworkView!!))
        } else {
            viewHolder.errorView?.post(ShowViewRunnable(viewHolder.errorView!!))
        }
        viewHolder.hiddenViews.forEach { view -> AppUtils.show(view) }

        // An out-of-memory failure is detected only by its text. Clearing is skipped while
        // a cache clear is already running.
        if(e.toString().contains("OutOfMemoryError") && ! RingtoneSaver.clearingCache){
            ClearGlideCacheTask(NoOpAction.INSTANCE).execute()
            // Release the image loader's memory cache, bitmap pool and array pool
            val loader = Glide.get(AppUtils.appContext)
            loader.clearMemory()
        }
        item.stateLoadSource = "onLoadFailed"
        // The retry callback runs after every failure, not only after an out-of-memory failure.
        retryCallback?.invoke()
        return false
    }
}
