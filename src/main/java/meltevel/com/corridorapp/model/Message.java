/*
 * Carries one posted message: author name, subject, body and send time as text, plus two flags.
 * The flags are primitives, so any that are never set read as false.
 */
package meltevel.com.corridorapp.model;

/**
 * The time is text in dd-MM-yyyy HH:mm:ss; MessageAdapter parses it.
 */
public class Message {

    private String fullName;
    private String subject;
    private String message;
    /**
     * Kept as the raw string, so sorting or age checks need parsing first.
     */
    private String datetime;
    private boolean isRecent;
    /**
     * Like isRecent, a flag carried as given; this class sets neither flag itself.
     */
    private boolean isResident;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public boolean getIsRecent() {
        return isRecent;
    }

    public void setIsRecent(boolean isRecent) {
        this.isRecent = isRecent;
    }

    public boolean getIsResident() {
        return isResident;
    }

    public void setIsResident(boolean isResident) {
        this.isResident = isResident;
    }
}
