package meltevel.com.corridorapp.model;

/**
 * An answer that only says whether the call went through. status is "success" or "error";
 * message tells the user why a call was refused.
 */
public class DefaultResponse {

    private String status;
    private String message;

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
