/*
 * Opens the app-private SharedPreferences file BaseApp_Preference when an instance is made, so
 * AppUtils must already hold the app context.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.di.AppUtils;

public final class PrefsHolder {
    public final SharedPreferences preferences = AppUtils.getAppContext().getSharedPreferences("BaseApp_Preference", Context.MODE_PRIVATE);
}
