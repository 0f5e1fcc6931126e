package com.gsc.base.http;

import android.os.Handler;
import android.os.Looper;

import com.gsc.base.mvp.b;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the base library's request layer: a form POST of the parameters to a path on the
 * login service, whose address is the system property login.service. As a device's network layer
 * does, it answers later on the main thread: the answer's body goes to onSuccess, a transport
 * failure to onFailure (the HTTP status, or -1), then onComplete.
 */
public class HttpRequest {
    public static void post(String path, Map<String, Object> params, b<String> callback) {
        Runnable answer;
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("login.service") + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                answer = () -> callback.onFailure("HTTP " + status, status);
            } else {
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    in.transferTo(body);
                    answer = () -> callback.onSuccess(body.toString(StandardCharsets.UTF_8));
                }
            }
        } catch (IOException e) {
            answer = () -> callback.onFailure(String.valueOf(e.getMessage()), -1);
        }
        Runnable delivery = answer;
        new Handler(Looper.getMainLooper()).post(() -> {
            delivery.run();
            callback.onComplete();
        });
    }
}
