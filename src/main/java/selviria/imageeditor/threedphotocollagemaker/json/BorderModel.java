package selviria.imageeditor.threedphotocollagemaker.json;

/**
 * Gson model of one cell's border margins; a missing key stays 0.
 */
public class BorderModel {

    public int left;
    public int top;
    public int right;
    public int bottom;

}
