package cn.finalteam.galleryfinal.model;

/**
 * Stand-in for GalleryFinal's PhotoInfo (not served by any registry here): one picked or taken
 * photo, by the path of its file.
 */
public class PhotoInfo {

    private final String photoPath;

    public PhotoInfo(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
