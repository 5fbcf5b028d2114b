/*
 * Maps month numbers to Month objects for one year. Adding a month whose number is already present
 * replaces the earlier one, and getMonth returns null for an absent number.
 */
package meltevel.com.corridorapp.model;

import java.util.Hashtable;

public class Year {

    Hashtable<Integer, Month> months = new Hashtable<>();
    private int number;


    public Year(int number) {
        setNumber(number);
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void addMonth(Month month) {
        months.put(month.getNumber(), month);
    }

    public boolean hasMonth(int month) {
        return months.containsKey(month);
    }

    public Month getMonth(int month) {
        return months.get(month);
    }
}
