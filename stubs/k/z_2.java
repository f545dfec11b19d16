// Stand-in for an obfuscated support-library image view: a plain android.widget.ImageView.
package k;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class z_2 extends ImageView {
    public z_2(Context context) {
        super(context);
    }

    public z_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
