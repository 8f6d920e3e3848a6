package selviria.imageeditor.threedphotocollagemaker;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
