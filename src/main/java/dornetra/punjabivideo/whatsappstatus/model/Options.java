/*
 * Holds the bookmark strings of a Resource, stored and returned as given; null until set.
 */
package dornetra.punjabivideo.whatsappstatus.model;

public class Options {
    private String[] bookmarks;

    public String[] getBookmarks() {
        return bookmarks;
    }

    public void setBookmarks(String[] bookmarks) {
        this.bookmarks = bookmarks;
    }
}
