/*
 * Plays a short note for each colour from a single base sample, varying only the playback rate,
 * through a lazily created singleton. init builds a SoundPool and starts loading the raw resource.
 * The load-complete callback sets loaded once that sample succeeds, and only then does
 * playNoteForColor make sound. release drops the pool and resets the state, so a later init can
 * start over.
 */
package com.velsarel.native_game.audio;

import callbacks.SoundLoadListener;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.SoundPool;

public class SoundManager {

  private static final int NUM_NOTES = 5;
  private static final String BASE_NOTE_NAME = "note_base";

  // Playback rates applied to the base sample to produce each note.
  private static final float[] PITCH_RATIOS = {1.000f, 1.122f, 1.260f, 1.498f, 1.682f};

  private static SoundManager instance;

  public static void onSoundLoaded(SoundManager manager, SoundPool pool, int id, int status) {
    manager.handleSoundLoaded(pool, id, status);
  }

  private SoundPool soundPool;
  private int baseSoundId = -1;
  private boolean loaded = false;

  private SoundManager() {
  }

  public synchronized static SoundManager getInstance() {
    if (instance == null) {
      instance = new SoundManager();
    }
    return instance;
  }

  private void handleSoundLoaded(SoundPool pool, int id, int status) {
    // Status 0 is SoundPool's success code, and completions for any other sample id leave loaded
    // unchanged.
    if (status == 0 && id == baseSoundId) {
      loaded = true;
    }
  }

  private void loadBaseSound(Context context) {
    String pkg = context.getPackageName();
    try {
      Resources res = context.getResources();
      // getIdentifier returns 0 when no raw resource has this name, which leaves baseSoundId at -1
      // and keeps playback silent.
      int resId = res.getIdentifier(BASE_NOTE_NAME, "raw", pkg);
      if (resId != 0) {
        baseSoundId = soundPool.load(context, resId, 1);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void init(Context context) {
    // A second init does nothing while a pool exists, so the first pool and its load are kept.
    if (soundPool != null) {
      return;
    }
    
    AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
    soundPool = new SoundPool.Builder().setMaxStreams(3).setAudioAttributes(attributes).build();
    soundPool.setOnLoadCompleteListener(new SoundLoadListener(0, this));

    loadBaseSound(context);
  }

  public boolean isLoaded() {
    return loaded;
  }

  public void playNoteForColor(int colorIndex) {
    if (soundPool == null || !loaded || baseSoundId == -1) {
      return;
    }

    // Colour numbers from 1 upward cycle through the five rates: 1 and 6 both give index 0, and 7
    // gives index 1.
    int noteIndex = (colorIndex - 1) % NUM_NOTES;
    float playbackRate = PITCH_RATIOS[noteIndex];

    soundPool.play(baseSoundId, 1.0f, 1.0f, 1, 0, playbackRate);
  }

  public void release() {
    if (soundPool != null) {
      soundPool.release();
      soundPool = null;
      loaded = false;
      baseSoundId = -1;
    }
  }

}
