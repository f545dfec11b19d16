// Stand-in for the banner-ad SDK: a failed load, with its reason.
package T0;

public class k_2 {
    private final String message;

    public k_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
