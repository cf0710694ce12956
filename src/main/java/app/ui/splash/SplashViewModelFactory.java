package app.ui.splash;

import com.brinorio.animalsound.ui.splash.SplashViewModel;

import g.r.t;
import g.r.w;

/**
 * Builds a new splash view model on each call, ignoring the saved-state handle.
 */
public final class SplashViewModelFactory implements g.o.a.b {
    @Override
    public w a(t handle) {
        return new SplashViewModel();
    }
}
