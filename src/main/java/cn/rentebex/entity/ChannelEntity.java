/*
 * Plain data holder for one channel, filled from the server's JSON. Each setter returns the same
 * object, so fields can be set in one chain, as in new ChannelEntity().setId(3).setName(n).
 */
package cn.rentebex.entity;

/**
 * A channel from GET /channel; the current one scopes Discover and the course list.
 */
public class ChannelEntity extends BaseEntity {
    private int id;
    private String name;
    private String image;
    private String desc;

    public int getId() {
        return id;
    }

    /**
     * Returns this rather than nothing, which is what lets the setters be chained.
     */
    public ChannelEntity setId(int id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public ChannelEntity setName(String name) {
        this.name = name;
        return this;
    }

    public String getImage() {
        return image;
    }

    public ChannelEntity setImage(String image) {
        this.image = image;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public ChannelEntity setDesc(String desc) {
        this.desc = desc;
        return this;
    }
}
