/*
 * Holds five text fields of one contact, each with a plain getter and setter; nothing is validated
 * or converted, and every field is null until set, so callers displaying them must handle null.
 */
package meltevel.com.corridorapp.model;

/**
 * A contact shown in the footers and edited in ContactsActivity.
 */
public class Contact {

    private String name;
    private String type;
    /**
     * Kept as a String, so no time arithmetic happens here.
     */
    private String openingTime;
    private String email;
    private String phoneNumber;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public void setOpeningTime(String openingTime) {
        this.openingTime = openingTime;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
