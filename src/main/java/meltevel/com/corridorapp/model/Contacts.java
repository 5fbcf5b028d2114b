/*
 * Wraps a list of Contact that starts empty rather than null; the getter returns the stored list
 * itself.
 */
package meltevel.com.corridorapp.model;

import java.util.ArrayList;
import java.util.List;

public class Contacts {

    private List<Contact> contacts = new ArrayList<>();

    public List<Contact> getContacts() {
        return contacts;
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }
}
