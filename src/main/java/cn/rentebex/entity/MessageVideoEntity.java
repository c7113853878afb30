/*
 * Holds just a public image string for a video nested in a comment.
 */
package cn.rentebex.entity;

public class MessageVideoEntity extends BaseEntity{
    public String image;
}
