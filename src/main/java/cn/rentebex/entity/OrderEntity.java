/*
 * Plain data holder for one order, filled from the server's JSON, with the ordered course nested
 * inside. Setters return the same object, so fields can be chained.
 */
package cn.rentebex.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * An order for a course from GET /order or /order/{id}; amount is in cents.
 */
public class OrderEntity extends BaseEntity {
    private int id;
    /**
     * Whole cents, so 990 stands for 9.90.
     */
    private int amount;
    private String orderno;
    /**
     * Kept as the text the server sent; nothing here parses it into a date.
     */
    private String updated_at;
    /**
     * The annotation on the field and on both accessors fixes the JSON key as "_course".
     */
    @JSONField(name = "_course")
    private CourseEntity _course;

    public int getId() {
        return id;
    }

    public OrderEntity setId(int id) {
        this.id = id;
        return this;
    }

    public int getAmount() {
        return amount;
    }

    public OrderEntity setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    public String getOrderno() {
        return orderno;
    }

    public OrderEntity setOrderno(String orderno) {
        this.orderno = orderno;
        return this;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public OrderEntity setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
        return this;
    }

    @JSONField(name = "_course")
    public CourseEntity get_course() {
        return _course;
    }

    @JSONField(name = "_course")
    public OrderEntity set_course(CourseEntity _course) {
        this._course = _course;
        return this;
    }
}
