/*
 * Shows one row per floor item from FloorsAdapter. Each row inflates resident_item_view and its
 * holder is filled with the floor number and four household values, split into left and right
 * columns. When a non-empty color name is given, the number cell's background takes that color
 * from ColorUtil. Butter Knife finds the holder's views when each holder is built.
 */
package meltevel.com.corridorapp.adapter;

import meltevel.com.corridorapp.R;
import meltevel.com.corridorapp.util.ColorUtil;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class HouseholdAdapter extends FloorsAdapter<HouseholdAdapter.ItemViewHolder>
{
    /**
     * Color name shared by all rows; null or empty leaves the number cell with its layout
     * background.
     */
    String color;

    public HouseholdAdapter(String color)
    {
        this.color = color;
    }

    private boolean hasColor()
    {
        return color != null && !color.isEmpty();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.resident_item_view,parent,false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position)
    {
        holder.householdNumber.setText(getItem(position).getFloorNumber());
        // The color is the same for every row, so each bind sets the same background and recycled
        // rows stay consistent.
        if(hasColor())
            holder.householdNumber.setBackgroundColor(ColorUtil.getInstance().getColor(color));
        // column1 and hcolumn1 get the left values (L, NL); column2 and hcolumn2 get the right
        // values (R, NR).
        holder.column1.setText(getItem(position).getHouseholdsL());
        holder.hcolumn1.setText(getItem(position).getHouseholdsNL());
        holder.column2.setText(getItem(position).getHouseholdsR());
        holder.hcolumn2.setText(getItem(position).getHouseholdsNR());
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.householdNumber) TextView householdNumber;
        @BindView(R.id.column1) TextView column1;
        @BindView(R.id.column2) TextView column2;
        @BindView(R.id.hcolumn1) TextView hcolumn1;
        @BindView(R.id.hcolumn2) TextView hcolumn2;

        public ItemViewHolder(View itemView)
        {
            super(itemView);
            // Fills the @BindView fields; onBindViewHolder reads them afterward.
            ButterKnife.bind(this,itemView);
        }
    }
}
