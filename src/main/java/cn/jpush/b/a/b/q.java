/*
 * Turns a JSON text and an integer message type into an instance of one of the q subclasses. A
 * switch over the known type codes picks the class, and a single f_3 object, built in the static
 * initializer, is shared by every call. Each subclass supplies the abstract a(long, String). The
 * final a(String) passes h_3 to that method and wraps its result, together with g, in a new
 * cn.jpush.b.a.a.c.
 */
package cn.jpush.b.a.b;

public abstract class q {

    /**
     * Text printed before an unrecognised message type code; it is set once in the static
     * initializer from the XOR loop below.
     */
    private static final String z;

    /**
     * Passed as the first constructor argument of cn.jpush.b.a.a.c in a(String); it starts at 0
     * until set.
     */
    @com.google.gson.jpush.annotations.a
    protected long g = 0;

    /**
     * Handed to the subclass's a(long, String) as its long argument; it starts at 0 until set.
     */
    @com.google.gson.jpush.annotations.a
    protected long h_3 = 0;


    // 报文体对象的 GSON 成员。
    protected static com.google.gson.jpush.k f_3;

    static {
        // 按位置循环异或解码
        char[] chars = "".toCharArray();
        // Each character is XORed with a key chosen by index % 5, so the five keys repeat in
        // order; for example, index 7 gives 7 % 5 = 2 and key 100.
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 126;
                    break;
                case 1:
                    key = 80;
                    break;
                case 2:
                    key = 100;
                    break;
                case 3:
                    key = 108;
                    break;
                default:
                    key = 38;
                    break;
            }
            chars[index] = (char) (key ^ chars[index]);
        }
        // intern() returns the pooled canonical instance of the resulting text.
        z = new String(chars).intern();
        // Created once when the class loads and shared by every call to a(String, int).
        f_3 = (new com.google.gson.jpush.r()).a().b();
    }

    /**
     * Picks the target class from msgType, hands json and that class to f_3.a, and casts the
     * result to q. Only codes 1 to 12, 18, 19, 23 and 31 to 36 are mapped; for example, 23 selects
     * u_2, while 13 falls through to the default branch.
     */
    public static q a(String json, int msgType) {

        Class type = null;

        switch(msgType) {

            case 1:
                type = r.class;
                break;
            case 2:
                type = s.class;
                break;
            case 3:
                type = v.class;
                break;
            case 4:
                type = o.class;
                break;
            case 5:
                type = b.class;
                break;
            case 6:
                type = i.class;
                break;
            case 7:
                type = x.class;
                break;
            case 8:
                type = g.class;
                break;
            case 9:
                type = n.class;
                break;
            case 10:
                type = c.class;
                break;
            case 11:
                type = j.class;
                break;
            case 12:
                type = w.class;
                break;
            case 18:
                type = a.class;
                break;
            case 19:
                type = h.class;
                break;
            case 23:
                type = u_2.class;
                break;
            case 31:
                type = f.class;
                break;
            case 32:
                type = m.class;
                break;
            case 33:
                type = e.class;
                break;
            case 34:
                type = l.class;
                break;
            case 35:
                type = d.class;
                break;
            case 36:
                type = k.class;
                break;
            default:
                // Any unmapped code prints z followed by the code on standard output and returns
                // null, so callers must check for null.
                System.out.println(new StringBuilder(z).append(msgType).toString());
                return null;
        }

        // A null result casts without error; any object that is not a q makes the cast throw
        // ClassCastException.
        return (q) (f_3.a(json, type));
    }

    /** 构造数据包。 */
    public final cn.jpush.b.a.a.c a(String data) {
        // Calls the subclass's a(long, String) with h_3 and data, then pairs g with the returned p
        // in a new cn.jpush.b.a.a.c; because this method is final, subclasses can vary only the p
        // step.
        return new cn.jpush.b.a.a.c(g, a(h_3, data));
    }

    /**
     * Implemented by each subclass; it receives h_3 from a(String) and returns the p that
     * a(String) wraps.
     */
    abstract p a(long value, String data);
}
