/*
 * Gathers one site's address, look, board settings, reservation groups, slides and stairways. All
 * scalar fields are text and null until set; the three lists start empty rather than null, and the
 * getters return the stored lists themselves. allSlidesDownloaded is a plain stored flag
 * defaulting to false.
 */
package meltevel.com.corridorapp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A housing cooperative with its display settings. Flags are "1" or "0" and rotation times
 * are seconds, all as text.
 */
public class Site {

    private String siteId;
    private String address;
    /**
     * color, logo and background are kept as the given text; nothing here parses or checks them.
     */
    private String color;
    private String logo;
    private String background;
    private String messageBoard;
    /**
     * Stays text; turning it into a delay needs parsing first.
     */
    private String messageBoardRotation;
    private String resident;
    private String residentRotation;
    /**
     * Holds Group objects, one per reservation slide, not Slide entries.
     */
    private List<Group> reservationSlides = new ArrayList<>();
    /**
     * Each Slide keeps its own download flag; this class does not combine them.
     */
    private List<Slide> slides = new ArrayList<>();
    /**
     * Plain strings, the same shape as the list in the Stairways wrapper.
     */
    private List<String> stairways = new ArrayList<>();
    /**
     * Set from outside only; nothing here derives it from the slides, so it can disagree with
     * their flags until updated.
     */
    private boolean allSlidesDownloaded;

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getMessageBoard() {
        return messageBoard;
    }

    public void setMessageBoard(String messageBoard) {
        this.messageBoard = messageBoard;
    }

    public String getMessageBoardRotation() {
        return messageBoardRotation;
    }

    public void setMessageBoardRotation(String messageBoardRotation) {
        this.messageBoardRotation = messageBoardRotation;
    }

    public String getResident() {
        return resident;
    }

    public void setResident(String resident) {
        this.resident = resident;
    }

    public String getResidentRotation() {
        return residentRotation;
    }

    public void setResidentRotation(String residentRotation) {
        this.residentRotation = residentRotation;
    }

    public List<Group> getReservationSlides() {
        return reservationSlides;
    }

    public void setReservationSlides(List<Group> reservationSlides) {
        this.reservationSlides = reservationSlides;
    }

    public List<Slide> getSlides() {
        return slides;
    }

    public void setSlides(List<Slide> slides) {
        this.slides = slides;
    }

    public List<String> getStairways() {
        return stairways;
    }

    public void setStairways(List<String> stairways) {
        this.stairways = stairways;
    }

    public boolean getAllSlidesDownloaded() {
        return allSlidesDownloaded;
    }

    public void setAllSlidesDownloaded(boolean allSlidesDownloaded) {
        this.allSlidesDownloaded = allSlidesDownloaded;
    }
}
