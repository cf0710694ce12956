package com.brinorio.animalsound;

import app.di.AppUtils;
import app.di.BaseApplication;

/**
 * The application: BaseApplication builds its component; the app context is kept for AppUtils.
 */
public final class HiltApplication extends BaseApplication {

    @Override
    public void onCreate() {
        // Set before super.onCreate() so whatever runs there can already read AppUtils.appContext.
        AppUtils.appContext = this;
        super.onCreate();
    }
}
