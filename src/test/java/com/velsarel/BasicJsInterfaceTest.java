package com.velsarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class BasicJsInterfaceTest {

    private Activity activity;
    private BasicJsInterface page;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new BasicJsInterface(activity), "Android");
        // What a page's script reaches as window.Android.
        page = (BasicJsInterface) shadowOf(webView).getJavascriptInterface("Android");
    }

    @Test
    public void pageReachesEveryPublicMethodAndSavesItsJsonAcrossBridges() throws Exception {
        for (Method method : BasicJsInterface.class.getDeclaredMethods()) {
            assertTrue(method.getName(), method.isAnnotationPresent(JavascriptInterface.class));
        }
        assertEquals("{}", page.getJsonString());

        page.setJsonString("{\"level\":3,\n\"name\":\"a\"}");
        // Line breaks come back as a literal backslash-n, also through a new bridge.
        assertEquals("{\"level\":3,\\n\"name\":\"a\"}", new BasicJsInterface(activity).getJsonString());
        assertEquals(Build.VERSION.SDK_INT, page.apiLevel());
        assertEquals("com.example.colorapp", page.getPackageName());
    }

    @Test
    public void stringsGivesTheAppTextOrTheNameWithSpaces() {
        assertEquals("Color by Number", page.strings("app_name"));
        assertEquals("color all", page.strings("color_all"));
    }

    @Test(expected = ClassCastException.class)
    public void stringsNeedsAnActivity() {
        new BasicJsInterface(activity.getApplicationContext()).strings("app_name");
    }
}
