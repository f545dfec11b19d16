// Stand-in for an obfuscated support-library activity base class: a plain android.app.Activity.
package e;

import android.app.Activity;

public class j_2 extends Activity {
}
