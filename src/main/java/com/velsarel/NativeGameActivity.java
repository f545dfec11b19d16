/*
 * Runs one colour-by-number puzzle screen. onCreate reads the game id and status from the
 * launching intent, binds the grid, palette and top menu views, and loads the puzzle into a
 * GameStateManager. It also sets up the banner ad, the milestone sound effects and the looping
 * background music. The views and the state manager report back through one shared listener
 * adapter, which reaches the private handlers through the static invoke methods at the end;
 * several handlers move to the UI thread before touching views. The top menu's volume state
 * decides whether effects, vibration and music are on. Once the puzzle is finished, tapping
 * progress opens the next unfinished puzzle in the sorted list, or returns a result to the caller.
 */
package com.velsarel;

import helpers.VibrationPatterns;
import helpers.WindowInsetsHandler;

import storage.FileStore;

import theme.ThemeColors;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.core.view.WindowCompat;

import com.velsarel.native_game.audio.SoundManager;
import com.velsarel.native_game.model.MenuColor;
import com.velsarel.native_game.model.Puzzle;
import com.velsarel.native_game.state.GameStateManager;
import com.velsarel.native_game.view.ColorPaletteView;
import com.velsarel.native_game.view.PixelGridView;
import com.velsarel.native_game.view.ThumbnailGenerator;
import com.velsarel.native_game.view.TopMenuView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import infrastructure.gson.BasicJsonItem;
import infrastructure.gson.GsonManager;
import infrastructure.gson.StatusNames;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Native Java tabanlı oyun aktivitesi.
 * Pixel grid kullanır.
 */
public class NativeGameActivity extends Activity {
    
    private static final String BANNER_ID = "ca-app-pub-0000000000000000/0000000000";
    
    /**
     * The view fields stay null until initViews runs, which is why the volume helpers and
     * updateProgressIndicator check topMenuView for null.
     */
    private PixelGridView pixelGridView;
    private ColorPaletteView colorPaletteView;
    private TopMenuView topMenuView;
    private LinearLayout loadingContainer;
    private RelativeLayout adContainer;
    
    /**
     * Stays null when the intent carries no game id, because initGameState finishes before
     * creating it; several methods check it for null for that reason.
     */
    private GameStateManager gameStateManager;
    
    // One listener object that forwards every view and state callback to this activity.
    private final ActivityListenerAdapter listeners = new ActivityListenerAdapter(this);
    
    /**
     * Read from the "game_id" extra. It is also the key for the share thumbnail and for locating
     * this puzzle's position in navigateToNextPuzzle.
     */
    private String gameId;
    /**
     * Compared with StatusNames.DONE in initViews to show the menu as already completed.
     */
    private String gameStatus;
    /**
     * May be null if the service is unavailable; both vibrate methods check it before use.
     */
    private Vibrator vibrator;
    /**
     * Null until loadAdmobAd runs, so the lifecycle callbacks check it before pausing, resuming or
     * destroying.
     */
    private AdView admobAdView;
    
    private SoundManager soundManager;
    
    // Milestone ses efektleri için SoundPool
    private SoundPool milestoneSoundPool;
    /**
     * -1 means there is no sample: the id keeps that value when the raw resource is not found or
     * loading throws, and the play methods then skip playback.
     */
    private int colorCompleteSoundId = -1;
    private int puzzleCompleteSoundId = -1;
    private boolean milestoneSoundsLoaded = false;
    
