package com.alretra.master.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;

import com.alretra.master.R;

public class AppHelper {

    /**
     * True when there is an active network connection.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Plays the new-message sound (res/raw/shake_sound) once.
     */
    public static void ring(Context context) {
        // create returns null when the sound cannot be opened.
        MediaPlayer player = MediaPlayer.create(context, R.raw.shake_sound);
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
        }
    }

    /**
     * Vibrates briefly (a message of the open chat arrived).
     */
    public static void vibration(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(300);
    }
}
