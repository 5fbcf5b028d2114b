// Stand-in for Context-Menu.Android (com.yalantis.contextmenu.lib): told of a tap on the menu item at a position.
package com.yalantis.contextmenu.lib.interfaces;

import android.view.View;

public interface OnMenuItemClickListener {
    void onMenuItemClick(View clickedView, int position);
}
