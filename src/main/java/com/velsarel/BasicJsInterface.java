/*
 * Exposes device and app facts to a WebView's JavaScript through @JavascriptInterface methods,
 * most of them reading from the Context given at construction. getJsonString and setJsonString
 * share one stored string under the "data" key of the private "app" preferences file, so text
 * saved by one is what the other returns. Lookups fall back to defaults rather than failing.
 */
package com.velsarel;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.webkit.JavascriptInterface;

import java.util.Locale;

public class BasicJsInterface {

    public Context currentContext;

    public BasicJsInterface(Context context) {
        this.currentContext = context;
    }

    @JavascriptInterface
    public int apiLevel() {
        return android.os.Build.VERSION.SDK_INT;
    }

    @JavascriptInterface
    public String getDeviceLanguage() {
        return Locale.getDefault().getLanguage();
    }

    @JavascriptInterface
    public String getJsonString() {

        try {

            // setJsonString writes the same file and key, so the two
            // methods must keep "app" and "data" in step.
            final SharedPreferences prefs = currentContext.getApplicationContext()
                    .getSharedPreferences("app", Context.MODE_PRIVATE); /** Creates a SharedPreferences file named "app" */
            // Returns "{}" before anything is saved, so the page gets an empty JSON object instead
            // of null.
            return prefs.getString("data", "{}");

        } catch (Exception e) {

            e.printStackTrace();
            return "{}";
        }
    }

    @JavascriptInterface
    public String getPackageName() {
        return currentContext.getPackageName();
    }

    @JavascriptInterface
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) currentContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and a network that is still
        // connecting also counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @JavascriptInterface
    public boolean isNightMode() {
        if( currentContext == null ) return false;
        // uiMode packs several fields, so masking keeps only the night bits before comparing.
        return ( currentContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK ) == Configuration.UI_MODE_NIGHT_YES ;
    }

    @JavascriptInterface
    public void setJsonString(String data) {

        final SharedPreferences prefs = currentContext.getApplicationContext()
                .getSharedPreferences("app", Context.MODE_PRIVATE); /** Creates a SharedPreferences file named "app" */

        final SharedPreferences.Editor editor = prefs.edit(); /** Instantiates an editor to write to the SharedPreference file */
        data = data.replace("\n", "\\n"); /** Replace all line breaks to \n */
        editor.putString("data", data); /** Puts it to SharedPreferences */
        // apply writes to disk in the background, but the in-memory copy updates at once, so a
        // following getJsonString already sees the new value.
        editor.apply();
    }

    @JavascriptInterface
    public String strings(String resourceString)
    {
        Context ctx = currentContext;
        // The context must be an Activity, and this cast sits outside the try, so any other
        // Context type throws to the caller.
        Activity activity = (Activity) ctx;

        try {
            String packageName = ctx.getPackageName();
            int resId = activity.getResources().getIdentifier(resourceString, "string", packageName);
            // getIdentifier returns 0 when no string resource has that name.
            if(0 != resId)
                return activity.getResources().getString(resId);
        } catch(Exception ex) { ex.printStackTrace(); }

        // For example, "high_score" with no matching resource becomes "high score".
        return resourceString.replaceAll("_", " ");
    }
}
