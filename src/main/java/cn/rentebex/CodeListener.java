package cn.rentebex;

public interface CodeListener {
    /**
     * 执行响应代码回调。
     * @param code
     */
    void onCode(int code);
}
