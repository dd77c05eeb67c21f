/*
 * Downloads one URL to a file through a single shared OkHttpClient and reports progress,
 * completion or failure to a DownloadListener. download enqueues the request and returns at once.
 * OkHttp then invokes the callback on its own worker thread, which streams the body into
 * dirPath/fileName in 2048-byte chunks. Listener methods therefore run off the main thread, so UI
 * updates must be posted back by the caller.
 */
package com.talnevia.mobileoffice.utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {
    private final OkHttpClient client;
    private static FileDownloader instance;

    /**
     * Lazily creates the instance so that downloads share one client and its connection pool.
     */
    public static FileDownloader getInstance(){
        if(instance==null){
            instance = new FileDownloader();
        }
        return instance;
    }

    private FileDownloader() {
        client = new OkHttpClient();
    }

    public void download(String fileUrl, final String dirPath, final String fileName, final DownloadListener listener) {
        Request request = new Request.Builder()
                .url(fileUrl)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败时的回调
                listener.onFailure2(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] buffer = new byte[2048];

                // Missing parent directories are created before the file is opened, and an
                // existing file with the same name is overwritten by FileOutputStream.
                File directory = new File(dirPath);
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                File file = new File(directory, fileName);

                InputStream inputStream = null;
                FileOutputStream outputStream = null;

                try {
                    long fileSize = 0;
                    long totalBytesRead = 0;
                    int percentCompleted = 0;

                    inputStream = response.body().byteStream();
                    // contentLength is -1 when the server sends no length; the fileSize > 0 check
                    // below then keeps the percentage at 0 instead of dividing by it.
                    fileSize = response.body().contentLength();
                    // A non-2xx status is thrown as an IOException, so it reaches onFailure2
                    // through the same catch as stream errors, before the output file is opened.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }

                    outputStream = new FileOutputStream(file);

                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) break;

                        outputStream.write(buffer, 0, read);
                        totalBytesRead += read;
                        if (fileSize > 0) {
                            // Float division avoids long truncation: 1024 of 4096 bytes gives 25,
                            // where long division would give 0.
                            percentCompleted = (int) ((float) totalBytesRead / fileSize * 100);
                        }

                        Log.e("tag", totalBytesRead + "--------" + fileSize);
                        Log.e("tag", percentCompleted + "");

                        // Called once per read chunk, so the same percentage can be reported
                        // several times in a row.
                        listener.onProgress(percentCompleted);
                    }

                    outputStream.flush();

                    listener.onComplete(file);
                } catch (Exception e) {
                    listener.onFailure2(e);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignore) {
                        }
                    }

                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException ignore) {
                        }
                    }
                }
            }
        });
    }

    /**
     * Receives download events on OkHttp's worker thread; progress values run from 0 to 100.
     */
    public interface DownloadListener {

        void onProgress(int progress);

        void onComplete(File file);

        void onFailure2(Exception e);
    }
}
