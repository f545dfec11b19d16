/*
 * Builds a horizontal toolbar in code. It holds back, volume and share buttons, an eraser/paint
 * pair sharing one slot, then a spacer and a circular progress indicator at the end edge. The
 * volume state is read from SharedPreferences at construction and changed through a popup that
 * lists the other three states. Each change is saved back and confirmed by sound or vibration.
 * Progress set from outside is clamped to 0–100 and animated by the inner ProgressIndicatorView,
 * which draws a pie sector with a percentage label, or a green check once complete. While
 * hasCompletedOnce is true, the share button, the eraser/paint toggle and a timed share tooltip
 * are shown. Click handling is exposed as public static methods that take the menu and the pressed
 * view.
 */
package com.velsarel.native_game.view;

import helpers.VibrationPatterns;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velsarel.R;


/**
 * Top menu bar with back, volume, share and eraser/paint buttons plus a progress indicator.
 */
public class TopMenuView extends LinearLayout {
    
    /**
     * The preferences file and key that hold the volume state across sessions; loadVolumeState and
     * saveVolumeState both read and write this one int.
     */
    private static final String PREFS_NAME = "top_menu_prefs";
    private static final String PREF_VOLUME_STATE = "volume_state";
    
    // Volume states
    public static final int VOLUME_ON = 0;
    /**
     * State codes 0 through 3 are stored as-is in preferences, passed to
     * OnVolumeStateChangeListener, and mapped to icons in getVolumeIconResource and
     * showVolumeMenu. Changing a value would misread states already saved on devices.
     */
    public static final int VOLUME_MUSIC = 1;
    public static final int VOLUME_VIBRATE = 2;
    public static final int VOLUME_MUTE = 3;
    
    // Colors
    private static final int COLOR_BACKGROUND = Color.WHITE;
    private static final int COLOR_ICON = Color.BLACK;
    // Progress border - default color (orange)
    private static final int COLOR_PROGRESS_BORDER = Color.parseColor("#ff9700");
    // Progress fill - default color (orange)
    private static final int COLOR_PROGRESS_FILL = Color.parseColor("#ff9700");
    // Progress border completed color (green)
    private static final int COLOR_COMPLETED_BORDER = Color.parseColor("#4cb050");
    // Progress fill completed color (green)
    private static final int COLOR_COMPLETED_FILL = Color.parseColor("#4cb050");
    
    /**
     * These getters are static so that the inner ProgressIndicatorView, and code outside this
     * class, can read the same palette. Border and fill use the same colour in each pair.
     */
    public static int getProgressBorderColor() {
        return COLOR_PROGRESS_BORDER;
    }
    
    public static int getProgressFillColor() {
        return COLOR_PROGRESS_FILL;
    }
    
    public static int getCompletedBorderColor() {
        return COLOR_COMPLETED_BORDER;
    }
    
    public static int getCompletedFillColor() {
        return COLOR_COMPLETED_FILL;
    }
    
    // State
    private int volumeState = VOLUME_ON;
    /**
     * Kept within 0–100 by setProgress(float); resetProgressImmediate stores its argument without
     * clamping.
     */
    private float progressPercent = 0f;
    /**
     * Mirrors the indicator's own completion flag but is a separate field; the two are set
     * together in setProgress, setCompleted and the animateProgressTo100 callback.
     */
    private boolean isCompleted = false;
    /**
     * Decides whether share and eraser/paint are visible. Once updateCompletionButtonsVisibility
     * sees isCompleted it sets this to true, and only setHasCompletedOnce(false) clears it again.
     */
    private boolean hasCompletedOnce = false; // Track if image was completed at least once
    
    // Sound for volume ON and MUSIC states
    private SoundPool soundPool;
    /**
     * Stays -1 when the raw resource is not found, which makes playVolumeFeedback skip the sound.
     */
    private int volumeOnSoundId = -1;
    /**
     * Becomes true only from the SoundPool load callback. A state change made before loading
     * finishes plays no sound.
     */
    private boolean soundLoaded = false;
    private Vibrator vibrator;
    
    // Views
    private FrameLayout backButton;
    private FrameLayout volumeButton;
    private FrameLayout shareButton;
    private FrameLayout eraserButton;
    private FrameLayout paintButton;
    private FrameLayout progressContainer;
    /**
     * The only view that draws progress; every public progress method forwards to it.
     */
    private ProgressIndicatorView progressIndicator;
    // Share tooltip
    private PopupWindow shareTooltipPopup;
    private TextView shareTooltip;
    
    // Listeners
    private OnBackClickListener onBackClickListener;
    private OnVolumeStateChangeListener onVolumeStateChangeListener;
    private OnShareClickListener onShareClickListener;
    private OnProgressClickListener onProgressClickListener;
    private OnEraserClickListener onEraserClickListener;
    private OnPaintClickListener onPaintClickListener;
    
    // Dimensions
    private int buttonSize;
    private int buttonMargin;
    private int iconPadding;
    
    public TopMenuView(Context context) {
        super(context);
        init(context);
    }
    
    public TopMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    public TopMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    
    /**
     * The call order matters. The volume state must be loaded before createVolumeButton picks its
     * icon. The eraser must exist before the paint button, which attaches to the eraser's parent.
     * The progress indicator is created last so that its spacer and container end up at the end of
     * the row.
     */
    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Layout direction follows the locale
        setLayoutDirection(LAYOUT_DIRECTION_LOCALE);
        
        // Calculate dimensions
        float density = getResources().getDisplayMetrics().density;
        // Sizes are converted from dp to pixels once. For example, at density 2.0 a button is 96
        // px and the margin and icon inset are 24 px each.
        buttonSize = (int) (48 * density);
        buttonMargin = (int) (12 * density);
        iconPadding = (int) (12 * density);
        
        // Set padding
        int padding = (int) (16 * density);
        int paddingVertical = (int) (8 * density);
        setPadding(padding, paddingVertical, padding, paddingVertical);
        
