/*
 * Plain data holder for one diploma record: id, name, description, image, the two text fields
 * award and no_award, and two int counters. Setters return the instance so they can be chained,
 * and nothing here checks values or relates the counters to each other.
 */
package cn.rentebex.entity;

public class DiplomaEntity extends BaseEntity {


    private String award;
    private String desc;
    /**
     * finish_count and played_video_count are independent ints that stay 0 until set; no method
     * compares them.
     */
    private int finish_count;
    private int id;
    private String name;
    private String no_award;
    private int played_video_count;
    private String image;

    public String getAward() {
        return award;
    }

    public DiplomaEntity setAward(String award) {
        this.award = award;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public DiplomaEntity setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public int getFinish_count() {
        return finish_count;
    }

    public DiplomaEntity setFinish_count(int finish_count) {
        this.finish_count = finish_count;
        return this;
    }

    public int getPlayed_video_count() {
        return played_video_count;
    }

    public DiplomaEntity setPlayed_video_count(int played_video_count) {
        this.played_video_count = played_video_count;
        return this;
    }

    public int getId() {
        return id;
    }

    public DiplomaEntity setId(int id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public DiplomaEntity setName(String name) {
        this.name = name;
        return this;
    }

    public String getNo_award() {
        return no_award;
    }

    public DiplomaEntity setNo_award(String no_award) {
        this.no_award = no_award;
        return this;
    }

    public String getImage() {
        return image;
    }

    public DiplomaEntity setImage(String image) {
        this.image = image;
        return this;
    }
}
