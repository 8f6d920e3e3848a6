/*
 * Holds an int array; the constructor replaces the default five-element array with the array
 * passed in, without copying it.
 */
package selviria.imageeditor.threedphotocollagemaker.json;

public class RatioModel {
    public int[] ratio = new int[5];

    public RatioModel(int[] res) {
        this.ratio = res;
    }
}
