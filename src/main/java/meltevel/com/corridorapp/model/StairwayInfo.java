/*
 * Wraps one Site, which stays null until set.
 */
package meltevel.com.corridorapp.model;

public class StairwayInfo {

    private Site site;

    public Site getSite() {
        return site;
    }

    public void setSite(Site site) {
        this.site = site;
    }
}
