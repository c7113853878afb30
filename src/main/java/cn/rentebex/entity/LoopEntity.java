/*
 * FocusEntity holding an image and a link string; its image path is the image field itself.
 */
package cn.rentebex.entity;

public class LoopEntity extends FocusEntity{


    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public LoopEntity setImage(String image) {
        this.image = image;
        return this;
    }

    public String getLink() {
        return link;
    }

    public LoopEntity setLink(String link) {
        this.link = link;
        return this;
    }

    /**
     * Returns the same value as getImage.
     */
    @Override
    public String getImage_path() {
        return image;
    }
}
