/*
 * Holds two image records. The field orig maps to the JSON key of the same name, and lowImage maps
 * to the key "474x".
 */
package dornetra.punjabivideo.whatsappstatus.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Images {
    private Orig orig;
    @Expose
    @SerializedName("474x")
    private lowImage lowImage;

    public Orig getOrig() {
        return orig;
    }

    public void setlowImage(lowImage lowImage) {
        this.lowImage = lowImage;
    }

    public lowImage getlowImage() {
        return lowImage;
    }

    public void setOrig(Orig orig) {
        this.orig = orig;
    }

    @Override
    public String toString() {
        return "ClassPojo [ orig = " + orig+",lowImage = "+lowImage+ "]";
    }
}
