/*
 * One search result holding its Images; AppTest reads each original picture URL through it.
 */
package dornetra.punjabivideo.whatsappstatus.model;

public class Results {
    private Images images;

    public Images getImages() {
        return images;
    }

    public void setImages(Images images) {
        this.images = images;
    }
}
