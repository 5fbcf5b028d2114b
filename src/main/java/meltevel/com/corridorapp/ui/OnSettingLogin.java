/*
 * A callback interface whose single method takes no arguments and returns nothing.
 */
package meltevel.com.corridorapp.ui;

public interface OnSettingLogin  {
    public void onSuccess();
}
