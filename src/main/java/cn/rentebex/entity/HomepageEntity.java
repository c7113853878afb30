/*
 * Three public lists, each null until assigned, since no constructor fills them.
 */
package cn.rentebex.entity;

import java.util.List;

public class HomepageEntity extends BaseEntity {
    public List<VideoEntity> charge_recommend;
    public List<VideoEntity> recent_update;
    public List<RecommendCategoryEntity> categories;
}
