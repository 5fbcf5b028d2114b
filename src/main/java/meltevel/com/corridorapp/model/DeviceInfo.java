package meltevel.com.corridorapp.model;

/**
 * The id the server gave this display device. status is "success" or "error".
 */
public class DeviceInfo {

    private String deviceId;
    private String status;
    private String message;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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
