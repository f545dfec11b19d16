// Stand-in for the banner-ad SDK: the ad request builder.
package T0;

public class e_2 {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }
}
