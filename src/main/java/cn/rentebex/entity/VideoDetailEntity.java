/*
 * Holds the detail view of one video. By extending VideoEntity, one parse of the detail response
 * fills both the list fields and the extra ones. Counts come in pairs, a real one and a "fake_"
 * one, and the entity keeps both exactly as received without combining them. It also nests the
 * video's course and the list of goods. Setters return this class, so they can be chained.
 */
package cn.rentebex.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * A video from GET /video/{id}: the list fields plus its counts, whether the user keeps it,
 * its course and the Taobao goods shown with it.
 */
public class VideoDetailEntity extends VideoEntity {
    private int play_count;
    /**
     * Stored next to play_count; this class never adds the two together.
     */
    private int fake_play_count;
    /**
     * Whether the current user keeps this video; it is the only per-user flag added here.
     */
    private boolean keeped;
    private int keep_count;
    private int fake_keep_count;
    private int share_count;
    private int fake_share_count;
    /**
     * The annotation on the field and on both accessors fixes the JSON key as "_course".
     */
    @JSONField(name = "_course")
    private CourseEntity _course;
    /**
     * Stays null until set, as for any object field left unassigned.
     */
    @JSONField(name = "_tbgds")
    private List<TaoBaoGoods> _tbgds;

    public int getPlay_count() {
        return play_count;
    }

    /**
     * Returns VideoDetailEntity rather than VideoEntity, so detail setters can be chained with
     * each other.
     */
    public VideoDetailEntity setPlay_count(int play_count) {
        this.play_count = play_count;
        return this;
    }

    public int getFake_play_count() {
        return fake_play_count;
    }

    public VideoDetailEntity setFake_play_count(int fake_play_count) {
        this.fake_play_count = fake_play_count;
        return this;
    }

    public boolean isKeeped() {
        return keeped;
    }

    public VideoDetailEntity setKeeped(boolean keeped) {
        this.keeped = keeped;
        return this;
    }

    public int getKeep_count() {
        return keep_count;
    }

    public VideoDetailEntity setKeep_count(int keep_count) {
        this.keep_count = keep_count;
        return this;
    }

    public int getFake_keep_count() {
        return fake_keep_count;
    }

    public VideoDetailEntity setFake_keep_count(int fake_keep_count) {
        this.fake_keep_count = fake_keep_count;
        return this;
    }

    public int getShare_count() {
        return share_count;
    }

    public VideoDetailEntity setShare_count(int share_count) {
        this.share_count = share_count;
        return this;
    }

    public int getFake_share_count() {
        return fake_share_count;
    }

    public VideoDetailEntity setFake_share_count(int fake_share_count) {
        this.fake_share_count = fake_share_count;
        return this;
    }

    @JSONField(name = "_course")
    public CourseEntity get_course() {
        return _course;
    }

    @JSONField(name = "_course")
    public VideoDetailEntity set_course(CourseEntity _course) {
        this._course = _course;
        return this;
    }

    @JSONField(name = "_tbgds")
    public List<TaoBaoGoods> get_tbgds() {
        return _tbgds;
    }

    @JSONField(name = "_tbgds")
    public VideoDetailEntity set_tbgds(List<TaoBaoGoods> _tbgds) {
        this._tbgds = _tbgds;
        return this;
    }
}