        // Load volume state from preferences
        loadVolumeState();
        
        // Initialize volume on sound and vibrator
        initVolumeFeedback(context);
        
        // Create buttons (added in this order)
        createBackButton(context);
        createVolumeButton(context);
        createShareButton(context);
        
        // Create paint/eraser buttons (added in order: eraser, paint)
        createEraserButton(context);
        // createPaintButton finds its slot through eraserButton.getParent(), so it only attaches
        // if createEraserButton has already run.
        createPaintButton(context);
        
        // Progress indicator should be last
        createProgressIndicator(context);
    }
    
    /**
     * Prepares both kinds of feedback used by playVolumeFeedback: the system vibrator and a
     * one-stream SoundPool loading a single raw sound resolved by name.
     */
    private void initVolumeFeedback(Context context) {
        // Initialize vibrator
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        
        // Initialize SoundPool for volume on sound
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build();
        
        // A single stream means at most one feedback sound plays at a time.
        soundPool = new SoundPool.Builder()
            .setMaxStreams(1)
            .setAudioAttributes(audioAttributes)
            .build();
        
        // Loading is asynchronous. The callback marks readiness only for a successful status and
        // for the id returned by the load call below.
        soundPool.setOnLoadCompleteListener((pool, soundId, status) -> {
            if (status == 0 && soundId == volumeOnSoundId) {
                soundLoaded = true;
            }
        });
        
        // Load button_124476 sound for volume ON and MUSIC
        try {
            // getIdentifier returns 0 when no raw resource has that name; in that case nothing is
            // loaded and the id keeps its -1 default.
            int soundResId = context.getResources().getIdentifier("button_124476", "raw", context.getPackageName());
            if (soundResId != 0) {
                volumeOnSoundId = soundPool.load(context, soundResId, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * After release the field is nulled, which is what the null check in playVolumeFeedback relies
     * on. No new pool is created if the view is attached again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The view is gone with its screen, so its SoundPool is released with it.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
    
    private void createBackButton(Context context) {
        // setMarginEnd follows layout direction, so with a right-to-left locale the gap falls on
        // the left of the button.
        backButton = createCircularButton(context, R.drawable.ic_arrow_left);
        backButton.setOnClickListener(new ClickDispatcher(this, 5));
        
        LayoutParams params = new LayoutParams(buttonSize, buttonSize);
        params.setMarginEnd(buttonMargin);
        addView(backButton, params);
    }
    
    private void createVolumeButton(Context context) {
        // The icon reflects volumeState, which loadVolumeState has already filled in during init.
        volumeButton = createCircularButton(context, getVolumeIconResource());
        volumeButton.setOnClickListener(new ClickDispatcher(this, 4));
        
        LayoutParams params = new LayoutParams(buttonSize, buttonSize);
        params.setMarginEnd(buttonMargin);
        addView(volumeButton, params);
    }
    
    /**
     * Builds a new popup on every call. It lists every volume state except the current one, in ON,
     * MUSIC, VIBRATE, MUTE order, and centres the list under the anchor. Being focusable and
     * outside-touchable, the popup closes on a tap elsewhere.
     */
    private void showVolumeMenu(View anchor) {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        
        // Create volume menu container
        LinearLayout menuLayout = new LinearLayout(context);
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        menuLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        int menuPadding = (int) (12 * density);
        menuLayout.setPadding(menuPadding, menuPadding, menuPadding, menuPadding);
        
        // Volume options in order: ON -> Music -> Vibrate -> Mute
        int[][] volumeOptions = {
            {VOLUME_ON, R.drawable.ic_volume_up},
            {VOLUME_MUSIC, R.drawable.ic_volume_music},
            {VOLUME_VIBRATE, R.drawable.ic_volume_vibrate},
            {VOLUME_MUTE, R.drawable.ic_volume_mute}
        };
        
        // Create popup window
        PopupWindow popup = new PopupWindow(context);
        popup.setContentView(menuLayout);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setElevation(4 * density);
        
        // Set background drawable for popup window
        Drawable popupBg = ContextCompat.getDrawable(context, R.drawable.volume_menu_background);
        popup.setBackgroundDrawable(popupBg);
        
        // Shadows the field of the same name with the same 48 dp value; menu buttons also reuse
        // the menu padding as their spacing.
        int buttonSize = (int) (48 * density);
        int buttonMargin = menuPadding;
        
        // Add buttons for each volume option
        int addedCount = 0;
        for (int[] option : volumeOptions) {
            int targetState = option[0];
            int iconRes = option[1];
            
            // Skip current state
            if (targetState == volumeState) {
                continue;
            }
            
            // Create button
            FrameLayout optionButton = createVolumeMenuButton(context, iconRes, buttonSize, menuPadding);
            // volumeState is set before playVolumeFeedback runs, so the feedback matches the newly
            // chosen state. Choosing VIBRATE vibrates, and choosing MUTE stays silent.
            optionButton.setOnClickListener(v -> {
                popup.dismiss();
                volumeState = targetState;
                updateVolumeIcon();
                saveVolumeState();
                playVolumeFeedback(volumeState);
                if (onVolumeStateChangeListener != null) {
                    onVolumeStateChangeListener.onVolumeStateChanged(volumeState);
                }
            });
            
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(buttonSize, buttonSize);
            // Only the second and later buttons get a top margin, so the spacing falls between
            // buttons and not above the first one.
            if (addedCount > 0) {
                buttonParams.setMargins(0, buttonMargin, 0, 0);
            }
            menuLayout.addView(optionButton, buttonParams);
            addedCount++;
        }
        
        // Calculate position - show below volume button
        menuLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = menuLayout.getMeasuredWidth();
        int popupHeight = menuLayout.getMeasuredHeight();
        
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // For an anchor at x=100 that is 96 px wide, the centre is 148. A popup 120 px wide is
        // then placed at x=88, 4 dp below the anchor's bottom edge.
        int anchorCenterX = location[0] + anchor.getWidth() / 2;
        int anchorBottomY = location[1] + anchor.getHeight();
        
        // Position below the volume button
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, 
            anchorCenterX - popupWidth / 2, 
            anchorBottomY + (int)(4 * density));
    }
    
    /**
     * Like createCircularButton but without the "icon" tag. It mutates the drawable before tinting
     * so the tint stays on this copy and not on state shared by other drawables from the same
     * resource.
     */
    private FrameLayout createVolumeMenuButton(Context context, int iconRes, int size, int padding) {
        FrameLayout button = new FrameLayout(context);
        button.setBackgroundResource(R.drawable.circular_button_bg);
        
        // Create icon
        ImageView icon = new ImageView(context);
        Drawable drawable = ContextCompat.getDrawable(context, iconRes);
        if (drawable != null) {
            drawable = drawable.mutate();
            drawable.setTint(COLOR_ICON);
            icon.setImageDrawable(drawable);
        }
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        iconParams.setMargins(padding, padding, padding, padding);
        button.addView(icon, iconParams);
        
        return button;
    }
    
    /**
     * Starts GONE; only updateCompletionButtonsVisibility shows it. The tooltip popup is prepared
     * here so that showShareTooltip can reuse it.
     */
    private void createShareButton(Context context) {
        shareButton = createCircularButton(context, R.drawable.ic_share);
        shareButton.setVisibility(View.GONE); // Hidden until completed
        shareButton.setOnClickListener(new ClickDispatcher(this, 0));
        
        LayoutParams params = new LayoutParams(buttonSize, buttonSize);
        params.setMarginEnd(buttonMargin);
        addView(shareButton, params);
        
        // Create share tooltip popup
        createShareTooltipPopup(context);
    }
    
    /**
     * The eraser and paint buttons are stacked in one FrameLayout so they occupy a single slot,
     * and the visibility logic keeps at most one of them VISIBLE.
     */
    private void createEraserButton(Context context) {
        // Create a container for eraser/paint buttons (they overlap)
        FrameLayout container = new FrameLayout(context);
        
        eraserButton = createCircularButton(context, R.drawable.ic_eraser);
        eraserButton.setVisibility(View.GONE); // Hidden until completed
        eraserButton.setOnClickListener(new ClickDispatcher(this, 1));
        
        FrameLayout.LayoutParams eraserParams = new FrameLayout.LayoutParams(buttonSize, buttonSize);
        container.addView(eraserButton, eraserParams);
        
        // Add the container to the menu bar (paint button will be at same position)
        LayoutParams containerParams = new LayoutParams(buttonSize, buttonSize);
        addView(container, containerParams);
    }
    
    private void createPaintButton(Context context) {
        // Paint button is added after eraser, at same position
        paintButton = createCircularButton(context, R.drawable.ic_brush);
        paintButton.setVisibility(View.GONE); // Hidden until completed
        paintButton.setOnClickListener(new ClickDispatcher(this, 3));
        
        // Paint button is at the same position as eraser
        // Find the container (FrameLayout) that holds eraser and add paint to it
        if (eraserButton != null && eraserButton.getParent() instanceof FrameLayout) {
            FrameLayout container = (FrameLayout) eraserButton.getParent();
            FrameLayout.LayoutParams paintParams = new FrameLayout.LayoutParams(buttonSize, buttonSize);
            container.addView(paintButton, paintParams);
        }
    }
    
    /**
     * Wraps the indicator in a clickable container and puts a weighted spacer before it.
     */
    private void createProgressIndicator(Context context) {
        // Container for progress indicator (circular)
        progressContainer = new FrameLayout(context);
        progressIndicator = new ProgressIndicatorView(context);
        
        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(buttonSize, buttonSize);
        progressParams.gravity = Gravity.CENTER;
        progressContainer.addView(progressIndicator, progressParams);
        
        // Make it clickable
        progressContainer.setOnClickListener(new ClickDispatcher(this, 2));
        
        // Add spacer to push progress to right
        View spacer = new View(context);
        // Zero width with weight 1 makes the spacer take all leftover width in the horizontal row,
        // so the progress container sits against the end edge.
        LayoutParams spacerParams = new LayoutParams(0, 0, 1.0f);
        addView(spacer, spacerParams);
        
        LayoutParams containerParams = new LayoutParams(buttonSize, buttonSize);
        addView(progressContainer, containerParams);
    }
    
    /**
     * Takes the menu explicitly instead of using this, so it can be invoked from a static context
     * with the menu and the clicked view. The press animation runs whether or not a listener is
     * set.
     */
    public static void onBackButtonClick(TopMenuView menu, View v) {
        menu.animateButtonPress(v);
        if (menu.onBackClickListener != null) {
            menu.onBackClickListener.onBackClick();
        }
    }
    
    /**
     * Opens the popup anchored on the pressed view; the state change itself happens when an option
     * in the popup is tapped.
     */
    public static void onVolumeButtonClick(TopMenuView menu, View v) {
        menu.animateButtonPress(v);
        menu.showVolumeMenu(v);
    }
    
    public static void onShareButtonClick(TopMenuView menu, View v) {
        menu.animateButtonPress(v);
        if (menu.onShareClickListener != null) {
            menu.onShareClickListener.onShareClick();
        }
    }
    
    /**
     * The toggle to the paint button happens even when no listener is set, and only after the
     * listener returns.
     */
    public static void onEraserButtonClick(TopMenuView menu, View v) {
        menu.animateButtonPress(v);
        if (menu.onEraserClickListener != null) {
            menu.onEraserClickListener.onEraserClick();
        }
        // Toggle: hide eraser, show paint
        menu.eraserButton.setVisibility(View.GONE);
        menu.paintButton.setVisibility(View.VISIBLE);
    }
    
    /**
     * Mirror of onEraserButtonClick: notifies the paint listener, then shows the eraser button in
     * the shared slot.
     */
    public static void onPaintButtonClick(TopMenuView menu, View v) {
        menu.animateButtonPress(v);
        if (menu.onPaintClickListener != null) {
            menu.onPaintClickListener.onPaintClick();
        }
        // Toggle: hide paint, show eraser
        menu.paintButton.setVisibility(View.GONE);
        menu.eraserButton.setVisibility(View.VISIBLE);
    }
    
    /**
     * Bounces the percentage label and reports the current clamped percent and completion flag to
     * the listener.
     */
    public static void onProgressButtonClick(TopMenuView menu, View v) {
        menu.animateButtonPress(v);
        menu.progressIndicator.playClickFeedback();
        if (menu.onProgressClickListener != null) {
            menu.onProgressClickListener.onProgressClick(menu.progressPercent, menu.isCompleted);
        }
    }
    
    /**
     * Produces the standard 48 dp circular button. The "icon" tag is what updateVolumeIcon
     * searches for when swapping the volume icon. The icon is inset by iconPadding on all sides,
     * so at 48 dp it is drawn within a 24 dp square.
     */
    private FrameLayout createCircularButton(Context context, int iconRes) {
        FrameLayout button = new FrameLayout(context);
        
        // Create circular drawable
        button.setBackgroundResource(R.drawable.circular_button_bg);
        
        // Create icon
        ImageView icon = new ImageView(context);
        icon.setTag("icon"); // Tag to find it later for tinting
        Drawable drawable = ContextCompat.getDrawable(context, iconRes);
        if (drawable != null) {
            drawable.setTint(COLOR_ICON);
            icon.setImageDrawable(drawable);
        }
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        iconParams.setMargins(iconPadding, iconPadding, iconPadding, iconPadding);
        button.addView(icon, iconParams);
        
        // Flat button, no shadow
        button.setElevation(0f);
        
        return button;
    }
    
    /**
     * Plays a 50 ms shrink to 90% around the centre, then starts a 100 ms return to full size when
     * the first animation ends. These are view animations, so they change only how the button is
     * drawn, not its layout bounds or touch area.
     */
    private void animateButtonPress(View button) {
        ScaleAnimation scaleDown = new ScaleAnimation(
            1.0f, 0.9f, 1.0f, 0.9f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        );
        scaleDown.setDuration(50);
        
        ScaleAnimation scaleUp = new ScaleAnimation(
            0.9f, 1.0f, 0.9f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        );
        scaleUp.setDuration(100);
        
        scaleDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                button.startAnimation(scaleUp);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        
        button.startAnimation(scaleDown);
    }
    
    /**
     * Any stored value outside the four states falls back to the ON icon, while volumeState itself
     * keeps the odd value.
     */
    private int getVolumeIconResource() {
        switch (volumeState) {
            case VOLUME_ON:
                return R.drawable.ic_volume_up;
            case VOLUME_MUSIC:
                return R.drawable.ic_volume_music;
            case VOLUME_VIBRATE:
                return R.drawable.ic_volume_vibrate;
            case VOLUME_MUTE:
                return R.drawable.ic_volume_mute;
            default:
                return R.drawable.ic_volume_up;
        }
    }
    
    /**
     * Replaces the drawable on the ImageView tagged "icon" inside the volume button; if the tag is
     * not found, the icon stays as it was.
     */
    private void updateVolumeIcon() {
        // Find the icon ImageView in volume button and update it
        ImageView icon = volumeButton.findViewWithTag("icon");
        if (icon != null) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), getVolumeIconResource());
            if (drawable != null) {
                // Set tint color (black icons on white background)
                drawable.setTint(COLOR_ICON);
                icon.setImageDrawable(drawable);
            }
        }
    }
    
    /**
     * Returns VOLUME_ON when nothing has been saved yet.
     */
    private void loadVolumeState() {
        SharedPreferences prefs = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        volumeState = prefs.getInt(PREF_VOLUME_STATE, VOLUME_ON);
    }
    
    private void saveVolumeState() {
        SharedPreferences prefs = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // apply() writes to memory at once and to disk in the background, so a read right after
        // this call already sees the new value.
        prefs.edit().putInt(PREF_VOLUME_STATE, volumeState).apply();
    }
    
    /**
     * Play volume feedback based on current volume state.
     * ON, MUSIC: plays button_124476 sound
     * VIBRATE: vibrates device
     * MUTE: silent
     */
    private void playVolumeFeedback(int state) {
        // Uses the state passed in, not the field. ON and MUSIC share the same sound, and MUTE
        // does nothing.
        switch (state) {
            case VOLUME_ON:
            case VOLUME_MUSIC:
                // Play button_124476 sound
                if (soundPool != null && soundLoaded && volumeOnSoundId != -1) {
                    soundPool.play(volumeOnSoundId, 0.5f, 0.5f, 1, 0, 1.0f);
                }
                break;
            case VOLUME_VIBRATE:
                // Vibrate device
                if (vibrator != null) {
                    // From API 26 the effect comes from VibrationPatterns.getClickEffect(); older
                    // devices use a plain duration in milliseconds.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationPatterns.getClickEffect());
                    } else {
                        vibrator.vibrate(50); // 50ms vibration for older versions
                    }
                }
                break;
            case VOLUME_MUTE:
                // Silent - no feedback
                break;
        }
    }
    
    /**
     * Clamps, derives completion from reaching 100, animates the indicator, and refreshes the
     * completion buttons only when completion flips.
     */
    public void setProgress(float percent) {
        boolean wasCompleted = isCompleted;
        
        // For example, 120 becomes 100 and marks the view complete, while -5 becomes 0.
        progressPercent = Math.max(0f, Math.min(100f, percent));
        isCompleted = progressPercent >= 100f;
        
        progressIndicator.setProgress(progressPercent, isCompleted);
        
        // Update button visibility if completion state changed
        if (wasCompleted != isCompleted) {
            updateCompletionButtonsVisibility();
        }
    }
    
    /**
     * Sets the completed state.
     */
    public void setCompleted(boolean completed) {
        // Passing false keeps the current percent. For example, at 100 the view stays at 100% but
        // draws the sector and label again, because the indicator's completion flag is now false.
        boolean wasCompleted = isCompleted;
        isCompleted = completed;
        if (completed) {
            progressPercent = 100f;
        }
        progressIndicator.setProgress(progressPercent, completed);
        
        // Update button visibility if completion state changed
        if (wasCompleted != isCompleted) {
            updateCompletionButtonsVisibility();
        }
    }
    
    /**
     * Sets the hasCompletedOnce flag.
     */
    public void setHasCompletedOnce(boolean completedOnce) {
        // Always refreshes visibility. Passing false while isCompleted is true has no lasting
        // effect, because the refresh sets hasCompletedOnce back to true.
        this.hasCompletedOnce = completedOnce;
        updateCompletionButtonsVisibility();
    }
    
    public float getProgressPercent() {
        return progressPercent;
    }
    
    /**
     * Sets progress immediately without animation.
     */
    public void resetProgressImmediate(float targetPercent) {
        // Jumps without animation and without clamping. The completion flags and button visibility
        // are left unchanged.
        progressPercent = targetPercent;
        progressIndicator.setCurrentProgressImmediate(progressPercent);
    }
    
    /**
     * Animates progress from current value to 100 over the specified duration,
     * then runs the callback.
     */
    public void animateProgressTo100(int durationMs, Runnable onComplete) {
        // The outer fields change only inside the callback, which the indicator runs only if its
        // animation finishes without being cancelled by a later progress call.
        progressIndicator.animateToComplete(durationMs, () -> {
            progressPercent = 100f;
            isCompleted = true;
            updateCompletionButtonsVisibility();
            if (onComplete != null) {
                onComplete.run();
            }
        });
    }
    
    /**
     * Multiplying by 100f before dividing avoids integer division. For example, 3 of 8 gives 37.5
     * and not 0. A total of zero or less reports 0 instead of dividing by zero.
     */
    public void setProgress(int current, int total) {
        if (total > 0) {
            setProgress((current * 100f) / total);
        } else {
            setProgress(0f);
        }
    }
    
    public int getVolumeState() {
        return volumeState;
    }
    
    /**
     * Updates the icon and saves the state, but plays no feedback and does not call
     * OnVolumeStateChangeListener, unlike a choice made in the popup.
     */
    public void setVolumeState(int state) {
        this.volumeState = state;
        updateVolumeIcon();
        saveVolumeState();
    }
    
    // Listeners
    public void setOnBackClickListener(OnBackClickListener listener) {
        this.onBackClickListener = listener;
    }
    
    public void setOnVolumeStateChangeListener(OnVolumeStateChangeListener listener) {
        this.onVolumeStateChangeListener = listener;
    }
    
    public void setOnShareClickListener(OnShareClickListener listener) {
        this.onShareClickListener = listener;
    }
    
    public void setOnProgressClickListener(OnProgressClickListener listener) {
        this.onProgressClickListener = listener;
    }
    
    public void setOnEraserClickListener(OnEraserClickListener listener) {
        this.onEraserClickListener = listener;
    }
    
    public void setOnPaintClickListener(OnPaintClickListener listener) {
        this.onPaintClickListener = listener;
    }
    
    /**
     * Updates visibility of completion buttons (share, paint, eraser).
     * Should be called when isCompleted or hasCompletedOnce changes.
     */
    private void updateCompletionButtonsVisibility() {
        // hasCompletedOnce stays true once set here
        // isCompleted may be false when resuming incomplete artwork
        if (isCompleted) {
            // Completion latches the flag here, so later progress below 100 keeps the completion
            // buttons on screen.
            hasCompletedOnce = true;
        }
        
        if (hasCompletedOnce) {
            shareButton.setVisibility(View.VISIBLE);
            // Eraser/Paint toggle based on fill progress:
            // - While painting (progressPercent > 0): eraser visible (can clear partial artwork)
            // - When empty (progressPercent == 0): paint visible
            if (progressPercent == 0f) {
                // Exactly 0% shows the paint button; any other value shows the eraser in the
                // shared slot. For example, at 0.5% the eraser is shown.
                eraserButton.setVisibility(View.GONE);
                paintButton.setVisibility(View.VISIBLE);
            } else {
                eraserButton.setVisibility(View.VISIBLE);
                paintButton.setVisibility(View.GONE);
            }
            // Show share tooltip when share button becomes visible
            showShareTooltip();
        } else {
            // Hides all three buttons and dismisses the tooltip when no completion has been
            // recorded.
            shareButton.setVisibility(View.GONE);
            eraserButton.setVisibility(View.GONE);
            paintButton.setVisibility(View.GONE);
            hideShareTooltip();
        }
    }
    
    /**
     * Creates the share button tooltip popup.
     */
    private void createShareTooltipPopup(Context context) {
        // Builds the tooltip once: white 12sp text on an arrow background, with 10 dp of top
        // padding. The popup starts transparent so that each reveal can fade it in.
        float density = getResources().getDisplayMetrics().density;
        
        // Create tooltip text view
        shareTooltip = new TextView(context);
        shareTooltip.setText(R.string.share_dialog_title);
        shareTooltip.setTextColor(COLOR_BACKGROUND);
        
        // Background with top arrow
        shareTooltip.setBackgroundResource(R.drawable.tooltip_with_arrow);
        shareTooltip.setTextSize(12);
        shareTooltip.setGravity(Gravity.CENTER);
        // Padding: top includes arrow space
        int padding = (int) (8 * density);
        int topPadding = (int) (10 * density);
        int bottomPadding = (int) (4 * density);
        shareTooltip.setPadding(padding, topPadding, padding, bottomPadding);
        
        // Create popup window
        shareTooltipPopup = new PopupWindow(context);
        shareTooltipPopup.setContentView(shareTooltip);
        shareTooltipPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        shareTooltipPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Non-focusable and non-touchable, so the tooltip never takes input and taps pass through
        // to what lies beneath it. A null popup background leaves only the TextView's own
        // background visible.
        shareTooltipPopup.setFocusable(false);
        shareTooltipPopup.setOutsideTouchable(false);
        shareTooltipPopup.setTouchable(false);
        shareTooltipPopup.setBackgroundDrawable(null);
        
        // Initialize with alpha 0 for fade-in animation
        shareTooltip.setAlpha(0f);
    }
    
    /**
     * Shows share tooltip with fade-in animation, waits 5 seconds, then fade-out.
     */
    private void showShareTooltip() {
        // Returns early if the tooltip is already showing or the share button is not visible.
        // Otherwise it posts the reveal to the share button's queue so that its location and size
        // are read after layout.
        if (shareTooltipPopup == null || shareTooltipPopup.isShowing() || shareButton.getVisibility() != View.VISIBLE) {
            return;
        }
        
        // Position tooltip 10dp below share button
        // Use post to ensure shareButton is laid out before getting location
        shareButton.post(new TopMenuRunnable(this, 1));
    }
    
    /**
     * Centres the tooltip under the share button and places it 10 dp below it. It fades in over
     * 500 ms after a 200 ms delay and posts the fade-out request 5 seconds later. Expects
     * shareButton to be laid out and visible, as showShareTooltip arranges.
     */
    public static void revealShareTooltip(TopMenuView menu) {
        float density = menu.getResources().getDisplayMetrics().density;
        
        // Measure tooltip to get actual width
        menu.shareTooltip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The measured width sets the x position. For example, with the button at x=200, 96 px
        // wide, and the tooltip 140 px wide, centeredX is 200 + 48 - 70 = 178.
        int tooltipWidth = menu.shareTooltip.getMeasuredWidth();
        
        int[] location = new int[2];
        menu.shareButton.getLocationOnScreen(location);
        int buttonX = location[0];
        int buttonY = location[1];
        
        // Get button width for centering
        int buttonWidth = menu.shareButton.getWidth();
        int buttonHeight = menu.shareButton.getHeight();
        
        // Calculate centered position: button center X - tooltip width / 2
        int centeredX = buttonX + (buttonWidth / 2) - (tooltipWidth / 2);
        
        // Calculate Y position: button bottom Y + 10dp offset
        int offsetY = (int) (10 * density);
        menu.shareTooltipPopup.showAtLocation(menu.shareButton, Gravity.NO_GRAVITY, centeredX, buttonY + buttonHeight + offsetY);
        
        // Fade in animation
        menu.shareTooltip.setAlpha(0f);
        menu.shareTooltip.animate()
            .alpha(1f)
            .setDuration(500)
            .setStartDelay(200)
            .start();
        
        // After 5 seconds, fade out
        menu.shareButton.postDelayed(new TopMenuRunnable(menu, 0), 5000);
    }
    
    /**
     * Does nothing when the tooltip has already been hidden. Otherwise it fades to transparent
     * over 300 ms and then runs the end action.
     */
    public static void fadeOutShareTooltip(TopMenuView menu) {
        if (menu.shareTooltipPopup != null && menu.shareTooltipPopup.isShowing()) {
            menu.shareTooltip.animate()
                .alpha(0f)
                .setDuration(300)
                .withEndAction(new TopMenuRunnable(menu, 2))
                .start();
        }
    }
    
    /**
     * Leaves alpha as it is; revealShareTooltip sets alpha back to 0 before each fade-in anyway.
     */
    public static void dismissShareTooltip(TopMenuView menu) {
        if (menu.shareTooltipPopup != null && menu.shareTooltipPopup.isShowing()) {
            menu.shareTooltipPopup.dismiss();
        }
    }
    
    /**
     * Hides share tooltip.
     */
    private void hideShareTooltip() {
        // Resets alpha along with dismissing, so the next reveal starts from transparent.
        if (shareTooltipPopup != null && shareTooltipPopup.isShowing()) {
            shareTooltipPopup.dismiss();
            shareTooltip.setAlpha(0f);
        }
    }
    
    // Interfaces
    public interface OnBackClickListener {
        void onBackClick();
    }
    
    public interface OnVolumeStateChangeListener {
        /**
         * Receives one of the VOLUME_ constants, and only when the user picks a state from the
         * popup.
         */
        void onVolumeStateChanged(int newState);
    }
    
    public interface OnShareClickListener {
        void onShareClick();
    }
    
    public interface OnProgressClickListener {
        /**
         * Receives the outer view's clamped percent and completion flag at the time of the click.
         */
        void onProgressClick(float progressPercent, boolean isCompleted);
    }
    
    public interface OnEraserClickListener {
        void onEraserClick();
    }
    
    public interface OnPaintClickListener {
        void onPaintClick();
    }
    
    /**
     * Custom view for progress indicator with circle border, fill, and text.
     */
    public class ProgressIndicatorView extends View {
        
        private static final int COLOR_TEXT = Color.WHITE;
        private static final int COLOR_TEXT_BG = 0xFFCC6600;
        
        /**
         * Paints and shapes are allocated once and reused by every onDraw call; only their colours
         * are changed between draws.
         */
        private Paint borderPaint;
        private Paint fillPaint;
        private Paint backgroundPaint; // Белый фон под заливкой
        private Paint checkmarkPaint;
        private Paint textPaint;
        private Paint textBgPaint;
        private RectF arcRect;
        private RectF textBgRect;
        private Path checkmarkPath;
        private float strokeWidth;
        private float density;
        
        // Animation
        private float currentProgress = 0f;
        /**
         * targetProgress is where the running animation is heading, while currentProgress is the
         * value actually drawn and is stepped by the animator updates.
         */
        private float targetProgress = 0f;
        /**
         * Chooses between the two drawing modes in onDraw and blocks the label bounce; it is set
         * directly by the calls below, independent of currentProgress.
         */
        private boolean isCompleted = false;
        private ValueAnimator progressAnimator;
        private ValueAnimator labelScaleAnimator;
        /**
         * Scale applied to the percentage label, animated by playClickFeedback and 1 when at rest.
         */
        private float labelScale = 1f;
        
        public ProgressIndicatorView(Context context) {
            super(context);
            initPaints();
        }
        
        /**
         * Sizes depend on density. At 2.0 the border stroke is 5 px, the check stroke 6 px and the
         * label text 22 px.
         */
        private void initPaints() {
            density = getResources().getDisplayMetrics().density;
            strokeWidth = 2.5f * density;
            
            // Border paint
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(strokeWidth);
            borderPaint.setColor(COLOR_PROGRESS_BORDER);
            
            // Fill paint
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(COLOR_PROGRESS_FILL);
            
            // Background paint (белый фон под заливкой)
            backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            backgroundPaint.setStyle(Paint.Style.FILL);
            backgroundPaint.setColor(Color.WHITE);
            
            // Checkmark paint (white)
            checkmarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            checkmarkPaint.setStyle(Paint.Style.STROKE);
            checkmarkPaint.setStrokeWidth(3.0f * density);
            checkmarkPaint.setColor(Color.WHITE);
            checkmarkPaint.setStrokeCap(Paint.Cap.ROUND);
            checkmarkPaint.setStrokeJoin(Paint.Join.ROUND);
            
            // Text paint
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(11 * density);
            textPaint.setColor(COLOR_TEXT);
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            
            // Text background paint (orange)
            textBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textBgPaint.setStyle(Paint.Style.FILL);
            textBgPaint.setColor(COLOR_TEXT_BG);
            
            arcRect = new RectF();
            textBgRect = new RectF();
            checkmarkPath = new Path();
        }
        
        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Half the stroke plus 2 px keeps the border inside the view. At 96 px and density 2.0
            // the inset is 4.5, so the rect spans 4.5 to 91.5.
            float inset = strokeWidth / 2 + 2; // Small inset for border
            arcRect.set(inset, inset, w - inset, h - inset);
        }
        
        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            
            float centerX = getWidth() / 2f;
            float centerY = getHeight() / 2f;
            // Uses the same inset as arcRect, so in a square view the sector and the circles share
            // one radius. For example, with a 96 px view, 48 - 2.5 - 2 = 43.5.
            float radius = Math.min(centerX, centerY) - strokeWidth / 2 - 2; // Inset for border
            
            if (isCompleted) {
                // Completed state: green fill + white checkmark
                Paint completedFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                completedFillPaint.setStyle(Paint.Style.FILL);
                completedFillPaint.setColor(getCompletedFillColor());
                canvas.drawCircle(centerX, centerY, radius, completedFillPaint);
                
                // borderPaint is shared by both branches, so each branch sets its colour before
                // drawing.
                borderPaint.setColor(getCompletedBorderColor());
                canvas.drawCircle(centerX, centerY, radius, borderPaint);
                
                // The check is scaled from half the circle's radius, so it grows and shrinks with
                // the view.
                drawCheckmark(canvas, centerX, centerY, radius * 0.5f);
            } else {
                // In-progress state: sector fill + border + percentage label
                // Сначала рисуем белый фон (для неактивной части)
                canvas.drawCircle(centerX, centerY, radius, backgroundPaint);
                
                // No sector is drawn at 0, which leaves only the white disc, the border and the
                // "0%" label.
                if (currentProgress > 0) {
                    // Sector fill (angle-based) - например 30% = 108 градусов
                    fillPaint.setColor(getProgressFillColor());
                    // Starting at -90 degrees puts 0% at the top, and the sweep runs clockwise.
                    // With useCenter set to true, the arc is closed to the centre as a pie wedge.
                    float sweepAngle = (currentProgress / 100f) * 360f;
                    canvas.drawArc(arcRect, -90f, sweepAngle, true, fillPaint);
                }
                
                borderPaint.setColor(getProgressBorderColor());
                canvas.drawCircle(centerX, centerY, radius, borderPaint);
                
                drawPercentageLabel(canvas, centerX, centerY);
            }
        }
        
        /**
         * With size s, the stroke runs from (cx - 0.5s, cy) down to (cx - 0.1s, cy + 0.4s), then
         * up to (cx + 0.5s, cy - 0.3s). For a 43.5 px radius, s is about 21.75 px.
         */
        private void drawCheckmark(Canvas canvas, float centerX, float centerY, float size) {
            checkmarkPath.reset();
            float halfSize = size * 0.5f;
            
            // Checkmark shape: left stroke + bottom-right stroke
            checkmarkPath.moveTo(centerX - halfSize, centerY);
            checkmarkPath.lineTo(centerX - size * 0.1f, centerY + size * 0.4f);
            checkmarkPath.lineTo(centerX + halfSize, centerY - size * 0.3f);
            
            canvas.drawPath(checkmarkPath, checkmarkPaint);
        }
        
        private void drawPercentageLabel(Canvas canvas, float centerX, float centerY) {
            // Math.round rounds halves up, so 37.5 shows as "38%". During animation the label
            // counts through intermediate values.
            String value = Math.round(currentProgress) + "%";
            
            // Calculate text bounds
            float textWidth = textPaint.measureText(value);
            float textHeight = textPaint.getTextSize();
            
            // Padding for the background
            float paddingHorizontal = 6 * density;
            float paddingVertical = 3 * density;
            
            // Label is centered in the circle
            float labelBaseCenterY = centerY;
            
            // Draw text background (rounded rectangle) with height padding symmetric top and bottom
            float bgLeft = centerX - textWidth / 2 - paddingHorizontal;
            float bgRight = centerX + textWidth / 2 + paddingHorizontal;
            // Shrink the background by 2dp at top and bottom
            float bgTop = labelBaseCenterY - textHeight / 2 - paddingVertical + 2 * density;
            float bgBottom = labelBaseCenterY + textHeight / 2 + paddingVertical - 2 * density;
            textBgRect.set(bgLeft, bgTop, bgRight, bgBottom);
            
            // Use rounded rectangle for background - corner radius should be half of height for perfect rounding
            float cornerRadius = (bgBottom - bgTop) / 2f;
            
            // Apply scale animation
            canvas.save();
            // Scaling about the label centre grows the pill and text in place. The baseline set
            // just below, at one third of the text height under the centre, roughly centres the
            // glyphs vertically.
            canvas.scale(labelScale, labelScale, centerX, labelBaseCenterY);
            
            // Draw background (orange)
            canvas.drawRoundRect(textBgRect, cornerRadius, cornerRadius, textBgPaint);
            
            // Center text vertically within background (text baseline adjustment)
            float textBaselineY = labelBaseCenterY + textHeight / 3;
            
            // Draw text (white, bold)
            canvas.drawText(value, centerX, textBaselineY, textPaint);
            
            // Undoes the label scale so it does not carry into later drawing on this canvas.
            canvas.restore();
        }
        
        /**
         * Sets progress with animation.
         */
        public void setProgress(float percent, boolean completed) {
            // The completion flag takes effect on the next draw, while the numeric value still
            // animates. The animator is always restarted, even when the target equals the current
            // value.
            this.targetProgress = percent;
            this.isCompleted = completed;
            
            // Cancel existing animation
            if (progressAnimator != null && progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
            
            // Animate progress change
            float startProgress = currentProgress;
            // Larger jumps animate more slowly. For example, 20→45 differs by 25 and takes 300 ms,
            // while 40→45 takes 100 ms.
            int duration = Math.abs(targetProgress - startProgress) > 10 ? 300 : 100;
            
            progressAnimator = ValueAnimator.ofFloat(startProgress, targetProgress);
            progressAnimator.setDuration(duration);
            progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            progressAnimator.addUpdateListener(new AnimatorUpdateDispatcher(this, 2));
            progressAnimator.start();
        }
        
        /**
         * Copies the animator's current value into the drawn progress and requests a redraw;
         * onDraw then reads currentProgress.
         */
        public static void forwardSetProgressUpdate(ProgressIndicatorView view, ValueAnimator animation) {
            view.currentProgress = (Float) animation.getAnimatedValue();
            view.invalidate();
        }
        
        /**
         * Plays click feedback animation on progress label.
         * Only works when not completed.
         */
        public void playClickFeedback() {
            // When complete, onDraw shows the check and not the label, so a bounce would not be
            // visible.
            if (isCompleted) {
                return;
            }
            
            // Cancel existing animation
            if (labelScaleAnimator != null && labelScaleAnimator.isRunning()) {
                labelScaleAnimator.cancel();
            }
            
            // Create scale animation: 1.0 => 1.15 => 1.0
            labelScaleAnimator = ValueAnimator.ofFloat(1f, 1.15f, 1f);
            labelScaleAnimator.setDuration(200);
            labelScaleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            labelScaleAnimator.addUpdateListener(new AnimatorUpdateDispatcher(this, 1));
            labelScaleAnimator.start();
        }
        
        /**
         * Same pattern as forwardSetProgressUpdate, but it drives labelScale.
         */
        public static void forwardClickFeedbackUpdate(ProgressIndicatorView view, ValueAnimator animation) {
            view.labelScale = (Float) animation.getAnimatedValue();
            view.invalidate();
        }
        
        /**
         * Sets progress immediately without animation.
         */
        public void setCurrentProgressImmediate(float percent) {
            // Cancel any running animation
            if (progressAnimator != null && progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
            
            // Set values immediately
            currentProgress = percent;
            // Aligning the target with the drawn value leaves nothing pending; isCompleted keeps
            // whatever value it already had.
            targetProgress = percent;
            
            // Redraw
            invalidate();
        }
        
        /**
         * Animates progress from current value to 100 over the specified duration,
         * then calls the completion callback.
         */
        public void animateToComplete(int durationMs, Runnable onComplete) {
            // The target is set before the cancel, so the new run starts from whatever value the
            // cancelled animation last drew.
            targetProgress = 100f;
            
            // Cancel existing animation
            if (progressAnimator != null && progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
            
            // Animate from current progress to 100%
            progressAnimator = ValueAnimator.ofFloat(currentProgress, 100f);
            // A linear interpolator keeps the fill rate steady over the caller's duration; a start
            // already at 100 just waits out that duration before finishing.
            progressAnimator.setDuration(durationMs);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.addUpdateListener(new AnimatorUpdateDispatcher(this, 0));
            // Animator also delivers onAnimationEnd after cancel(). Only a run that finishes sets
            // isCompleted and invokes onComplete; when a later setProgress,
            // setCurrentProgressImmediate or animateToComplete cancels it, the newer value stands.
            progressAnimator.addListener(new AnimatorListenerAdapter() {
                // Each listener belongs to one animator instance, so the flag only records whether
                // this particular run was cancelled.
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (cancelled) {
                        return;
                    }
                    // The completed look appears only when the run finishes normally; the outer
                    // view's callback then updates its own state.
                    isCompleted = true;
                    invalidate();
                    // Call completion callback
                    if (onComplete != null) {
                        onComplete.run();
                    }
                }
            });
            progressAnimator.start();
        }
        
        /**
         * The run to 100 draws its values as any progress change does.
         */
        public static void forwardCompleteUpdate(ProgressIndicatorView view, ValueAnimator animation) {
            // Shares the same update path as ordinary progress changes, so the run to 100 moves
            // currentProgress and redraws in the same way.
            forwardSetProgressUpdate(view, animation);
        }
    }
}
