/*
 * Wraps one Options object, which holds the bookmark strings; null until set.
 */
package dornetra.punjabivideo.whatsappstatus.model;

public class Resource {
    private Options options;

    public Options getOptions() {
        return options;
    }

    public void setOptions(Options options) {
        this.options = options;
    }
}
