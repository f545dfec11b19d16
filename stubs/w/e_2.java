// Stand-in for obfuscated support-library layout params: plain margin layout params.
package w;

import android.view.ViewGroup;

public class e_2 extends ViewGroup.MarginLayoutParams {
    public e_2(int width, int height) {
        super(width, height);
    }
}
