package app.sound;

import android.speech.tts.TextToSpeech;

/**
 * Shared text-to-speech state; the static fields hold whether speech is running and which text was
 * last started.
 */
public final class TtsManager {
    public static String currentText = "";
    public static TtsManager instance = null;
    public static boolean speaking = false;
    public TextToSpeech tts;
}
