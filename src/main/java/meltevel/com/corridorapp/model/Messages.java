/*
 * Wraps a list of Message that starts empty; the getter returns the stored list itself, so edits
 * to it show here.
 */
package meltevel.com.corridorapp.model;

import java.util.ArrayList;
import java.util.List;

public class Messages {

    private List<Message> messages = new ArrayList<>();

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }
}
