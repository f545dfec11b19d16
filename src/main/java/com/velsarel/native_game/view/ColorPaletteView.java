package com.velsarel.native_game.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsarel.AppResources;
import com.velsarel.native_game.model.MenuColor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Custom view that displays a horizontal scrollable palette of colors.
 * Each color shows its number and highlights when selected.
 */
public class ColorPaletteView extends HorizontalScrollView {
    
    /**
     * Invoked on every selection: taps, selectColor(), and the automatic selection of index 0 each
     * time setColors() builds a non-empty palette.
     */
    public interface OnColorSelectedListener {
        void onColorSelected(int colorNumber, String colorValue);
    }
    
    private LinearLayout container;
    private List<MenuColor> colors;
    private List<View> colorButtons;
    /**
     * Set only by selectColorByIndex(). setColors() with a shorter or empty list leaves it
     * unchanged, so the getters bounds-check it.
     */
    private int selectedIndex = 0;
    private OnColorSelectedListener onColorSelectedListener;
    private int buttonSize = 60; // Default 60dp, will be converted to pixels
    private int buttonMargin = 12; // Default 12dp, will be converted to pixels
    /**
     * Holds color numbers, not palette indexes. setColors() and resetCompletedColors() clear it.
     */
    private Set<Integer> completedColors; // Track completed color numbers
    
    // Colors
    private static final int COLOR_SELECTED_BORDER = 0xFF1F1F1F; // Dark border
    private static final int COLOR_WHITE_BORDER = Color.WHITE; // White border for clean look
    private static final int COLOR_CHECK_BACKGROUND = Color.argb(200, 76, 175, 80); // Green background
    
    // Border widths
    private int selectedBorderWidth = 4;
    private int whiteBorderWidth = 3;
    
    public ColorPaletteView(Context context) {
        super(context);
        init(context);
    }
    
    public ColorPaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    public ColorPaletteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    
    /**
     * Sizes are converted from dp to whole pixels, truncating. At density 2.0 this gives a 120 px
     * button, 24 px margin, 8 px selected ring and 6 px white stroke.
     */
    private void init(Context context) {
        setHorizontalScrollBarEnabled(false);
        // Stretches the container to at least the view's width so a short palette still fills the
        // strip.
        setFillViewport(true);
        
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(android.view.Gravity.CENTER_VERTICAL); // Center vertically for big circles
        addView(container);
        
        colorButtons = new ArrayList<>();
        completedColors = new HashSet<>();
        
        // Convert dp to pixels
        float density = getResources().getDisplayMetrics().density;
        buttonSize = (int)(60 * density); // 60dp button size
        buttonMargin = (int)(12 * density); // 12dp margin
        selectedBorderWidth = (int)(4 * density); // Thicker border for selected
        whiteBorderWidth = (int)(3 * density); // 3dp white border
        container.setPadding(buttonMargin, buttonMargin, buttonMargin, buttonMargin);
    }
    
    /**
     * The list is kept by reference, not copied. Set the listener first if it should receive the
     * default selection of index 0 that buildColorButtons() makes.
     */
    public void setColors(List<MenuColor> colors) {
        this.colors = colors;
        completedColors.clear(); // Reset completed state when colors change
        buildColorButtons();
    }
    
    /**
     * Matches by color number, not index. Only the first match is used, and an unknown number does
     * nothing. performClick() runs the same listener as a tap, so the listener is notified.
     */
    public void selectColor(int colorNumber) {
        // Find the color by number and select it
        if (colors == null) return;
        
        for (int i = 0; i < colors.size(); i++) {
            if (colors.get(i).getNumber() == colorNumber) {
                // Only select if it exists
                if (i < colorButtons.size()) {
                    View button = colorButtons.get(i);
                    // Trigger the click to maintain consistency
                    button.performClick();
                    // Ensure the selected color is visible by scrolling to it
                    scrollToButton(button);
                }
                break;
            }
        }
    }
    
