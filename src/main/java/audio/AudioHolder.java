/*
 * Creates one MediaPlayer lazily on the first getInstance call and hands that same holder and
 * player to every later caller.
 */
package audio;

import android.media.MediaPlayer;

/** Holds the app's one background-music player. */
public final class AudioHolder {
    private static AudioHolder instance;
    public final MediaPlayer player = new MediaPlayer();

    public static AudioHolder getInstance() {
        if (instance == null) { instance = new AudioHolder(); }
        return instance;
    }
}
