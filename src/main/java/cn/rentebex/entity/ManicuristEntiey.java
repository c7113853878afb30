/*
 * Holds one manicurist profile: id and names, an avatar and main image, a description with three
 * extra description images, a request counter with a flag, and a share URL string. All fields are
 * private and reached only through getters and chained setters that return the instance. Nothing
 * keeps request_count and requested in step, so setting one leaves the other unchanged.
 */
package cn.rentebex.entity;

public class ManicuristEntiey extends BaseEntity {

    private String avatar;
    private String desc;
    /**
     * Three fixed slots rather than a list, so a fourth image would need a new field and accessor
     * pair.
     */
    private String desc_image_a;
    private String desc_image_b;
    private String desc_image_c;
    private String hi;
    private int id;
    private String image;
    private String name;
    private String nickname;
    /**
     * Defaults to 0; setRequest_count stores any int, including negatives.
     */
    private int request_count;
    /**
     * Read through isRequested, the usual boolean getter form; false until set.
     */
    private boolean requested;
    /**
     * Stored as text only; nothing here checks that it is a URL.
     */
    private String share_url;

    public int getId() {
        return id;
    }

    public ManicuristEntiey setId(int id) {
        this.id = id;
        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    public ManicuristEntiey setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public String getImage() {
        return image;
    }

    public ManicuristEntiey setImage(String image) {
        this.image = image;
        return this;
    }

    public String getName() {
        return name;
    }

    public ManicuristEntiey setName(String name) {
        this.name = name;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public ManicuristEntiey setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public String getHi() {
        return hi;
    }

    public ManicuristEntiey setHi(String hi) {
        this.hi = hi;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public ManicuristEntiey setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public String getDesc_image_a() {
        return desc_image_a;
    }

    public ManicuristEntiey setDesc_image_a(String desc_image_a) {
        this.desc_image_a = desc_image_a;
        return this;
    }

    public String getDesc_image_b() {
        return desc_image_b;
    }

    public ManicuristEntiey setDesc_image_b(String desc_image_b) {
        this.desc_image_b = desc_image_b;
        return this;
    }

    public String getDesc_image_c() {
        return desc_image_c;
    }

    public ManicuristEntiey setDesc_image_c(String desc_image_c) {
        this.desc_image_c = desc_image_c;
        return this;
    }

    public int getRequest_count() {
        return request_count;
    }

    public ManicuristEntiey setRequest_count(int request_count) {
        this.request_count = request_count;
        return this;
    }

    public boolean isRequested() {
        return requested;
    }

    public ManicuristEntiey setRequested(boolean requested) {
        this.requested = requested;
        return this;
    }

    public String getShare_url() {
        return share_url;
    }

    public ManicuristEntiey setShare_url(String share_url) {
        this.share_url = share_url;
        return this;
    }
}
