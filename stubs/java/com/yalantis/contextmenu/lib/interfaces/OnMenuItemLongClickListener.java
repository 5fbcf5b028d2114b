// Stand-in for Context-Menu.Android (com.yalantis.contextmenu.lib): told of a long press on the menu item at a position.
package com.yalantis.contextmenu.lib.interfaces;

import android.view.View;

public interface OnMenuItemLongClickListener {
    void onMenuItemLongClick(View clickedView, int position);
}
