package selviria.libs.gesture;

/**
* Gesture point which is in an gesture.
*
*/
public class GesturePoint {

    /**
     * Both coordinates are final, so a point cannot change after construction.
     */
    public final float pointX;
    public final float pointY;

    public GesturePoint(float x, float y) {
        this.pointX = x;
        this.pointY = y;
    }
}
