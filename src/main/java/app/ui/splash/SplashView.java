/*
 * A view interface for the splash screen that adds nothing to BaseView.
 */
package app.ui.splash;

import app.ui.base.BaseView;

public interface SplashView extends BaseView {
}
