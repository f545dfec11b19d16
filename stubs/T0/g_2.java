// Stand-in for the banner-ad SDK: a banner size, as wide as asked and 50 dp high.
package T0;

import android.content.Context;

public class g_2 {
    public final int widthDp;
    public final int heightDp;

    private g_2(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public static g_2 a(Context context, int widthDp) {
        return new g_2(widthDp, 50);
    }
}
