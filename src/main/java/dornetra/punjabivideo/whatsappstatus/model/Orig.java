/*
 * Holds one URL string, returned unchanged; null until setUrl is called.
 */
package dornetra.punjabivideo.whatsappstatus.model;

public class Orig {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
