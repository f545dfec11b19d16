// Stand-in for the banner-ad SDK: an ad request.
package T0;

public class f {
    public final e_2 builder;

    public f(e_2 builder) {
        this.builder = builder;
    }
}
