/*
 * Pairs a path string with an availability flag, both passed to the constructor.
 */
package selviria.imageeditor.threedphotocollagemaker.stickers;

public class HsItem {
    public boolean isAvailable;
    public String path;

    public HsItem(String path, boolean isAvail) {
        this.path = path;
        this.isAvailable = isAvail;
    }
}