    /**
     * Posted so that button and container positions are read after layout. Example: left 500, view
     * width 300, button width 168 and container width 1000 give min(500 - 150 + 84, 700) = 434.
     */
    private void scrollToButton(View button) {
        // Center the button after layout, then pulse it
        post(() -> {
            int left = button.getLeft();
            int scrollX = getScrollX();
            int width = getWidth();
            int targetScrollX = Math.max(0, Math.min(left - width / 2 + button.getWidth() / 2,
                container.getWidth() - width));
            int right = button.getRight();
            // Animate the scroll only when the button is not fully visible
            if (left < scrollX || right > scrollX + width) {
                ValueAnimator animator = ValueAnimator.ofInt(scrollX, targetScrollX);
                animator.setDuration(600);
                animator.addUpdateListener(new AnimatorUpdateDispatcher(this, 3));
                animator.start();
            }
            // The pulse starts 300 ms after this runnable runs, whether or not a scroll started,
            // so it overlaps the 600 ms scroll.
            postDelayed(new DispatchRunnable(1, button), 300);
        });
    }
    
    /**
     * The completed set is updated even if no button has this number. colors must already be set,
     * because colors.size() is read here. Relies on colorButtons index i matching colors index i.
     */
    public void setColorCompleted(int colorNumber, boolean completed) {
        // Update the completed set
        if (completed) {
            completedColors.add(colorNumber);
        } else {
            completedColors.remove(colorNumber);
        }
        
        // Find the color button for this color number
        for (int i = 0; i < colors.size(); i++) {
            if (colors.get(i).getNumber() == colorNumber) {
                View button = colorButtons.get(i);
                if (button instanceof RelativeLayout) {
                    // Found by the tag set in createColorButton(). Renaming the tag in one place
                    // only would stop the checkmark from updating.
                    View checkmarkView = button.findViewWithTag("checkmark");
                    if (checkmarkView != null) {
                        checkmarkView.setVisibility(completed ? View.VISIBLE : View.GONE);
                        
                        // Animate checkmark when showing
                        if (completed) {
                            animateCheckmark(checkmarkView);
                        }
                    }
                }
                break;
            }
        }
    }
    
    private void animateCheckmark(View checkmark) {
        ScaleAnimation scaleUp = new ScaleAnimation(
            0f, 1f, 0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        );
        scaleUp.setDuration(200);
        checkmark.startAnimation(scaleUp);
    }
    
    /**
     * Hides checkmarks without animation. Selection and colors are left as they are.
     */
    public void resetCompletedColors() {
        // Clear all completed states
        completedColors.clear();
        
        // Update UI to reflect cleared state
        for (View button : colorButtons) {
            if (button instanceof RelativeLayout) {
                // Hide checkmark
                View checkmarkView = button.findViewWithTag("checkmark");
                if (checkmarkView != null) {
                    checkmarkView.setVisibility(View.GONE);
                }
            }
        }
    }
    
    /**
     * Rebuilds views so that colorButtons.get(i) always belongs to colors.get(i). Selection and
     * completion lookups depend on this. A null or empty list leaves the strip empty with no
     * selection and no callback.
     */
    private void buildColorButtons() {
        container.removeAllViews();
        colorButtons.clear();
        
        if (colors == null || colors.isEmpty()) {
            return;
        }
        
        Context context = getContext();
        
        for (int i = 0; i < colors.size(); i++) {
            MenuColor color = colors.get(i);
            View button = createColorButton(context, color, i);
            colorButtons.add(button);
            container.addView(button);
        }
        
        // Select first color by default
        if (!colorButtons.isEmpty()) {
            selectColorByIndex(0);
        }
    }
    
    /**
     * Child order matters: the circle must be child 0 because updateButtonSelection() reads
     * getChildAt(0). The checkmark is added last so it draws on top. At density 2.0 the cell is
     * 120 + 2 * 24 = 168 px square.
     */
    private View createColorButton(Context context, MenuColor color, int index) {
        // Create a container for the color circle, number text, and checkmark
        RelativeLayout container = new RelativeLayout(context);
        
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
            buttonSize + (buttonMargin * 2), // Button plus margin on both sides
            buttonSize + (buttonMargin * 2)
        );
        container.setLayoutParams(containerParams);
        
