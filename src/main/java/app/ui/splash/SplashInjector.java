/*
 * Injects the splash fragment; SplashBaseFragment casts its generated component to this type.
 */
package app.ui.splash;

import com.brinorio.animalsound.ui.splash.SplashFragment;

public interface SplashInjector {
    void injectSplashFragment(SplashFragment splashFragment);
}
