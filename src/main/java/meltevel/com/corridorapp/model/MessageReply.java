/*
 * Plain holder for one message reply: its id, text, creation time and author's full name, all kept
 * as strings and returned exactly as set, without validation.
 */
package meltevel.com.corridorapp.model;

public class MessageReply {

    private String messageReplyId;
    private String messageReply;
    /**
     * Kept as text; this class never parses or checks its format.
     */
    private String createdDatetime;
    private String fullName;

    public String getMessageReplyId() {
        return messageReplyId;
    }

    public void setMessageReplyId(String messageReplyId) {
        this.messageReplyId = messageReplyId;
    }

    public String getMessageReply() {
        return messageReply;
    }

    public void setMessageReply(String messageReply) {
        this.messageReply = messageReply;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getCreatedDatetime() {
        return createdDatetime;
    }

    public void setCreatedDatetime(String createdDatetime) {
        this.createdDatetime = createdDatetime;
    }
}
