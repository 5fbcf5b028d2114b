/*
 * Wraps a list of Site that starts empty; the getter returns that same list.
 */
package meltevel.com.corridorapp.model;

import java.util.ArrayList;
import java.util.List;

public class Sites {

    private List<Site> sites = new ArrayList<>();

    public List<Site> getSites() {
        return sites;
    }

    public void setSites(List<Site> sites) {
        this.sites = sites;
    }
}
