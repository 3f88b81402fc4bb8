package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;

/**
 * Tells whether the device has a speech recognizer: an activity answering RECOGNIZE_SPEECH or a
 * recognition service.
 */
public class SpeechRecognizerChecker {

    public static boolean isRecognizerAvailable(Context context) {
        PackageManager pm = context.getPackageManager();
        if (!pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).isEmpty()) {
            return true;
        }
        return !pm.queryIntentServices(new Intent(RecognitionService.SERVICE_INTERFACE), 0).isEmpty();
    }
}
