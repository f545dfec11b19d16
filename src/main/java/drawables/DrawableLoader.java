package drawables;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Loads a drawable resource.
 */
public final class DrawableLoader {
    private DrawableLoader() {}

    /**
     * The drawable, or null when the resource can't be had.
     */
    public static Drawable load(Context context, int resId) {
        try {
            return context.getDrawable(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
