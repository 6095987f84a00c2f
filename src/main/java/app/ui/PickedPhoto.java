package app.ui;

/** A photo that the user picked or took: the path or URI of its file. */
public class PickedPhoto {

    public String path;
}
