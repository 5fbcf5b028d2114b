package meltevel.com.corridorapp.model;

/**
 * The login answer: the user id, or status "error" with a message.
 */
public class User {

    private String userId;
    private String status;
    private String message;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
