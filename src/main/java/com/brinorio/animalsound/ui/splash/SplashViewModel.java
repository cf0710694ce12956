/*
 * Adds nothing to BasePresenter beyond fixing its view type to SplashView.
 */
package com.brinorio.animalsound.ui.splash;

import app.ui.base2.BasePresenter;
import app.ui.splash.SplashView;

public final class SplashViewModel extends BasePresenter<SplashView> {
}
