/*
 * Plain holder of one cell's size, origin, image flag and path, filled through setters. No setter
 * checks its values.
 */
package selviria.imageeditor.threedphotocollagemaker.model;

/**
 * One collage cell: its size and origin, whether it holds an image, and the image's path.
 */
public class CollageData {

    private int width;
    private int height;
    private int xPoint;
    private int yPoint;
    private boolean isImage;
    /**
     * Written through setVideoUrl but never read back by this class.
     */
    private String videoUrl;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getXPoint() {
        return xPoint;
    }

    public void setXPoint(int xPoint) {
        this.xPoint = xPoint;
    }

    public int getYPoint() {
        return yPoint;
    }

    public void setYPoint(int yPoint) {
        this.yPoint = yPoint;
    }

    public boolean getIsImage() {
        return isImage;
    }

    public void setIsImage(boolean isImage) {
        this.isImage = isImage;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
