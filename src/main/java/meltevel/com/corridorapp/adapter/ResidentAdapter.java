/*
 * Lists households one per row. Each row inflates household_item_view and shows that household's
 * number and last name. The adapter reads the given list directly, so the item count and the items
 * come from it on every call.
 */
package meltevel.com.corridorapp.adapter;

import meltevel.com.corridorapp.R;
import meltevel.com.corridorapp.model.Household;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class ResidentAdapter extends RecyclerView.Adapter<ResidentAdapter.ItemViewHolder> {

    /**
     * Backing list read by both getItem and getItemCount; changes appear only after the
     * RecyclerView is notified.
     */
    List<Household> households;
    public ResidentAdapter(List<Household> households)
    {
        this.households = households;
    }

    public Household getItem(int position)
    {
        return households.get(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.household_item_view,parent,false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position)
    {
        // The position comes from the RecyclerView and stays within getItemCount, so the list
        // lookup stays in range.
        Household household = getItem(position);
        holder.hnumber.setText(household.getHouseholdNumber());
        holder.hname.setText(household.getLastName());
    }

    @Override
    public int getItemCount() {
        return households.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.hnumber) TextView hnumber;
        @BindView(R.id.hname) TextView hname;

        public ItemViewHolder(View itemView)
        {
            super(itemView);
            // Binds hnumber and hname so that onBindViewHolder can set their text.
            ButterKnife.bind(this, itemView);
        }
    }
}
