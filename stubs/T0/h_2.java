// Stand-in for the banner-ad SDK: the banner view. There is no ad server here, so every load
// reports a failure to the listener.
package T0;

import android.content.Context;
import android.view.View;

public class h_2 extends View {
    private g_2 adSize;
    private String adUnitId;
    private b_2 listener;

    public h_2(Context context) {
        super(context);
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    /** Loads a banner for the request: with no ad server the load fails. */
    public void b(f request) {
        if (listener != null) {
            listener.onAdFailedToLoad(new k_2("No ad server for " + adUnitId));
        }
    }

    /** Pause. */
    public void c() {
    }

    /** Resume. */
    public void d() {
    }

    /** Destroy. */
    public void a() {
        listener = null;
    }
}
