package cn.rentebex.entity;

/**
 * An image in an application form's gallery: type 0 is the trailing "add image" tile, 1 an
 * uploaded image, whose reference from /file/form is img_id.
 */
public class UploadImage extends BaseEntity {
    private int type;
    private String img_id;

    public UploadImage setType(int type) {
        this.type = type;
        return this;
    }

    public String getImg_id() {
        return img_id;
    }

    public UploadImage setImg_id(String img_id) {
        this.img_id = img_id;
        return this;
    }
}
