package app.glide

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of one preview page that an image load shows and hides: the image, the loading,
 * no-network and error overlays, and the buttons hidden while the image loads.
 */
class ImageViewHolder(
    @JvmField val imageView: ImageView?,
    @JvmField val progressView: ConstraintLayout?,
    @JvmField val noNetworkView: ConstraintLayout?,
    @JvmField val errorView: ConstraintLayout?,
    menuView: View?, playView: View?, favouriteView: View?
) {
    /**
     * Null views are dropped, so the list holds zero to three buttons to hide.
     */
    @JvmField
    val hiddenViews: List<View> = listOfNotNull(menuView, playView, favouriteView)

    /** Hides the loading overlay. */
    fun reset() {
        // ViewGoneRunnable runs at once on the calling thread; it is not posted.
        ViewGoneRunnable(this).run()
    }
}
