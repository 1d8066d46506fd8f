/*
 * Holds one answer's search pins as Results and its suggested Guides. Resource_response carries
 * it, and each list stays null until set.
 */
package dornetra.punjabivideo.whatsappstatus.model;

import java.util.ArrayList;

public class Data {
    private ArrayList<Results> results;

    private ArrayList<Guides> guides;

    public ArrayList<Results> getResults() {
        return results;
    }

    public void setResults(ArrayList<Results> results) {
        this.results = results;
    }

    public ArrayList<Guides> getGuides() {
        return guides;
    }

    public void setGuides(ArrayList<Guides> guides) {
        this.guides = guides;
    }
}
