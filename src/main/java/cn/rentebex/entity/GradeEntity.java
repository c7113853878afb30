/*
 * Plain holder for a grade with id, name, description and image, filled through setters that
 * return the instance for chaining.
 */
package cn.rentebex.entity;

public class GradeEntity extends BaseEntity {


    /**
     * Unset strings stay null and id stays 0 until a setter fills them.
     */
    private String desc;
    private int id;
    private String image;
    private String name;

    public String getImage() {
        return image;
    }

    public GradeEntity setImage(String image) {
        this.image = image;
        return this;
    }

    public String getName() {
        return name;
    }

    public GradeEntity setName(String name) {
        this.name = name;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public GradeEntity setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public int getId() {
        return id;
    }

    public GradeEntity setId(int id) {
        this.id = id;
        return this;
    }
}
