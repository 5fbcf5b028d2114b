// Stand-in for Context-Menu.Android (com.yalantis.contextmenu.lib.MenuParams): the menu's items, row height and
// whether a tap outside closes it.
package com.yalantis.contextmenu.lib;

import java.util.List;

public class MenuParams {
    private int mActionBarSize;
    private List<MenuObject> mMenuObjects;
    private boolean mClosableOutside;

    public int getActionBarSize() {
        return mActionBarSize;
    }

    public void setActionBarSize(int actionBarSize) {
        mActionBarSize = actionBarSize;
    }

    public List<MenuObject> getMenuObjects() {
        return mMenuObjects;
    }

    public void setMenuObjects(List<MenuObject> menuObjects) {
        mMenuObjects = menuObjects;
    }

    public boolean isClosableOutside() {
        return mClosableOutside;
    }

    public void setClosableOutside(boolean closableOutside) {
        mClosableOutside = closableOutside;
    }
}