        // Create the color circle
        View colorCircle = new View(context);
        RelativeLayout.LayoutParams circleParams = new RelativeLayout.LayoutParams(
            buttonSize,
            buttonSize
        );
        circleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        colorCircle.setLayoutParams(circleParams);
        
        // Create the background drawable for the color
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(color.getColorInt());
        
        colorCircle.setBackground(bg);
        
        // Create number text
        TextView numberText = new TextView(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
            buttonSize,
            buttonSize
        );
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        numberText.setLayoutParams(textParams);
        numberText.setText(String.valueOf(color.getNumber()));
        
        // Set text color based on background darkness
        int textColor = getContrastColor(color.getColorInt());
        numberText.setTextColor(textColor);
        numberText.setTextSize(18);
        numberText.setGravity(android.view.Gravity.CENTER);
        
        // Create checkmark overlay (hidden by default)
        ImageView checkmarkView = new ImageView(context);
        RelativeLayout.LayoutParams checkParams = new RelativeLayout.LayoutParams(
            buttonSize / 3,
            buttonSize / 3
        );
        checkParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        checkParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Positions the badge against the cell's corner, not the circle's. For a 120 px button:
        // 120 / 10 + 5 = 17 px.
        int checkMargin = buttonSize / 10 + 5; // Proportional margin
        checkParams.setMargins(0, checkMargin, checkMargin, 0);
        checkmarkView.setLayoutParams(checkParams);
        checkmarkView.setImageResource(AppResources.mipmap.ic_done_white_24dp);
        checkmarkView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        checkmarkView.setVisibility(View.GONE);
        checkmarkView.setTag("checkmark");
        
        // Add green circle background for checkmark
        GradientDrawable checkBg = new GradientDrawable();
        checkBg.setShape(GradientDrawable.OVAL);
        checkBg.setColor(Color.rgb(76, 175, 80)); // Green
        checkmarkView.setBackground(checkBg);
        
        // Pad the checkmark icon inside its circle
        int padding = checkParams.width / 5;
        checkmarkView.setPadding(padding, padding, padding, padding);
        
        // Add views to container
        container.addView(colorCircle);
        container.addView(numberText);
        container.addView(checkmarkView);
        
        // Store the button index in the tag for later retrieval
        container.setTag(index);
        
        // Add click listener on the main container
        container.setOnClickListener(new ClickDispatcher(this, 6));
        
