/*
 * Uploads an image to the form endpoint under the image field, taken either from a local file or
 * from an in-memory stream. The caller's handler receives the result.
 */
package cn.rentebex.api;

import android.net.Uri;

import cn.rentebex.http.ApiRequest;
import cn.rentebex.http.ApiResponseHandler;
import cn.rentebex.util.AppUtils;

import com.loopj.android.http.RequestParams;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;

public class FileUploader {

    public static void uploadFile(Uri uri, ApiResponseHandler responseHandler) {

        // 开始上传图片文件
        String uploadImagPath = "http://api.classroom.example/file/form";
        ApiRequest request = new ApiRequest(uploadImagPath);
        RequestParams params = new RequestParams();
        // The Uri's path is used directly as a local file path.
        File file = new File(uri.getPath());
        try {
            params.put("image", file);
        } catch (FileNotFoundException e) {
            // A missing file shows a toast and returns before any request is made, so
            // responseHandler is never called.
            e.printStackTrace();
            AppUtils.showShortToast("图片不存在！");
            return;
        }
        request.upload(params, responseHandler);
    }

    /**
     * No file check applies to a stream, so the request is always sent.
     */
    public static void uploadStream(ByteArrayInputStream inputStream, ApiResponseHandler responseHandler) {
        String uploadImagPath = "http://api.classroom.example/file/form";
        ApiRequest request = new ApiRequest(uploadImagPath);
        RequestParams params = new RequestParams();
        params.put("image", inputStream);
        request.upload(params, responseHandler);
    }
}
