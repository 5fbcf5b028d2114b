// Stand-in for Context-Menu.Android (com.yalantis.contextmenu.lib.ContextMenuDialogFragment): a dialog with the menu
// items in a column, each row its icon and title, built in code; a tap or long press on a row tells the listener
// its position after closing the menu.
package com.yalantis.contextmenu.lib;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemLongClickListener;

import java.util.List;

public class ContextMenuDialogFragment extends DialogFragment {
    public static final String TAG = ContextMenuDialogFragment.class.getSimpleName();

    private MenuParams mMenuParams;
    private OnMenuItemClickListener mItemClickListener;
    private OnMenuItemLongClickListener mItemLongClickListener;

    public static ContextMenuDialogFragment newInstance(MenuParams menuParams) {
        ContextMenuDialogFragment fragment = new ContextMenuDialogFragment();
        // The params are kept only in this field, not in the fragment's arguments as the library
        // does, so a fragment the system recreates starts with none.
        fragment.mMenuParams = menuParams;
        return fragment;
    }

    public void setItemClickListener(OnMenuItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setItemLongClickListener(OnMenuItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The menu is built from plain views and closes at once on a tap or long press, with no
        // animation, unlike the library, whose menu items animate open and closed.
        Dialog dialog = new Dialog(getActivity());
        LinearLayout list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        int size = mMenuParams.getActionBarSize();
        List<MenuObject> objects = mMenuParams.getMenuObjects();
        for (int i = 0; i < objects.size(); i++) {
            final int position = i;
            MenuObject object = objects.get(i);
            LinearLayout row = new LinearLayout(getActivity());
            row.setGravity(Gravity.CENTER_VERTICAL);
            ImageView icon = new ImageView(getActivity());
            if (object.getDrawable() != null) {
                icon.setImageDrawable(object.getDrawable());
            } else if (object.getResource() != 0) {
                icon.setImageResource(object.getResource());
            }
            row.addView(icon, new LinearLayout.LayoutParams(size, size));
            TextView title = new TextView(getActivity());
            title.setText(object.getTitle());
            title.setPadding(size / 4, 0, size / 4, 0);
            row.addView(title);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    mItemClickListener.onMenuItemClick(v, position);
                }
            });
            row.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    dismiss();
                    mItemLongClickListener.onMenuItemLongClick(v, position);
                    return true;
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size));
        }
        dialog.setContentView(list);
        dialog.setCanceledOnTouchOutside(mMenuParams.isClosableOutside());
        return dialog;
    }
}
