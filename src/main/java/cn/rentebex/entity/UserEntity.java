/*
 * Plain data holder for one user, used both for the API response and for a row of the local user
 * table. Setters return the same object, so fields can be chained.
 */
package cn.rentebex.entity;

/**
 * The user from GET /user/0, also the row of the local user table ("login" marks the signed-in one).
 */
public class UserEntity extends BaseEntity {
    private int id;
    private String name;
    private String avatar;
    private String mobile;
    /**
     * Set on the stored row of the signed-in user; false by default, as for any new object.
     */
    private boolean login;

    public int getId() {
        return id;
    }

    public UserEntity setId(int id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public UserEntity setName(String name) {
        this.name = name;
        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    public UserEntity setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public UserEntity setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public boolean isLogin() {
        return login;
    }

    /**
     * Returns this so the flag can be set in the same chain as the other fields.
     */
    public UserEntity setLogin(boolean login) {
        this.login = login;
        return this;
    }
}
