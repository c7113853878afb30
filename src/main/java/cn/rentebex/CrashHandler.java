/*
 * Process-wide handler for uncaught exceptions. init records the Context and the previous default
 * handler, then installs the single instance as the default handler. On an uncaught exception it
 * prints the stack trace and ends the process.
 */
package cn.rentebex;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    
    public static final String TAG = "CrashHandler";
    
    //CrashHandler实例
    private static CrashHandler INSTANCE = new CrashHandler();
    //系统默认的UncaughtException处理类 
    private Thread.UncaughtExceptionHandler defaultHandler;
    //程序的Context对象
    private Context context;
    private Map<String, String> infos = new HashMap<String, String>();

    //用于格式化日期
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    
    /** 保证只有一个CrashHandler实例 */
    private CrashHandler() {
    }
    
    /** 获取CrashHandler实例 ,单例模式 */
    public static CrashHandler getInstance() {
        return INSTANCE;
    }
    
    /**
     * 初始化
     */
    public void init(Context context) {
        // Must run before any crash is to be handled; ApplicationContext.onCreate calls it as its
        // last step.
        this.context = context;
        //获取系统默认的UncaughtException处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        //设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The stack trace goes to standard error before the process ends, and it is the only
        // record this handler leaves.
        ex.printStackTrace();

        if (defaultHandler != null) {
        } 

        //退出程序
        android.os.Process.killProcess(android.os.Process.myPid());
        // Follows killProcess on the process's own id and exits with status 1.
        System.exit(1);
    }
}
