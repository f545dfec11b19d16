/*
 * Holds one MenuGridActivity reference, set at construction and never changed.
 */
package com.velsarel;

public final class MenuGridHolder {
    public final MenuGridActivity activity;

    public MenuGridHolder(MenuGridActivity activity) {
        this.activity = activity;
    }
}
