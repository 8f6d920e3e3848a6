/*
 * Holds package-private float x and y values; toString formats Point(1, 2) as "x: 1.0,y: 2.0".
 */
package selviria.imageeditor.threedphotocollagemaker.stickers;

public class Point {
    float posX;
    float posY;

    public Point(float x, float y) {
        this.posX = x;
        this.posY = y;
    }

    @Override
    public String toString() {
        return "x: " + this.posX + ",y: " + this.posY;
    }
}
