/*
 * Holds one comment as fastjson reads it from JSON: plain fields for ids, text, image and
 * timestamp strings, and nested objects for the author, the user in to_user and the video. Replies
 * nest as a list of the same type, so a reply can itself hold replies. Every setter returns the
 * instance, so fields can be filled in one chained expression. Fields whose JSON keys start with
 * an underscore carry @JSONField on the field and on both accessors, so fastjson binds that exact
 * key.
 */
package cn.rentebex.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CommentEntity extends BaseEntity {
    private String content;
    /**
     * Bound to the JSON key "_user"; the same name is repeated on get_user and set_user so writing
     * and reading use one key.
     */
    @JSONField(name = "_user")
    private UserEntity _user;
    private int comment_id;
    /**
     * created_at and updated_at keep the timestamp text as received; nothing here parses them.
     */
    private String created_at;
    private int id;
    private int mj_id;
    /**
     * Nested comments of the same type; null when nothing sets it, since no initialiser creates a
     * list.
     */
    private List<CommentEntity> subcomments;
    /**
     * Stored apart from subcomments and not derived from that list's size, so the two can differ,
     * e.g. a count of 12 with 3 items in the list.
     */
    private int subcomments_count;
    private int to_user_id;
    private String updated_at;
    private int user_id;
    private int video_id;
    /**
     * Nested user object for key "_to_user", kept alongside the plain int to_user_id.
     */
    @JSONField(name = "_to_user")
    private UserEntity _to_user;
    private String image;
    /**
     * Nested video object for key "_video", typed as MessageVideoEntity, which carries only an
     * image string.
     */
    @JSONField(name = "_video")
    private MessageVideoEntity _video;

    public String getContent() {
        return content;
    }

    /**
     * Returns this, so calls chain as in new CommentEntity().setId(5).setContent("hi").
     */
    public CommentEntity setContent(String content) {
        this.content = content;
        return this;
    }

    public String getImage() {
        return image;
    }

    public CommentEntity setImage(String image) {
        this.image = image;
        return this;
    }

    @JSONField(name = "_user")
    public UserEntity get_user() {
        return _user;

    }

    @JSONField(name = "_user")
    public CommentEntity set_user(UserEntity _user) {
        this._user = _user;
        return this;

    }

    public int getComment_id() {
        return comment_id;
    }

    public CommentEntity setComment_id(int comment_id) {
        this.comment_id = comment_id;
        return this;
    }

    public String getCreated_at() {
        return created_at;
    }

    public CommentEntity setCreated_at(String created_at) {
        this.created_at = created_at;
        return this;
    }

    public int getId() {
        return id;
    }

    public CommentEntity setId(int id) {
        this.id = id;
        return this;
    }

    public int getMj_id() {
        return mj_id;
    }

    public CommentEntity setMj_id(int mj_id) {
        this.mj_id = mj_id;
        return this;
    }

    public List<CommentEntity> getSubcomments() {
        return subcomments;
    }

    public CommentEntity setSubcomments(List<CommentEntity> subcomments) {
        this.subcomments = subcomments;
        return this;

    }

    public int getSubcomments_count() {
        return subcomments_count;
    }

    public CommentEntity setSubcomments_count(int subcomments_count) {
        this.subcomments_count = subcomments_count;
        return this;
    }

    public int getTo_user_id() {
        return to_user_id;
    }

    public CommentEntity setTo_user_id(int to_user_id) {
        this.to_user_id = to_user_id;
        return this;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public CommentEntity setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
        return this;
    }

    public int getUser_id() {
        return user_id;
    }

    public CommentEntity setUser_id(int user_id) {
        this.user_id = user_id;
        return this;
    }

    public int getVideo_id() {
        return video_id;
    }

    public CommentEntity setVideo_id(int video_id) {
        this.video_id = video_id;
        return this;
    }

    @JSONField(name = "_to_user")
    public UserEntity get_to_user() {
        return _to_user;
    }

    @JSONField(name = "_to_user")
    public CommentEntity set_to_user(UserEntity _to_user) {
        this._to_user = _to_user;
        return this;
    }

    @JSONField(name = "_video")
    public MessageVideoEntity get_video() {
        return _video;
    }

    @JSONField(name = "_video")
    public CommentEntity set_video(MessageVideoEntity _video) {
        this._video = _video;
        return this;
    }
}
