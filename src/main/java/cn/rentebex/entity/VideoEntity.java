/*
 * Plain data holder for one video in a list, filled from the server's JSON. VideoDetailEntity
 * extends it with the fields the detail endpoint adds. Setters return VideoEntity, so a chain that
 * begins with an inherited setter has VideoEntity as its type.
 */
package cn.rentebex.entity;

/**
 * A video in a list; link holds "未支付" while the video sits in a course not bought yet.
 */
public class VideoEntity extends BaseEntity {
    private int id;
    private String name;
    private String whose;
    private String image;
    /**
     * Compare against the placeholder text before treating the value as a playable URL.
     */
    private String link;
    private boolean liked;
    private int like_count;
    /**
     * Kept beside like_count as received; this class never combines them.
     */
    private int fake_like_count;
    /**
     * The accessor is named after the field, is_in_charge_course(), rather than
     * isIs_in_charge_course.
     */
    private boolean is_in_charge_course;

    public int getId() {
        return id;
    }

    public VideoEntity setId(int id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public VideoEntity setName(String name) {
        this.name = name;
        return this;
    }

    public String getWhose() {
        return whose;
    }

    public VideoEntity setWhose(String whose) {
        this.whose = whose;
        return this;
    }

    public String getImage() {
        return image;
    }

    public VideoEntity setImage(String image) {
        this.image = image;
        return this;
    }

    public String getLink() {
        return link;
    }

    public VideoEntity setLink(String link) {
        this.link = link;
        return this;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * Returns VideoEntity, so after it only VideoEntity setters can follow in a chain, even on a
     * VideoDetailEntity.
     */
    public VideoEntity setLiked(boolean liked) {
        this.liked = liked;
        return this;
    }

    public int getLike_count() {
        return like_count;
    }

    public VideoEntity setLike_count(int like_count) {
        this.like_count = like_count;
        return this;
    }

    public int getFake_like_count() {
        return fake_like_count;
    }

    public VideoEntity setFake_like_count(int fake_like_count) {
        this.fake_like_count = fake_like_count;
        return this;
    }

    public boolean is_in_charge_course() {
        return is_in_charge_course;
    }

    public VideoEntity setIs_in_charge_course(boolean is_in_charge_course) {
        this.is_in_charge_course = is_in_charge_course;
        return this;
    }
}
