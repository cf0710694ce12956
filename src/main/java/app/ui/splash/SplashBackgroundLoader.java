package app.ui.splash;

import android.widget.ImageView;

import app.di.AppUtils;
import app.glide.GlideRequestBuilder;
import app.glide.GlideRequestManager;

import com.brinorio.animalsound.R;
import com.brinorio.animalsound.ui.splash.SplashFragment;

import d.c.a.p.u.k_2;

import k.q.c.h_2;

/**
 * Loads the splash background into its image view through Glide.
 */
public final class SplashBackgroundLoader implements Runnable {
    public final SplashFragment fragment;

    public final void run() {
        GlideRequestManager manager = AppUtils.getGlideManager(AppUtils.getAppContext());
        Integer backgroundRes = R.drawable.bg_splash;
        GlideRequestBuilder request = ((GlideRequestBuilder) manager.m().N(backgroundRes)).Z(true).U(k_2.a_4);
        // The background is sized to the image view
        ImageView background = (ImageView) this.fragment.getCachedView(R.id.imvBgSplash);
        h_2.b(background, "imvBgSplash");
        // The view must already be laid out, otherwise width and height are 0.
        int width = background.getWidth();
        background = (ImageView) this.fragment.getCachedView(R.id.imvBgSplash);
        h_2.b(background, "imvBgSplash");
        request.X(width, background.getHeight()).S().L(new BackgroundRequestListener()).K((ImageView) this.fragment.getCachedView(R.id.imvBgSplash));
    }

    public SplashBackgroundLoader(SplashFragment fragment) {
        this.fragment = fragment;
    }
}
