/*
 * Describes one slide: type code, display time and file as text, plus a download flag that
 * defaults to false.
 */
package meltevel.com.corridorapp.model;

/**
 * Type "1" is an image, "2" a PDF and "3" a video; time is seconds as text.
 */
public class Slide {

    private String type;
    private String time;
    private String file;
    /**
     * Only changed through setIsDownloaded; nothing here looks at the file itself.
     */
    private boolean isDownloaded;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public boolean getIsDownloaded() {
        return isDownloaded;
    }

    public void setIsDownloaded(boolean isDownloaded) {
        this.isDownloaded = isDownloaded;
    }
}
