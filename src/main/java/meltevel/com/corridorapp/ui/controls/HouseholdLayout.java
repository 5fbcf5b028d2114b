/*
 * A LinearLayout row that inflates its own layout and shows a Household's number and last name in
 * its two text views.
 */
package meltevel.com.corridorapp.ui.controls;

import meltevel.com.corridorapp.R;
import meltevel.com.corridorapp.model.Household;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HouseholdLayout extends LinearLayout {
    private TextView householdNumber;
    private TextView householdName;

    public HouseholdLayout(Context context) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.household_layout, this);
        householdNumber = v.findViewById(R.id.household_number);
        householdName = v.findViewById(R.id.household_name);
    }

    /**
     * The constructor must have run first, because it finds the two text views this method writes
     * into.
     */
    public void setHousehold(Household household) {
        householdNumber.setText(household.getHouseholdNumber());
        householdName.setText(household.getLastName());
    }
}
