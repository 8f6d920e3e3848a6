/*
 * Records a sticker's path string together with integer X and Y values, all public and set by the
 * constructor.
 */
package selviria.imageeditor.threedphotocollagemaker.stickers;

public class StickerObj {

    public String StickerPath;
    public int StickerX;
    public int StickerY;

    public StickerObj(String StickerPath, int StickerX, int StickerY) {
        this.StickerPath = StickerPath;
        this.StickerX = StickerX;
        this.StickerY = StickerY;
    }
}