        return container;
    }
    
    /**
     * Calculate contrasting text color for optimal readability
     */
    private int getContrastColor(int backgroundColor) {
        // Calculate luminance using standard formula
        double luminance = (0.299 * Color.red(backgroundColor) + 
                          0.587 * Color.green(backgroundColor) + 
                          0.114 * Color.blue(backgroundColor)) / 255;
        
        // Return white for dark backgrounds, black for light backgrounds
        return luminance > 0.5 ? Color.BLACK : Color.WHITE;
    }
    
    /**
     * Package-private so ClickDispatcher can call it. Out-of-range indexes are ignored.
     * Reselecting the current index still animates, scrolls and notifies the listener.
     */
    void selectColorByIndex(int index) {
        if (colors == null || index < 0 || index >= colors.size()) {
            return;
        }
        
        // Update borders
        for (int i = 0; i < colorButtons.size(); i++) {
            View button = colorButtons.get(i);
            boolean isSelected = (i == index);
            updateButtonSelection(button, isSelected, colors.get(i));
        }
        
        selectedIndex = index;
        MenuColor selectedColor = colors.get(index);
        
        // Animate selected button
        animateSelection(colorButtons.get(index));
        
        // Scroll to selected color
        scrollToColor(index);
        
        // Notify listener
        if (onColorSelectedListener != null) {
            onColorSelectedListener.onColorSelected(selectedColor.getNumber(), selectedColor.getColor());
        }
    }
    
    /**
     * Replaces the background built in createColorButton() with one that has the white stroke,
     * plus the dark ring when selected.
     */
    private void updateButtonSelection(View button, boolean isSelected, MenuColor color) {
        if (button instanceof RelativeLayout) {
            RelativeLayout container = (RelativeLayout) button;
            
            View colorCircle = container.getChildAt(0);
            
            // Create the color fill drawable
            GradientDrawable colorFill = new GradientDrawable();
            colorFill.setShape(GradientDrawable.OVAL);
            colorFill.setColor(color.getColorInt());
            colorFill.setStroke(whiteBorderWidth, COLOR_WHITE_BORDER); // Add white border
            
            if (isSelected) {
                // Create a second drawable for black border (outer ring)
                GradientDrawable blackBorder = new GradientDrawable();
                blackBorder.setShape(GradientDrawable.OVAL);
                blackBorder.setColor(Color.TRANSPARENT); // No fill for the outer ring
                blackBorder.setStroke(selectedBorderWidth, COLOR_SELECTED_BORDER);
                
                // Combine the color fill with the black border
                android.graphics.drawable.LayerDrawable layerDrawable = 
                    new android.graphics.drawable.LayerDrawable(new android.graphics.drawable.Drawable[]{
                        colorFill,
                        blackBorder
                    });
                
                // Inset the color fill so the black border sits outside it
                // The fill shrinks by the ring width on every side so the ring is drawn outside
                // it. At density 2.0 a 120 px circle keeps a 104 px fill inside an 8 px ring.
                layerDrawable.setLayerInset(0, selectedBorderWidth, selectedBorderWidth,
                        selectedBorderWidth, selectedBorderWidth); // Color fill
                layerDrawable.setLayerInset(1, 0, 0, 0, 0); // Black border (full size)
                
                colorCircle.setBackground(layerDrawable);
                // setElevation takes pixels, so these values are not scaled by density.
                button.setElevation(8);
            } else {
                colorCircle.setBackground(colorFill);
                button.setElevation(2);
            }
        }
    }
    
    private void scrollToColor(int index) {
        if (index >= 0 && index < colorButtons.size()) {
            View button = colorButtons.get(index);
            // Centers the button. smoothScrollTo keeps the result inside the scrollable range, so
            // a negative value near the start just scrolls to 0.
            int scrollX = button.getLeft() - (getWidth() - button.getWidth()) / 2;
            smoothScrollTo(scrollX, 0);
        }
    }
    
    /**
     * Quick bump: 100 ms up to 115%, then the down animation, which also carries its own 100 ms
     * start offset.
     */
    private void animateSelection(View button) {
        // Scale animation for selected button
        ScaleAnimation scaleUp = new ScaleAnimation(
            1.0f, 1.15f, 1.0f, 1.15f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        );
        scaleUp.setDuration(100);
        
        // Scale back down animation
        ScaleAnimation scaleDown = new ScaleAnimation(
            1.15f, 1.0f, 1.15f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        );
        scaleDown.setDuration(100);
        scaleDown.setStartOffset(100); // Start after scale up
        
        // Chain the animations
        button.startAnimation(scaleUp);
        // Attaching the listener after startAnimation still works because the animation cannot end
        // before this call returns on the UI thread.
        scaleUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            
            @Override
            public void onAnimationEnd(Animation animation) {
                button.startAnimation(scaleDown);
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }
    
    public int getSelectedColorNumber() {
        if (colors != null && selectedIndex >= 0 && selectedIndex < colors.size()) {
            return colors.get(selectedIndex).getNumber();
        }
        // Returned when no colors are set or the index is out of range, whether or not a color
        // numbered 1 exists.
        return 1; // Default to first color
    }
    
    public String getSelectedColorValue() {
        if (colors != null && selectedIndex >= 0 && selectedIndex < colors.size()) {
            return colors.get(selectedIndex).getColor();
        }
        // Empty when nothing can be selected.
        return "";
    }
    
    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.onColorSelectedListener = listener;
    }
}
