/*
 * Plain data holder for one Taobao item shown with a video, filled from the server's JSON. Setters
 * return the same object, so fields can be chained.
 */
package cn.rentebex.entity;

/**
 * Taobao goods shown with a video; tid is the Taobao item id, price is in cents.
 */
public class TaoBaoGoods extends BaseEntity {
    /**
     * The server's own id, separate from tid.
     */
    private int id;
    /**
     * Held as text, unlike id.
     */
    private String tid;
    private String name;
    private String image;
    /**
     * Kept as the raw text the server sent; nothing here parses or checks it.
     */
    private String color;
    /**
     * Whole cents, so 2500 stands for 25.00.
     */
    private int price;

    public int getId() {
        return id;
    }

    public TaoBaoGoods setId(int id) {
        this.id = id;
        return this;
    }

    public String getTid() {
        return tid;
    }

    public TaoBaoGoods setTid(String tid) {
        this.tid = tid;
        return this;
    }

    public String getName() {
        return name;
    }

    public TaoBaoGoods setName(String name) {
        this.name = name;
        return this;
    }

    public String getImage() {
        return image;
    }

    public TaoBaoGoods setImage(String image) {
        this.image = image;
        return this;
    }

    public String getColor() {
        return color;
    }

    public TaoBaoGoods setColor(String color) {
        this.color = color;
        return this;
    }

    public int getPrice() {
        return price;
    }

    public TaoBaoGoods setPrice(int price) {
        this.price = price;
        return this;
    }
}
