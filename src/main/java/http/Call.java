/*
 * Runs a single HTTP GET and passes its JSON object body through a Parser into a NetworkRequest.
 * execute does the work on the caller's thread and records the code, message, body, parse error or
 * IOException instead of throwing. enqueue registers the call with RequestManager, runs execute on
 * its executor and posts the result to the main thread. There the result is dropped if cancel was
 * called in the meantime.
 */
package http;

import android.os.Handler;
import android.os.Looper;

import com.bralerix.request.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** One GET request; run it with enqueue (callback on the main thread) or execute (blocking). */
public class Call<T> {
    public interface Parser {
        Object parse(JSONObject root) throws JSONException;
    }

    public final String url;
    private final Parser parser;
    /**
     * These flags are volatile because they are written on one thread and read on another, the
     * worker or the main thread.
     */
    private volatile boolean canceled;
    private volatile boolean done;

    public Call(String url, Parser parser) {
        this.url = url;
        this.parser = parser;
    }

    public void enqueue(final RequestManager.Callback callback) {
        final RequestManager manager = RequestManager.getInstance();
        manager.track(this);
        manager.executor.execute(() -> {
            final NetworkRequest response = execute();
            new Handler(Looper.getMainLooper()).post(() -> {
                // Checked on the main thread at delivery, so a cancel that comes after the request
                // finished but before this runs still suppresses the callback.
                if (!canceled) {
                    callback.deliver(response);
                }
            });
        });
    }

    public NetworkRequest execute() {
        NetworkRequest response = new NetworkRequest(url);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            response.code = connection.getResponseCode();
            response.message = connection.getResponseMessage();
            // Any other code leaves body null; only 2xx bodies are read.
            if (response.code >= 200 && response.code < 300) {
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    copy(in, out);
                    parse(response, out.toString("UTF-8").trim());
                }
            }
        } catch (IOException e) {
            response.exception = e;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // Set in finally, so done is true after a failure as well.
            done = true;
        }
        return response;
    }

    private void parse(NetworkRequest response, String text) {
        // An empty body or the literal null leaves body null without marking a parse error.
        if (text.isEmpty() || "null".equals(text)) {
            return;
        }
        try {
            // The top level must be a JSON object; an array throws, which sets parseError and
            // stores the exception's message.
            response.body = parser.parse(new JSONObject(text));
        } catch (JSONException e) {
            response.parseError = true;
            response.message = e.getMessage();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isDone() {
        return done;
    }
}
