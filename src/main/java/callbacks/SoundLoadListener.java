/*
 * Receives SoundPool load-complete callbacks and passes the pool, sample id and status, together
 * with the stored manager, to SoundManager.onSoundLoaded.
 */
package callbacks;

import android.media.SoundPool;

import com.velsarel.native_game.audio.SoundManager;

/**
 * SoundPool load listener; kind 0 hands the event to SoundManager.
 */
public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final int kind;
    public final SoundManager manager;

    public SoundLoadListener(int kind, SoundManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public void onLoadComplete(SoundPool pool, int sampleId, int status) {
        // Any kind other than 0 drops the event.
        if (kind == 0) {
            SoundManager.onSoundLoaded(manager, pool, sampleId, status);
        }
    }
}
