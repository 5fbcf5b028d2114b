package meltevel.com.corridorapp.adapter;

import meltevel.com.corridorapp.model.Floor;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Base for adapters over a list of floors; subclasses create and bind the rows.
 */
public abstract class FloorsAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<Floor> items = new ArrayList<>();

    public void addAll(Collection<? extends Floor> floors) {
        items.addAll(floors);
        notifyDataSetChanged();
    }

    public Floor getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
