package cn.rentebex.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands a new file (a camera photo) to the media scanner so the gallery shows it.
 */
public class FileUtil {

    public static void scanMediaFile(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }

    public static void scanFile(Context context, String path) {
        scanMediaFile(context, path);
    }
}
