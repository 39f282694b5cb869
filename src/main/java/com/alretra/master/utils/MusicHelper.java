package com.alretra.master.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.alretra.master.R;

/**
 * The bundled album music (res/raw): MUSIC_TYPE_EN[i] is the track's name (its file name without
 * ".mp3") and MUSIC_DATA[i] its raw resource id. One track plays at a time.
 */
public class MusicHelper {

    public static final String[] MUSIC_TYPE_EN = {
            "a_joyful_day", "a_lovely_day", "a_place_to_dream", "beautiful_nature",
            "better_and_better", "borporate_journey", "breaking_news_rag", "changes",
            "deep_chill", "feel_the_sunshine_in_my_heart", "feeling_positive", "halloween_midnight",
            "how_to_steal_a_million", "its_halloween", "jingle_bells_calm", "just_having_fun",
            "lounge_dinner", "new_corporate_trend", "old_radio", "the_french_lovers_song"};

    public static final int[] MUSIC_DATA = {
            R.raw.a_joyful_day, R.raw.a_lovely_day, R.raw.a_place_to_dream, R.raw.beautiful_nature,
            R.raw.better_and_better, R.raw.borporate_journey, R.raw.breaking_news_rag, R.raw.changes,
            R.raw.deep_chill, R.raw.feel_the_sunshine_in_my_heart, R.raw.feeling_positive, R.raw.halloween_midnight,
            R.raw.how_to_steal_a_million, R.raw.its_halloween, R.raw.jingle_bells_calm, R.raw.just_having_fun,
            R.raw.lounge_dinner, R.raw.new_corporate_trend, R.raw.old_radio, R.raw.the_french_lovers_song};

    private static MediaPlayer mediaPlayer;

    /**
     * Plays the raw resource in a loop until stopMusic.
     */
    public static void playMusic(Context context, int resId) {
        // create returns null when the track cannot be opened.
        mediaPlayer = MediaPlayer.create(context, resId);
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }
    }

    public static void stopMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
