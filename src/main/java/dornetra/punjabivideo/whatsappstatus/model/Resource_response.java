/*
 * Wraps the Data object holding result pins and guides; null until set.
 */
package dornetra.punjabivideo.whatsappstatus.model;

public class Resource_response {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
