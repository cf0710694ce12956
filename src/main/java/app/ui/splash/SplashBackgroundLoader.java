/*
 * A Runnable that loads the splash background drawable with Glide into the splash image view. The
 * image is sized to the view's current width and height and center-cropped. Memory and disk
 * caching are both turned off for this request. The size is read when the run happens, so the
 * result depends on the view having been measured by then.
 */
package app.ui.splash;

import android.widget.ImageView;

import app.di.AppUtils;
import app.glide.GlideRequestBuilder;
import app.glide.GlideRequestManager;

import com.brinorio.animalsound.R;
import com.brinorio.animalsound.ui.splash.SplashFragment;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brinorio.animalsound.ultis.glide.GlideApp;

import kotlin.jvm.internal.Intrinsics;

public final class SplashBackgroundLoader implements Runnable {
    public final SplashFragment fragment;

    public final void run() {
        GlideRequestManager manager = GlideApp.with(AppUtils.getAppContext());
        Integer backgroundRes = R.drawable.bg_splash;
        GlideRequestBuilder request = manager.asDrawable().load(backgroundRes).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        // The background is sized to the image view
        ImageView background = (ImageView) this.fragment.findCachedView(R.id.imvBgSplash);
        Intrinsics.checkNotNullExpressionValue(background, "imvBgSplash");
        int width = background.getWidth();
        background = (ImageView) this.fragment.findCachedView(R.id.imvBgSplash);
        Intrinsics.checkNotNullExpressionValue(background, "imvBgSplash");
        // override uses the view's measured pixel size. For example, a 1080 by 1920 view loads the
        // image at 1080x1920 before the center crop fills and trims it to the view.
        request.override(width, background.getHeight()).centerCrop().listener(new BackgroundRequestListener()).into((ImageView) this.fragment.findCachedView(R.id.imvBgSplash));
    }

    public SplashBackgroundLoader(SplashFragment fragment) {
        this.fragment = fragment;
    }
}
