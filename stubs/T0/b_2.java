// Stand-in for the banner-ad SDK: the banner's load listener.
package T0;

public abstract class b_2 {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(k_2 error) {
    }
}
