/*
 * One play-history entry: an int id plus a full VideoEntity nested under JSON key "_video".
 */
package cn.rentebex.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class PlayHistoryEntity extends BaseEntity{

    /**
     * id belongs to this entry; the video sits in its own separate object.
     */
    private int id;
    @JSONField(name = "_video")
    private VideoEntity _video;

    public int getId() {
        return id;
    }

    public PlayHistoryEntity setId(int id) {
        this.id = id;
        return this;
    }

    public VideoEntity get_video() {
        return _video;
    }

    public PlayHistoryEntity set_video(VideoEntity _video) {
        this._video = _video;
        return this;
    }
}
