/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package meltevel.com.corridorapp;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "meltevel.com.corridorapp.permission.C2D_MESSAGE";
  }
}
