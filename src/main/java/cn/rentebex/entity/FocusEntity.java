/*
 * Abstract base whose subclasses each supply an image path string.
 */
package cn.rentebex.entity;

public abstract class FocusEntity extends BaseEntity  {
    public abstract String getImage_path();
}
