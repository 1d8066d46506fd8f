/*
 * Plain holder of five strings with paired getters and setters. None of the fields carries
 * @SerializedName, so a Gson reader would map each JSON key only to the field of the same name.
 * Renaming a field changes which key it reads.
 */
package dornetra.punjabivideo.whatsappstatus.model;

public class Guides {
    private String position;

    private String term;

    private String display;

    private String dominant_color;

    private String web_blurred_url;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getDominant_color() {
        return dominant_color;
    }

    public void setDominant_color(String dominant_color) {
        this.dominant_color = dominant_color;
    }

    public String getWeb_blurred_url() {
        return web_blurred_url;
    }

    public void setWeb_blurred_url(String web_blurred_url) {
        this.web_blurred_url = web_blurred_url;
    }

    /**
     * Joins all five fields into one string, and unset fields print as null.
     */
    @Override
    public String toString() {
        return "ClassPojo [position = " + position + ", term = " + term + ", display = " + display + ", dominant_color = " + dominant_color + ", web_blurred_url = " + web_blurred_url + "]";
    }
}
