/*
 * Plain holder for three string values: an id, a name and a time. Each is read and written only
 * through its getter and setter, with no parsing or checks.
 */
package meltevel.com.corridorapp.model;

public class Group {

    private String rgroupId;
    private String rgroupName;
    private String time;

    public String getRgroupId() {
        return rgroupId;
    }

    public void setRgroupId(String rgroupId) {
        this.rgroupId = rgroupId;
    }

    public String getRgroupName() {
        return rgroupName;
    }

    public void setRgroupName(String rgroupName) {
        this.rgroupName = rgroupName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
