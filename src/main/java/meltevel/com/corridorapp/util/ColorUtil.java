/*
 * A single shared instance that checks color strings with Color.parseColor and turns them into
 * color ints, using a fixed fallback color when parsing fails.
 */
package meltevel.com.corridorapp.util;

import android.graphics.Color;

public class ColorUtil {
    private static ColorUtil ourInstance = new ColorUtil();

    public static ColorUtil getInstance() {
        return ourInstance;
    }

    private ColorUtil() {
    }

    public boolean isValidColor(String clr) {
        boolean validColor = false;

        try {
            // Any exception thrown by parsing counts as invalid, so this returns false instead of
            // throwing.
            Color.parseColor(clr);
            validColor = true;
        }
        catch(Exception e) {
            // not a parseable color string
        }

        return validColor;
    }

    /**
     * The string is parsed twice, once to check it and once to convert it.
     */
    public int getColor(String color) {
        int colorCode = Color.parseColor("#f49d34");

        if(isValidColor(color)) {
            colorCode = Color.parseColor(color);
        }

        return colorCode;
    }
}
