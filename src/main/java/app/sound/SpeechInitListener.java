/*
 * Handles the moment a TextToSpeech engine created by TtsManager finishes initializing. It selects
 * English and, unless the language data is missing or the language is unsupported, speaks the
 * stored text. Before speaking it sets TtsManager's shared speaking flag and current text and runs
 * onStart. A completion listener later clears the flag and runs onDone. Only the setLanguage
 * result decides the path, and the status argument is not read.
 */
package app.sound;

import android.app.Activity;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;

import app.di.AppUtils;
import com.brinorio.animalsound.R;

import java.util.HashMap;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SpeechInitListener implements TextToSpeech.OnInitListener {
    public final Activity activity;
    public final Function0<Unit> onDone;
    public final Function0<Unit> onStart;
    public final String text;
    public final TtsManager manager;

    public SpeechInitListener(TtsManager ttsManager, Activity activity, String text, Function0<Unit> onStart, Function0<Unit> onDone) {
        this.manager = ttsManager;
        this.activity = activity;
        this.text = text;
        this.onStart = onStart;
        this.onDone = onDone;
    }

    @Override
    public final void onInit(int status) {
        TextToSpeech tts = this.manager.tts;
        // With no engine the result is null, and null passes the check below. Speaking is then set
        // and onStart runs, but no listener is attached and nothing is spoken.
        Integer languageResult = tts != null ? Integer.valueOf(tts.setLanguage(Locale.ENGLISH)) : null;
        // LANG_MISSING_DATA shows an error message; LANG_NOT_SUPPORTED is skipped silently below.
        if (languageResult != null && languageResult.intValue() == TextToSpeech.LANG_MISSING_DATA) {
            String string = this.activity.getString(R.string.message_error);
            Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.string.message_error)");
            AppUtils.showToast(string);
            return;
        }
        if (languageResult == null || languageResult.intValue() != TextToSpeech.LANG_NOT_SUPPORTED) {
            TtsManager.speaking = true;
            TtsManager.currentText = text;
            this.onStart.invoke();
            TextToSpeech listenerTts = this.manager.tts;
            if (listenerTts != null) {
                // This listener fires only for utterances that carry an id, which the params below
                // supply.
                listenerTts.setOnUtteranceCompletedListener(new TextToSpeech.OnUtteranceCompletedListener() {
                    @Override
                    public final void onUtteranceCompleted(String utteranceId) {
                        TtsManager.speaking = false;
                        SpeechInitListener.this.onDone.invoke();
                    }
                });
            }
            HashMap params = new HashMap();
            params.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_MUSIC));
            // The text itself serves as the utterance id.
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, text);
            TextToSpeech speakTts = this.manager.tts;
            if (speakTts != null) {
                // QUEUE_FLUSH drops any speech still queued.
                speakTts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
            }
        }
    }
}
