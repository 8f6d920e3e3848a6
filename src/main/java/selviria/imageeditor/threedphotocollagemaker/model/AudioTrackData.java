/*
 * Pairs an int mapPosition with a selected flag, both set by the constructor and left public for
 * callers to change.
 */
package selviria.imageeditor.threedphotocollagemaker.model;

public class AudioTrackData {
    public int mapPosition;
    public boolean isSelected;

    public AudioTrackData(int mapPosition, boolean isSelected) {
        this.mapPosition = mapPosition;
        this.isSelected = isSelected;
    }
}
