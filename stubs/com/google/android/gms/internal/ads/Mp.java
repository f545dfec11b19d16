// Stand-in for the string joins that the app reaches through an obfuscated class of the ad SDK.
package com.google.android.gms.internal.ads;

public final class Mp {
    private Mp() {}

    /** Joins the two parts as they are: s("data/", id) is a puzzle's asset path. */
    public static String s(String first, String second) {
        return first + second;
    }

    /** Joins the two parts with an underscore: j(id, "user_moves") is a puzzle's moves file. */
    public static String j(String first, String second) {
        return first + "_" + second;
    }
}
