package app.sound;

import android.app.Activity;
import android.speech.tts.TextToSpeech;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shared text-to-speech state; the static fields hold whether speech is running and which text was
 * last started.
 */
public final class TtsManager {
    public static String currentText = "";
    public static TtsManager instance = new TtsManager();
    public static boolean speaking = false;
    public TextToSpeech tts;

    /**
     * Speaks the text in English once a new engine has initialized (SpeechInitListener); onStart
     * runs when speech starts, onDone when it ends. A previous engine is shut down first.
     */
    public final void speak(Activity activity, String text, Function0<Unit> onStart, Function0<Unit> onDone) {
        if (tts != null) {
            tts.shutdown();
        }
        tts = new TextToSpeech(activity, new SpeechInitListener(this, activity, text, onStart, onDone));
    }
}
