/*
 * One category block: id, name, channel_id and the list of videos under JSON key
 * "_category_recommend". HomepageEntity keeps a list of these in its categories field, so each
 * block brings its own video list. Setters return the instance for chaining.
 */
package cn.rentebex.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class RecommendCategoryEntity extends BaseEntity {

    private int id;
    private String name;
    private int channel_id;
    @JSONField(name = "_category_recommend")
    private List<VideoEntity> _category_recommend;

    public int getId() {
        return id;
    }

    public RecommendCategoryEntity setId(int id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public RecommendCategoryEntity setName(String name) {
        this.name = name;
        return this;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public RecommendCategoryEntity setChannel_id(int channel_id) {
        this.channel_id = channel_id;
        return this;
    }

    public List<VideoEntity> get_category_recommend() {
        return _category_recommend;
    }

    public RecommendCategoryEntity set_category_recommend(List<VideoEntity> _category_recommend) {
        this._category_recommend = _category_recommend;
        return this;
    }
}