    // Arka plan müziği için MediaPlayer
    private MediaPlayer backgroundMusicPlayer;
    /**
     * True only after MediaPlayer.create returned a player; onDestroy resets it together with
     * releasing the player.
     */
    private boolean musicPrepared = false;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.layout.activity_native_game);

        // API 35+ için edge-to-edge inset ayarı
        final View root = findViewById(AppResources.id.rootLayout);
        Window window = getWindow();
        // Only on API 35 and up does this code let the window draw behind the system bars, so only
        // then does the root get the insets handler to pad its content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
            WindowInsetsHandler contentPadding = new WindowInsetsHandler(8);
            root.setOnApplyWindowInsetsListener(contentPadding);
        }
        FileStore.configureWindow(getWindow(), root);
        
        getWindow().getDecorView().setBackgroundColor(ThemeColors.background);
        
        // The vibrator is fetched once here and reused by the completion vibration methods.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        
        // The same SoundManager instance is later handed to the grid view in initGameState.
        soundManager = SoundManager.getInstance();
        soundManager.init(this);
        
        // Milestone ses efektlerini yükle
        initMilestoneSounds();
        
        // Arka plan müziğini MediaPlayer ile hazırla
        initBackgroundMusic();
        
        // Order matters: extras must be read before initViews checks gameStatus, and the views
        // must exist before initGameState wires them to the puzzle and reads the volume state from
        // the top menu.
        receiveGameExtra();
        initViews();
        initGameState();
        initAdmobAd();
        // Paket adı beklenenden farklıysa aktiviteyi kapat
        if (!getPackageName().equals("com.example.colorapp")){finish();}

    }
    
    private void initViews() {
        pixelGridView = findViewById(AppResources.id.pixelGridView);
        colorPaletteView = findViewById(AppResources.id.colorPaletteView);
        topMenuView = findViewById(AppResources.id.topMenuView);
        loadingContainer = findViewById(AppResources.id.loadingContainer);
        adContainer = findViewById(AppResources.id.adContainer);
        
        setupTopMenuListeners();
        
        // A puzzle opened with DONE status shows the completed look from the start, before any
        // progress is computed.
        if (StatusNames.DONE.equals(gameStatus)) {
            topMenuView.setCompleted(true);
            topMenuView.setHasCompletedOnce(true);
        }
    }
    
    private void setupTopMenuListeners() {
        topMenuView.setOnBackClickListener(listeners);
        topMenuView.setOnShareClickListener(listeners);
        // The eraser clears the state, and that state change resets the progress bar.
        topMenuView.setOnEraserClickListener(listeners);
        topMenuView.setOnPaintClickListener(listeners);
        topMenuView.setOnVolumeStateChangeListener(listeners);
        topMenuView.setOnProgressClickListener(listeners);
    }
    
    private void receiveGameExtra() {
        Bundle extras = getIntent().getExtras();
        // Without extras, gameId stays null and initGameState closes the activity.
        if (extras != null) {
            gameStatus = extras.getString("game_status");
            gameId = extras.getString("game_id");
        }
    }
    
    private void initGameState() {
        if (gameId == null || gameId.isEmpty()) {
            finish();
            return;
        }
        
        // The loading view is shown while the puzzle is read and the views are filled, and is
        // hidden again as the last step of this method.
        loadingContainer.setVisibility(View.VISIBLE);
        
        // GameStateManager oluştur
        gameStateManager = new GameStateManager(this);
        gameStateManager.setOnColorCompletedListener(listeners);
        gameStateManager.setOnPuzzleCompletedListener(listeners);
        gameStateManager.setOnGameStateChangeListener(listeners);
        
        // Puzzle'ı yükle
        if (!gameStateManager.loadPuzzle(gameId)) {
            finish();
            return;
        }
        
        Puzzle puzzle = gameStateManager.getCurrentPuzzle();
        
        // PixelGridView'ı ayarla
        pixelGridView.setPuzzle(puzzle);
        // The grid starts with the colour the state manager reports as selected;
        // selectFirstIncompleteColor below may replace it.
        pixelGridView.setSelectedColor(
            gameStateManager.getSelectedColorNumber(),
            gameStateManager.getSelectedColorValue()
        );
        pixelGridView.setSoundManager(soundManager);
        // These read the top menu's volume state, which initViews has already bound, so the grid
        // starts with the current sound and haptic modes.
        pixelGridView.setSoundEnabled(isSoundEnabled());
        pixelGridView.setHapticEnabled(isVibrationEnabled());

        // Müzik açıksa başlat
        if (isMusicEnabled()){
            startBackgroundMusic();
        }
        
        pixelGridView.setOnCellPaintedListener(listeners);
        pixelGridView.setOnPuzzleCompletedListener(listeners);
        pixelGridView.setOnColorAutoSelectListener(listeners);
        
        // ColorPaletteView'ı ayarla
        colorPaletteView.setColors(puzzle.getMenuColors());
        colorPaletteView.setOnColorSelectedListener(listeners);
        
        // Tamamlanan renkleri işaretle
        for (MenuColor mc : puzzle.getMenuColors()) {
            if (gameStateManager.isColorComplete(mc.getNumber())) {
                colorPaletteView.setColorCompleted(mc.getNumber(), true);
            }
        }
        
        // İlk tamamlanmamış rengi seç
        selectFirstIncompleteColor();
        
        // Progress'i güncelle
        updateProgressIndicator();
        
        loadingContainer.setVisibility(View.GONE);
    }
    
    /**
     * Walks the menu colours in puzzle order and selects the first one the state manager reports
     * incomplete, updating palette, state and grid together so all three agree. Example: with
     * colours 1, 2 and 3 where 1 is complete, colour 2 is selected. If every colour is complete,
     * nothing changes.
     */
    private void selectFirstIncompleteColor() {
        if (gameStateManager == null || gameStateManager.getCurrentPuzzle() == null) return;
        
        for (MenuColor mc : gameStateManager.getCurrentPuzzle().getMenuColors()) {
            if (!gameStateManager.isColorComplete(mc.getNumber())) {
                colorPaletteView.selectColor(mc.getNumber());
                gameStateManager.setSelectedColor(mc.getNumber(), mc.getColor());
                pixelGridView.setSelectedColor(mc.getNumber(), mc.getColor());
                return;
            }
        }
    }

    private void initAdmobAd() {
        // Without an ad container in the layout, no ad is set up.
        if (adContainer == null) return;
        
        // Posting to the container defers the work until after onCreate returns and the container
        // is attached, when its width is more likely to have been measured.
        adContainer.post(new ActivityTask(this, 2));
    }
    
    /**
     * Returns the ad width in dp: the container's pixel width if it has been laid out, otherwise
     * the full display width, divided by the screen density and truncated. Example: 1080 px at
     * density 2.75 gives 392.7, which the cast turns into 392.
     */
    private int getAdWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels;
        if (adContainer != null && adContainer.getWidth() != 0) {
            widthPixels = adContainer.getWidth();
        } else {
            widthPixels = displayMetrics.widthPixels;
        }
        return (int) (widthPixels / displayMetrics.density);
    }
    
    private void loadAdmobAd() {
        // Each call builds a fresh AdView; removeAllViews below drops any earlier one so the
        // container holds only this one.
        admobAdView = new AdView(this);
        // The anchored adaptive size is computed for the current orientation at the dp width from
        // getAdWidth.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, getAdWidth());
        admobAdView.setAdSize(adSize);
        admobAdView.setAdUnitId(BANNER_ID);
        
        adContainer.removeAllViews();
        adContainer.addView(admobAdView);
        
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();

        // The container's visibility follows the load result: it is hidden on failure, and shown
        // with a top margin once an ad has loaded.
        admobAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                if (adContainer != null) {
                    adContainer.setVisibility(View.GONE);
                }
            }
            
            @Override
            public void onAdLoaded() {
                if (adContainer != null) {
                    adContainer.setVisibility(View.VISIBLE);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) adContainer.getLayoutParams();
                    // 10 dp converted to pixels and truncated, e.g. 30 px at density 3.0.
                    params.topMargin = (int)(10 * getResources().getDisplayMetrics().density);
                    adContainer.setLayoutParams(params);
                }
            }
        });
        
        admobAdView.loadAd(adRequest);
    }
    
    
    /**
     * Hücre boyanınca boyamayı kaydeder ve progress'i günceller.
     */
    private void onPaintRecorded(int row, int col, boolean isEraser) {
        // The state manager records the cell first; the follow-up task then runs through
        // runOnUiThread, which executes it at once when already on the UI thread.
        gameStateManager.recordPaint(row, col);
        
        runOnUiThread(new ActivityTask(this, 0));
    }
    
    /**
     * PixelGridView puzzle'ı tamamladığında durumu da doldurur.
     */
    private void autoFillGame() {
        if (gameStateManager != null) {
            gameStateManager.autoFill();
        }
    }
    
    /**
     * Palette renk seçer.
     */
    private void selectPaletteColor(int colorNumber) {
        colorPaletteView.selectColor(colorNumber);
    }
    
    /**
     * PixelGridView otomatik olarak bir sonraki eksik renge geçtiğinde.
     */
    private void onColorAutoSelected(int colorNumber, String colorValue) {
        // Only the colour number is passed to the task that runOnUiThread runs.
        runOnUiThread(new ActivityIndexTask(this, colorNumber, 0));
    }
    
    private void setSelectedColorValue(int colorNumber, String color) {
        // Keeps the state manager and the grid on the same colour; the palette's own highlight is
        // not changed here.
        gameStateManager.setSelectedColor(colorNumber, color);
        pixelGridView.setSelectedColor(colorNumber, color);
    }
    
    /**
     * Marks the palette and plays the feedback first, then moves the selection to another colour,
     * and refreshes the progress indicator last.
     */
    private void onColorCompleted(int colorNumber) {
        colorPaletteView.setColorCompleted(colorNumber, true);
        vibrateForColorComplete();
        playSoundForColorComplete();
        selectNextIncompleteColor();
        updateProgressIndicator();
    }
    
    
    /**
     * Selects the first incomplete colour after the current one in menu order, wrapping to the
     * start if none follows. Example: with colours 1 to 5, current 3, colour 4 complete and 5
     * incomplete, colour 5 is chosen.
     */
    private void selectNextIncompleteColor() {
        if (gameStateManager == null || gameStateManager.getCurrentPuzzle() == null) return;
        
        // Önce mevcut seçili renkten sonraki tamamlanmamışı bul
        Puzzle puzzle = gameStateManager.getCurrentPuzzle();
        // If currentNumber is not in the menu list, foundCurrent never becomes true, and the
        // wrap-around loop below picks the first incomplete colour.
        int currentNumber = gameStateManager.getSelectedColorNumber();
        boolean foundCurrent = false;
        
        for (MenuColor mc : puzzle.getMenuColors()) {
            if (foundCurrent && !gameStateManager.isColorComplete(mc.getNumber())) {
                colorPaletteView.selectColor(mc.getNumber());
                gameStateManager.setSelectedColor(mc.getNumber(), mc.getColor());
                pixelGridView.setSelectedColor(mc.getNumber(), mc.getColor());
                return;
            }
            if (mc.getNumber() == currentNumber) {
                foundCurrent = true;
            }
        }
        
        // Bulunamadıysa başa dön
        for (MenuColor mc : puzzle.getMenuColors()) {
            if (!gameStateManager.isColorComplete(mc.getNumber())) {
                colorPaletteView.selectColor(mc.getNumber());
                gameStateManager.setSelectedColor(mc.getNumber(), mc.getColor());
                pixelGridView.setSelectedColor(mc.getNumber(), mc.getColor());
                return;
            }
        }
    }
    
    private void onStateColorCompleted(int colorNumber) {
        // Posted through runOnUiThread so the palette and feedback work runs on the UI thread,
        // whatever thread the state manager calls from.
        runOnUiThread(new ActivityIndexTask(this, colorNumber, 1));
    }
    
    private void onPuzzleCompleted() {
        // Switches the menu to its completed look, which is what lets a later progress tap move on
        // to another puzzle.
        topMenuView.setCompleted(true);
        vibrateForPuzzleComplete();
        playSoundForPuzzleComplete();
    }
    
    private void onStatePuzzleCompleted(String puzzleId) {
        runOnUiThread(new ActivityTask(this, 1));
    }
    
    private void refreshProgress() {
        runOnUiThread(new ActivityTask(this, 0));
    }
    
    /**
     * Volume durumu değiştiğinde çağrılır.
     */
    private void onVolumeStateChanged(int volumeState) {
        // VOLUME_ON and VOLUME_MUSIC turn on grid sounds, VOLUME_VIBRATE turns on only haptics,
        // and any other state turns both off.
        if (pixelGridView != null) {
            boolean soundEnabled = (volumeState == TopMenuView.VOLUME_ON
                    || volumeState == TopMenuView.VOLUME_MUSIC);
            pixelGridView.setSoundEnabled(soundEnabled);
            pixelGridView.setHapticEnabled(volumeState == TopMenuView.VOLUME_VIBRATE);
        }
        
        // The music is paused, not released, so switching back to VOLUME_MUSIC resumes from the
        // same position.
        if (volumeState == TopMenuView.VOLUME_MUSIC) {
            startBackgroundMusic();
        } else {
            stopBackgroundMusic();
        }
    }
    
    // MILESTONE SES EFEKTLERİ - SoundPool kullanır
    
    private void initMilestoneSounds() {
        // Game usage with a sonification content type marks these as short UI effects rather than
        // music.
        android.media.AudioAttributes audioAttributes = new android.media.AudioAttributes.Builder()
            .setUsage(android.media.AudioAttributes.USAGE_GAME)
            .setContentType(android.media.AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build();
        
        // Two streams let both milestone sounds play at the same time.
        milestoneSoundPool = new SoundPool.Builder()
            .setMaxStreams(2)
            .setAudioAttributes(audioAttributes)
            .build();
        
        // The listener is set before either load starts, so no completion is missed.
        milestoneSoundPool.setOnLoadCompleteListener(this::onMilestoneSoundLoaded);
        
        // Renk tamamlandı sesi
        try {
            // getIdentifier returns 0 when no raw resource has this name; the sound id then stays
            // -1.
            int soundRes = getResources().getIdentifier("level_up_191997_next_color", "raw", getPackageName());
            if (soundRes != 0) {
                colorCompleteSoundId = milestoneSoundPool.load(this, soundRes, 1);
            }
        } catch (Exception e) { e.printStackTrace(); }
        
        // Puzzle tamamlandı sesi
        try {
            int soundRes = getResources().getIdentifier("level_up_08_402152_finish", "raw", getPackageName());
            if (soundRes != 0) {
                puzzleCompleteSoundId = milestoneSoundPool.load(this, soundRes, 1);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }
    
    private void onMilestoneSoundLoaded(SoundPool pool, int sampleId, int status) {
        // SoundPool reports status 0 for a successful load, so the flag is set by whichever sample
        // loads successfully first.
        if (status == 0) {
            milestoneSoundsLoaded = true;
        }
    }
    
    /**
     * Arka plan müziğini hazırlar; çalma volume moduna bağlıdır.
     */
    private void initBackgroundMusic() {
        try {
            int musicRes = getResources().getIdentifier("just_relax_11157_background_music", "raw", getPackageName());
            if (musicRes != 0) {
                // MediaPlayer.create returns an already prepared player, or null on failure, so
                // musicPrepared is set only when a player exists.
                backgroundMusicPlayer = MediaPlayer.create(this, musicRes);
                if (backgroundMusicPlayer != null) {
                    backgroundMusicPlayer.setLooping(true);
                    // The track loops at 30% volume on both channels, so it plays under the
                    // effects.
                    backgroundMusicPlayer.setVolume(0.3f, 0.3f);
                    musicPrepared = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void startBackgroundMusic() {
        // A null player, unprepared music or a track that is already playing makes this a no-op,
        // so repeated calls from onCreate, onResume and volume changes are harmless.
        if (backgroundMusicPlayer != null && musicPrepared && !backgroundMusicPlayer.isPlaying()) {
            backgroundMusicPlayer.start();
        }
    }
    
    private void stopBackgroundMusic() {
        if (backgroundMusicPlayer != null && backgroundMusicPlayer.isPlaying()) {
            backgroundMusicPlayer.pause();
        }
    }
    
    /**
     * Progress indicator'ı günceller.
     */
    private void updateProgressIndicator() {
        if (gameStateManager == null || topMenuView == null) return;
        
        int totalCells = gameStateManager.getTotalCellCount();
        int paintedCells = gameStateManager.getPaintedCellCount();
        
        // A complete puzzle shows the completed state instead of a count; otherwise, e.g., 120
        // painted cells out of 400 gives setProgress(120, 400).
        if (gameStateManager.isPuzzleComplete()) {
            topMenuView.setCompleted(true);
        } else {
            topMenuView.setProgress(paintedCells, totalCells);
        }
    }
    
    /**
     * Renk tamamlandığında titreşim.
     */
    private void vibrateForColorComplete() {
        // Vibration runs only in vibration mode. API 26 and up go through VibrationPatterns; older
        // versions use a plain 50 ms vibration.
        if (vibrator != null && isVibrationEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationPatterns.shortPulse());
            } else {
                vibrator.vibrate(50);
            }
        }
    }
    
    /**
     * Puzzle tamamlandığında titreşim.
     */
    private void vibrateForPuzzleComplete() {
        if (vibrator != null && isVibrationEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Timings in ms alternate off and on: wait 0, buzz 100, pause 50, buzz 100, pause
                // 50, buzz 200, for 500 ms in total.
                long[] pattern = {0, 100, 50, 100, 50, 200};
                vibrator.vibrate(VibrationPatterns.waveform(pattern));
            } else {
                long[] pattern = {0, 100, 50, 100, 50, 200};
                // A repeat index of -1 plays the pattern once.
                vibrator.vibrate(pattern, -1);
            }
        }
    }
    
    /**
     * Renk tamamlandı sesi çalar. Sfx kapalıyken çalmaz.
     */
    private void playSoundForColorComplete() {
        if (isSoundEnabled() && milestoneSoundPool != null && colorCompleteSoundId != -1) {
            // Arguments: left and right volume 0.7, priority 1, no loop, normal playback rate.
            milestoneSoundPool.play(colorCompleteSoundId, 0.7f, 0.7f, 1, 0, 1.0f);
        }
    }
    
    /**
     * Puzzle tamamlandı sesi çalar. Sfx kapalıyken çalmaz.
     */
    private void playSoundForPuzzleComplete() {
        if (isSoundEnabled() && milestoneSoundPool != null && puzzleCompleteSoundId != -1) {
            // Same call as the colour sound, but at full volume on both channels.
            milestoneSoundPool.play(puzzleCompleteSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (admobAdView != null) {
            // The ad is paused together with the activity and resumed in onResume.
            admobAdView.pause();
        }
        // Oyun arka plana düştüğünde müziği durdur
        stopBackgroundMusic();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        if (admobAdView != null) {
            admobAdView.resume();
        }
        
        // Volume ayarında müzik açık ise yeniden başlat.
        if (isMusicEnabled()){
            startBackgroundMusic();
        }
    }
    
    @Override
    public void onDestroy() {
        if (admobAdView != null) {
            admobAdView.destroy();
        }
        // SoundPool kaynaklarını temizle
        if (milestoneSoundPool != null) {
            // Both audio objects are released and set to null, so any later start, stop or play
            // call finds nothing and does nothing.
            milestoneSoundPool.release();
            milestoneSoundPool = null;
        }
        // MediaPlayer kaynaklarını temizle (Arka plan müziği)
        if (backgroundMusicPlayer != null) {
            backgroundMusicPlayer.stop();
            backgroundMusicPlayer.release();
            backgroundMusicPlayer = null;
            musicPrepared = false;
        }
        // super.onDestroy runs after the app's own resources are released.
        super.onDestroy();
    }

    /**
     * Puzzle'ı temizler ve her şeyi başa döndürür.
     */
    public void cleanPaint() {
        // Resets the state, grid and palette completion marks, then moves the palette highlight to
        // colour 1; nothing happens if the puzzle was never loaded.
        if (gameStateManager != null) {
            gameStateManager.clearAll();
            pixelGridView.clearAll();
            colorPaletteView.resetCompletedColors();
            colorPaletteView.selectColor(1); // İlk rengi seç
        }
    }
    
    /**
     * Puzzle'ı hemen doldurur
     */
    public void fillAutoDraw() {
        if (gameStateManager != null) {
            // State and grid are filled first, then every palette colour is marked complete,
            // because this path does not go through the per-colour completion callbacks in this
            // class.
            gameStateManager.autoFill();
            pixelGridView.autoFill();
            // Tüm renkleri tamamlanmış yap
            Puzzle puzzle = gameStateManager.getCurrentPuzzle();
            if (puzzle != null && puzzle.getMenuColors() != null) {
                for (MenuColor mc : puzzle.getMenuColors()) {
                    colorPaletteView.setColorCompleted(mc.getNumber(), true);
                }
            }
        }
    }
    
    /**
     * Puzzle'ı animasyonlu şekilde doldurur.
     */
    public void fillAutoDrawWithAnimation() {
        if (gameStateManager != null && pixelGridView != null) {
            // Only the grid is filled here; this method does not call the state manager.
            pixelGridView.autoFillWithAnimation();
        }
    }
    
    /**
     * Progress'e tıklanınca, puzzle tamamlandıysa sonraki puzzle'a geçer.
     */
    private void onProgressClicked(float progress, boolean isCompleted) {
        // Taps while the puzzle is unfinished do nothing.
        if (isCompleted) {
            navigateToNextPuzzle();
        }
    }
    
    /**
     * Puzzle tamamlandığında sonraki puzzle'a geçer.
     * Tamamlanmamış puzzle var ise onu açar.
     * Yoksa sonuçla menüye döner.
     */
    private void navigateToNextPuzzle() {
        // Kullanıcı puzzle listesini yükle
        String jsonData = FileStore.readFile(this, "grid_items_user");
        // An empty or missing user list falls back to the bundled asset list; if both fail, the
        // screen simply closes.
        if (jsonData == null || jsonData.isEmpty()) {
            jsonData = GsonManager.loadJsonFromAssetsFolder(this, "data/grid_items");
        }
        
        if (jsonData == null) {
            finish();
            return;
        }
        
        // An unparsable or empty list also closes the screen without a result.
        List<BasicJsonItem> allItems = GsonManager.jsonToList(jsonData);
        if (allItems == null || allItems.isEmpty()) {
            finish();
            return;
        }
        
        // Sıralama tercihini al (0=zorluk)
        int sortPreference = GridListBuilder.SORT_DIFFICULTY;
        // The stored preference is text and is parsed as an int below.
        String sortPreferenceStr = FileStore.readFile(this, "sort_preference");
        // A missing or non-numeric preference falls back to SORT_DIFFICULTY.
        if (sortPreferenceStr != null && !sortPreferenceStr.isEmpty()) {
            try {
                sortPreference = Integer.parseInt(sortPreferenceStr);
            } catch (NumberFormatException e) {
                sortPreference = GridListBuilder.SORT_DIFFICULTY;
            }
        }
        
        // Zorluk sıralaması kullanılıyorsa zorluk verisini hazırla
        if (sortPreference == GridListBuilder.SORT_DIFFICULTY) {
            // Difficulty data is prepared only for SORT_DIFFICULTY, before the list is built with
            // that ordering.
            PuzzleDifficulty.getInstance().initialize(this, allItems);
        }
        
        // Grid item listesini oluştur
        List<GridItem> gridItems = GridListBuilder.listForMenuGrid(allItems, sortPreference);
        
        // With no grid items there is nowhere to go, so the screen closes.
        if (gridItems == null || gridItems.isEmpty()) {
            finish();
            return;
        }
        
        // Mevcut oyunun sırasını bul (id ile)
        int currentIndex = -1;
        // The position is looked up by id in the list built with the user's sort order, so "next"
        // follows the order that listForMenuGrid produces.
        for (int i = 0; i < gridItems.size(); i++) {
            if (gridItems.get(i).gameId.equals(gameId)) {
                currentIndex = i;
                break;
            }
        }
        
        // Mevcut oyun bulunamadıysa menüye dön
        if (currentIndex == -1) {
            // A game id that is not in the list ends the screen without setting a result.
            finish();
            return;
        }
        
        int listSize = gridItems.size();
        
        // Adım 1: Listede sonraki tamamlanmamış puzzle'ı bul
        for (int i = 1; i <= listSize; i++) {
            // i runs from 1 to listSize, so with 4 items and currentIndex 2 the checks are indexes
            // 3, 0, 1 and finally 2 itself; the current puzzle is reopened only if it is still
            // unfinished.
            int checkIndex = (currentIndex + i) % listSize;
            GridItem nextItem = gridItems.get(checkIndex);
            
            if (!nextItem.isCompleted()) {
                // A new instance of this activity opens the next puzzle, and finish closes this
                // one so Back does not return to it.
                Intent nextIntent = new Intent(this, NativeGameActivity.class);
                nextIntent.putExtra("game_id", nextItem.gameId);
                nextIntent.putExtra("game_status", nextItem.status);
                startActivity(nextIntent);
                finish();
                return;
            }
        }
        
        // Adım 2: Tamamlanmamış puzzle yok, sonuçla menüye dön
        Intent resultIntent = new Intent();
        // RESULT_OK with puzzle_completed and this game's id tells the caller that no listed
        // puzzle is left unfinished.
        resultIntent.putExtra("puzzle_completed", true);
        resultIntent.putExtra("game_id", gameId);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    
    /**
     * All three volume checks return false before the top menu is bound.
     */
    public boolean isSoundEnabled() {
        if (topMenuView == null) return false;
        // Sound veya Music modunda ses açık
        int volumeState = topMenuView.getVolumeState();
        return volumeState == TopMenuView.VOLUME_ON || volumeState == TopMenuView.VOLUME_MUSIC;
    }
    
    public boolean isMusicEnabled() {
        if (topMenuView != null) {
            return topMenuView.getVolumeState() == TopMenuView.VOLUME_MUSIC;
        }
        return false;
    }
    
    public boolean isVibrationEnabled() {
        if (topMenuView == null) return false;
        // Sadece Vibration modunda titreşim aktif
        return topMenuView.getVolumeState() == TopMenuView.VOLUME_VIBRATE;
    }
    
    /**
     * Boyanmış resmi paylaşım diyaloğu ile paylaşır.
     */
    private void sharePuzzleImage() {
        // Without an id there is no thumbnail to generate, so no dialog opens.
        if (gameId == null) return;
        
        // Generate high-quality thumbnail
        ThumbnailGenerator thumbnailGen = ThumbnailGenerator.getInstance(this);
        // The cached thumbnail is dropped first so the shared image shows the painting as it is
        // now.
        thumbnailGen.invalidateThumbnail(gameId);  // Her seferinde yenile
        
        Bitmap shareBitmap = thumbnailGen.generateThumbnail(gameId);
        // If no bitmap can be generated, the share is silently skipped.
        if (shareBitmap == null) return;
        
        // Show custom dialog with preview and text input
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(AppResources.layout.dialog_share, null);
        
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setCancelable(true);
        
        AlertDialog dialog = builder.create();
        
        // Set dialog window background to transparent
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the dialog layout's own background
            // visible.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        
        ImageView previewImage = dialogView.findViewById(AppResources.id.sharePreviewImage);
        EditText shareTextInput = dialogView.findViewById(AppResources.id.shareTextInput);
        CheckBox shareAppLinkCheckbox = dialogView.findViewById(AppResources.id.shareAppLinkCheckbox);
        View shareButton = dialogView.findViewById(AppResources.id.shareButton);
        
        // Set preview image
        previewImage.setImageBitmap(shareBitmap);
        
        // Set share button click listener
        shareButton.setOnClickListener(v -> {
            // The dialog is closed before the chooser opens; trim makes text of only spaces count
            // as empty.
            dialog.dismiss();
            String customText = shareTextInput.getText().toString().trim();
            boolean includeAppLink = shareAppLinkCheckbox.isChecked();
            executeShare(shareBitmap, customText, includeAppLink);
        });
        
        dialog.show();
    }
    
    /**
     * Executes the actual share intent.
     */
    private void executeShare(Bitmap shareBitmap, String customText, boolean includeAppLink) {
        try {
            // Save bitmap to cache
            File cachePath = new File(getCacheDir(), "images");
            // The image always goes to the same cache file, so each share overwrites the previous
            // one.
            cachePath.mkdirs();  // Ensure directory exists
            File file = new File(cachePath, "shared_puzzle.png");
            FileOutputStream stream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 does not change the output.
            shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
            
            // Get content URI via FileProvider
            Uri contentUri = FileProvider.getUriForFile(
                this, 
                getPackageName() + ".fileprovider", 
                file
            );
            
            // The URI authority is the package name plus ".fileprovider", which must match the
            // FileProvider declared for this app or getUriForFile throws.
            if (contentUri != null) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/png");
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                // The read grant lets the receiving app open the content URI without any storage
                // permission.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                
                // Build share text with optional app link and custom text
                StringBuilder textBuilder = new StringBuilder();
                // Example: text "Look" with the link checked becomes "Look", a blank line, then
                // the store link; with no text and no link, EXTRA_TEXT is left out.
                if (!customText.isEmpty()) {
                    textBuilder.append(customText);
                }
                if (includeAppLink && gameId != null) {
                    if (textBuilder.length() > 0) {
                        textBuilder.append("\n\n");
                    }
                    textBuilder.append("https://play.google.com/store/apps/details?id=" + getPackageName() + "&referrer=puzzle_" + gameId);
                }
                if (textBuilder.length() > 0) {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, textBuilder.toString());
                }
                
                // The chooser lets the user pick the target app under the share title string.
                startActivity(Intent.createChooser(shareIntent, getString(AppResources.string.share_puzzle_title)));
            }
        } catch (IOException e) {
            // A failed write only logs the error, and no share sheet appears.
            e.printStackTrace();
        }
    }

    // Entry points of ActivityTask, ActivityIndexTask and ActivityListenerAdapter.
    static void invokeUpdateProgressIndicator(NativeGameActivity activity) {
        // These package-private static bridges let helper classes in this package call private
        // handlers without making those handlers more visible.
        activity.updateProgressIndicator();
    }

    static void invokePuzzleCompleted(NativeGameActivity activity) {
        activity.onPuzzleCompleted();
    }

    static void invokeLoadAdmobAd(NativeGameActivity activity) {
        activity.loadAdmobAd();
    }

    static void invokeSelectPaletteColor(NativeGameActivity activity, int colorNumber) {
        activity.selectPaletteColor(colorNumber);
    }

    static void invokeOnColorCompleted(NativeGameActivity activity, int colorNumber) {
        activity.onColorCompleted(colorNumber);
    }

    static void invokeOnBackPressed(NativeGameActivity activity) {
        // Back from the top menu takes the same path as the system Back button.
        activity.onBackPressed();
    }

    static void invokeRecordPaint(NativeGameActivity activity, int row, int col, boolean isEraser) {
        activity.onPaintRecorded(row, col, isEraser);
    }

    static void invokeColorAutoSelect(NativeGameActivity activity, int colorNumber, String colorValue) {
        activity.onColorAutoSelected(colorNumber, colorValue);
    }

    static void invokeOnStateColorCompleted(NativeGameActivity activity, int colorNumber) {
        activity.onStateColorCompleted(colorNumber);
    }

    static void invokeSetSelectedColor(NativeGameActivity activity, int colorNumber, String color) {
        activity.setSelectedColorValue(colorNumber, color);
    }

    static void invokeCleanPaint(NativeGameActivity activity) {
        activity.cleanPaint();
    }

    static void invokeFillAutoDrawWithAnimation(NativeGameActivity activity) {
        activity.fillAutoDrawWithAnimation();
    }

    static void invokeOnProgressClicked(NativeGameActivity activity, float progress, boolean isCompleted) {
        // The progress value is passed along as well, but onProgressClicked acts only on
        // isCompleted.
        activity.onProgressClicked(progress, isCompleted);
    }

    static void invokeAutoFill(NativeGameActivity activity) {
        activity.autoFillGame();
    }

    static void invokeOnStatePuzzleCompleted(NativeGameActivity activity, String puzzleId) {
        // The puzzle id is forwarded unchanged to the state completion handler.
        activity.onStatePuzzleCompleted(puzzleId);
    }

    static void invokeSharePuzzleImage(NativeGameActivity activity) {
        activity.sharePuzzleImage();
    }

    static void invokeRefreshProgress(NativeGameActivity activity) {
        activity.refreshProgress();
    }

    static void invokeVolumeStateChanged(NativeGameActivity activity, int volumeState) {
        // Volume changes go straight to onVolumeStateChanged, which updates the grid and the
        // music.
        activity.onVolumeStateChanged(volumeState);
    }
}
