/*
 * Describes one entry with a type and a duration; the constructor used decides which of the other
 * fields are set.
 */
package meltevel.com.corridorapp.model;

public class RotationItem {
    public enum Type {MESSAGE, RESIDENTS, RESERVATIONS, IMAGE, PDF, VIDEO, NONE}

    public Type type;
    public int duration;
    public boolean isReady;
    //reservation vars
    public int group;
    public String name;

    public String file;

    public RotationItem(Type type, int duration, int group, String name) {
        this.type = type;
        this.group = group;
        this.duration = duration;
        this.name = name;
        this.isReady = true;
    }

    /**
     * File-backed items start with isReady false. The other constructors mark items ready at once
     * and leave their unset fields null or zero.
     */
    public RotationItem(Type type, int duration, String file) {
        this.type = type;
        this.duration = duration;
        this.file = file;
        this.isReady = false;
    }

    public RotationItem(Type type, int duration) {
        this.type = type;
        this.duration = duration;
        this.isReady = true;
    }
}
