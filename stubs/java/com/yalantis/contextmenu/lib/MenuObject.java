// Stand-in for Context-Menu.Android (com.yalantis.contextmenu.lib.MenuObject): one menu item, an icon (resource or
// drawable) and a title.
package com.yalantis.contextmenu.lib;

import android.graphics.drawable.Drawable;

public class MenuObject {
    private final String mTitle;
    private int mResource;
    private Drawable mDrawable;

    public MenuObject() {
        this("");
    }

    public MenuObject(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getResource() {
        return mResource;
    }

    public void setResource(int resource) {
        mResource = resource;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
    }
}
