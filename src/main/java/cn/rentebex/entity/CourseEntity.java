/*
 * Plain data holder for one course, filled from the server's JSON and read by the course screens.
 * Each setter returns the same object, so fields can be set in one chained expression.
 */
package cn.rentebex.entity;

/**
 * A course from GET /course or /course/{id}; price is in cents (0 = free), paied whether the user bought it.
 */
public class CourseEntity extends BaseEntity {
    private int id;
    private String name;
    private String desc;
    private String image;
    private String who;
    /**
     * Whole cents rather than a decimal, so 1990 stands for 19.90 and 0 marks a free course.
     */
    private int price;
    /**
     * The snake_case field names match the JSON keys, and the accessors keep them, as in
     * getUser_count.
     */
    private int user_count;
    private int video_count;
    /**
     * The spelling "paied" is kept in the field and in its accessors, isPaied and setPaied.
     */
    private boolean paied;

    public int getId() {
        return id;
    }

    public CourseEntity setId(int id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public CourseEntity setName(String name) {
        this.name = name;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public CourseEntity setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public String getImage() {
        return image;
    }

    public CourseEntity setImage(String image) {
        this.image = image;
        return this;
    }

    public String getWho() {
        return who;
    }

    public CourseEntity setWho(String who) {
        this.who = who;
        return this;
    }

    public int getPrice() {
        return price;
    }

    public CourseEntity setPrice(int price) {
        this.price = price;
        return this;
    }

    public int getUser_count() {
        return user_count;
    }

    public CourseEntity setUser_count(int user_count) {
        this.user_count = user_count;
        return this;
    }

    public int getVideo_count() {
        return video_count;
    }

    public CourseEntity setVideo_count(int video_count) {
        this.video_count = video_count;
        return this;
    }

    public boolean isPaied() {
        return paied;
    }

    /**
     * Like every setter here, it returns this so it can follow another setter in one chain.
     */
    public CourseEntity setPaied(boolean paied) {
        this.paied = paied;
        return this;
    }
}
