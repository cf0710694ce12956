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
import d.c.a.p.a
import d.c.a.p.u.r
import d.c.a.t.e_2
import d.c.a.t.j.h_2

class ImageLoadListener(private val viewHolder: ImageViewHolder, private val requestRecord: SoundItem, private val retryCallback: (() -> Unit)?, private val tracker: PreviewView?) : e_2<Drawable> {
    /**
     * Views are hidden via post, so the change runs on each view's thread even if this callback
     * does not.
     */
    override fun a(resource: Drawable?, model: Any, target: h_2<Drawable>, dataSource: a, isFirstResource: Boolean): Boolean {
        viewHolder.reset()
        viewHolder.errorView?.post(HideViewRunnable(viewHolder.errorView!!))
        viewHolder.noNetworkView?.post(HideViewRunnable(viewHolder.noNetworkView!!))
        viewHolder.loadingViews.forEach { view -> AppUtils.hide(view) }
        requestRecord.loadEvent = "onResourceReady"
        tracker?.showMessage(requestRecord.title)
        return false
    }

    override fun b(
        e: r?,
        model: Any,
        target: h_2<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        p.a.a.a(e.toString())
        viewHolder.reset()
        // Throws if imageView is null.
        val connMgr = viewHolder.imageView!!.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo
        // With no active or connected network, the no-network view is shown instead of the generic
        // error view.
        if (networkInfo == null || !networkInfo.isConnected) {
            viewHolder.noNetworkView?.post(ShowViewRunnable(viewHolder.noNetworkView!!))
        } else {
            viewHolder.errorView?.post(ShowViewRunnable(viewHolder.errorView!!))
        }
        viewHolder.loadingViews.forEach { view -> AppUtils.show(view) }

        // An out-of-memory failure is detected only by its text. Clearing is skipped while
        // RingtoneSaver reports busy.
        if(e.toString().contains("OutOfMemoryError") && ! RingtoneSaver.busy){
            ClearGlideCacheTask(NoOpAction).execute()
            // Release the image loader's memory cache, bitmap pool and array pool
            val loader = d.c.a.c.b(AppUtils.appContext)
            d.c.a.v.j_2.a()
            (loader.h as d.c.a.v.g_2<*, *>).e(0L)
            loader.g.b()
            loader.k.b()
        }
        requestRecord.loadEvent = "onLoadFailed"
        // The retry runs after every failure, including out-of-memory ones.
        retryCallback?.invoke()
        return false
    }
}
