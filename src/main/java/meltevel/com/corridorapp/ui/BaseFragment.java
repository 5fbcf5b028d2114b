/*
 * Base fragment that keeps its host activity, cast to MyActivity, once created. It also offers a
 * vertical list setup and an empty visibility hook that subclasses override.
 */
package meltevel.com.corridorapp.ui;

import meltevel.com.corridorapp.MyActivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class BaseFragment extends Fragment {
    MyActivity parentActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host is not a MyActivity. Until onCreate runs,
        // parentActivity is null, so getParentActivity also returns null.
        parentActivity = (MyActivity) getActivity();
    }

    public MyActivity getParentActivity() {
        return parentActivity;
    }

    /**
     * Returns the same RecyclerView it was given, now with a new vertical LinearLayoutManager, so
     * callers can assign the result back.
     */
    RecyclerView initRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        return recyclerView;
    }

    public void onVisible() {
    }
}
