/*
 * Ends the preview guide when invoked. It advances the view model's guide step and records in
 * shared preferences that the guide has been seen, so the flag persists across restarts.
 */
package app.preview;

import android.content.SharedPreferences;

import app.prefs.PrefsHolder;

import com.brinorio.animalsound.ui.preview.PreviewFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Marks the guide as shown and sets the guide step to state 3.
 */
public final class EndGuideAction extends Lambda<Unit> implements Function0<Unit> {
    public final PreviewFragment fragment;

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        this.fragment.getViewModel().guideStep.set(3);
        PrefsHolder prefsHolder = this.fragment.getViewModel().preferManager;
        SharedPreferences sharedPreferences = prefsHolder.preferences;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("PREF_KEY_SHOW_GUIDE", true);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // this call does not wait for storage.
        editor.apply();
        return Unit.INSTANCE;
    }

    public EndGuideAction(PreviewFragment previewFragment) {
        super(0);
        this.fragment = previewFragment;
    }
}
