/*
 * FocusEntity that holds only an int res_id; its getImage_path always returns null.
 */
package cn.rentebex.entity;

public class GuideImageEntity extends FocusEntity {
    private int res_id;

    public int getRes_id() {
        return res_id;
    }

    public GuideImageEntity setRes_id(int res_id) {
        this.res_id = res_id;
        return this;
    }

    @Override
    public String getImage_path() {
        return null;
    }
}
