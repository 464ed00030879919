/*
 * Uploads one file per call on a new thread, by sending a PUT to endpoint/bucket/object, where the
 * object name is the directory plus a random name plus the file extension. When both keys are set,
 * the request is signed with an HMAC-SHA1 Authorization header. Every outcome is posted to the
 * main thread, and success returns a one-element list with the URL.
 */
package com.user.model.utils.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.io.File;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 文件上传（OSS：PUT <endpoint>/<bucket>/<dir>/<uuid>.<ext>）
 */
public class OSSUploadFile {

    private static final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String endpoint;
    private final String accessKeyId;
    private final String accessKeySecret;
    private final String bucket;

    public OSSUploadFile(Context context, String endpoint, String accessKeyId, String accessKeySecret, String bucket) {
        this.endpoint = endpoint;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.bucket = bucket;
    }

    public void upload(final OSSFileBean bean, final String dir, final OSSResultCallback callback) {
        new Thread(() -> {
            // Missing configuration, or a path that is not a regular file, fails before any
            // network work starts.
            File file = bean == null ? null : bean.getFile();
            if (endpoint == null || bucket == null || file == null || !file.isFile()) {
                handler.post(() -> callback.onFailure("上传失败，请稍后再试"));
                return;
            }
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            // Slashes are trimmed from dir, so "/img/" plus a.png gives "img/" followed by 32 hex
            // characters and ".png"; a name without a dot gets ".jpg".
            String object = (dir == null || dir.isEmpty() ? "" : dir.replaceAll("^/+|/+$", "") + "/")
                    + UUID.randomUUID().toString().replace("-", "") + (dot >= 0 ? name.substring(dot) : ".jpg");
            String url = endpoint.replaceAll("/+$", "") + "/" + bucket + "/" + object;
            // The type is guessed from the extension; the same value is both sent as the body type
            // and signed.
            String type = URLConnection.guessContentTypeFromName(name);
            if (type == null) {
                type = "application/octet-stream";
            }
            try {
                SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                // Formats the date in GMT with English names, whatever the device locale; the Date
                // header and the signature use this same string.
                format.setTimeZone(TimeZone.getTimeZone("GMT"));
                String date = format.format(new Date());
                Request.Builder builder = new Request.Builder().url(url).put(RequestBody.create(MediaType.parse(type), file))
                        .header("Date", date);
                if (accessKeyId != null && accessKeySecret != null) {
                    Mac mac = Mac.getInstance("HmacSHA1");
                    mac.init(new SecretKeySpec(accessKeySecret.getBytes("UTF-8"), "HmacSHA1"));
                    // Signs the method, an empty line, the content type, the date and
                    // /bucket/object in that order, so changing any header used above means
                    // changing this text too.
                    byte[] sign = mac.doFinal(("PUT\n\n" + type + "\n" + date + "\n/" + bucket + "/" + object).getBytes("UTF-8"));
                    builder.header("Authorization", "OSS " + accessKeyId + ":" + Base64.encodeToString(sign, Base64.NO_WRAP));
                }
                // execute blocks this worker thread, and try-with-resources closes the response on
                // every path.
                try (Response response = client.newCall(builder.build()).execute()) {
                    if (!response.isSuccessful()) {
                        handler.post(() -> callback.onFailure("上传失败，请稍后再试"));
                        return;
                    }
                }
                OSSFileResultBean result = new OSSFileResultBean();
                result.setFilePath(url);
                final LinkedList<OSSFileResultBean> list = new LinkedList<>();
                list.add(result);
                handler.post(() -> callback.onSuccess(list));
            } catch (Exception e) {
                // Any signing, I/O or network exception ends in the same failure message as bad
                // input does.
                handler.post(() -> callback.onFailure("上传失败，请稍后再试"));
            }
        }).start();
    }

    public interface OSSResultCallback {
        void onSuccess(LinkedList<OSSFileResultBean> resultBean);

        void onFailure(String message);
    }
}
