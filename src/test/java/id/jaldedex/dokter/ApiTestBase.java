/*
 * Runs a real HTTP server on a free local port for each test and points the app's base_url at it,
 * so Api's Volley requests reach it unchanged. Each request under /pantausehatdokter/ is logged as
 * file?body in requests and is answered by the replaceable api function, which by default answers
 * with success "0". Subclasses set api before starting an activity. They then use waitUntil to let
 * the main looper run the callbacks, and texts to read the screen.
 */
package id.jaldedex.dokter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** A local HTTP server for the app's API calls: answers with {@link #api}, records "file?body". */
public abstract class ApiTestBase {
    /**
     * An empty answer with success "0", which Api sends to the failure callback.
     */
    protected static final String NO_DATA = "{\"success\":\"0\",\"data\":[]}";
    protected BiFunction<String, String, String> api = (file, body) -> NO_DATA;
    /**
     * The list is synchronized because the server thread adds to it while the test thread reads
     * it.
     */
    protected final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    @Before
    public void startServer() throws IOException {
        // Port 0 picks a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pantausehatdokter/", exchange -> {
            // For example, the path /pantausehatdokter/ambil_data_rawat.php gives the file
            // ambil_data_rawat.php.
            String file = exchange.getRequestURI().getPath().substring("/pantausehatdokter/".length());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(file + "?" + body);
            // If api throws, the exchange gets no answer and the client sees a network error;
            // HomeFragmentTest relies on this to make a request fail.
            byte[] answer = api.apply(file, body).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        // commit writes the values at once, so they are stored before any activity reads them; id
        // "7" is the id_user value the tests expect.
        RuntimeEnvironment.getApplication().getSharedPreferences("my_shared_preferences", Context.MODE_PRIVATE).edit()
                .putString("id", "7").putString("base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** An answer of ambil_data_pasien.php with the records numbered from..to: id 100 + no, patient 10 + no. */
    protected static String records(int from, int to) {
        StringBuilder data = new StringBuilder();
        for (int no = from; no <= to; no++) {
            // For example, no 3 gives id "103", suhu "36.3", tanggal "2026-12-03", nama "Pasien 3"
            // and id_pasien "13", and no 12 gives suhu "36.2". A comma comes before every object
            // except the first.
            data.append(no > from ? "," : "").append(String.format("{\"id\":\"%d\",\"no\":\"%d\",\"suhu\":\"36.%d\",\"oximeter\":\"98\","
                    + "\"berat_badan\":\"60\",\"tanggal\":\"2026-12-%02d\",\"tekanan_darah\":\"120/80\",\"catatan_dokter\":\"Istirahat\","
                    + "\"catatan_pasien\":\"Pusing\",\"foto_profil\":\"\",\"nama_pasien\":\"Pasien %d\",\"id_pasien\":\"%d\"}",
                    100 + no, no, no % 10, no, no, 10 + no));
        }
        return "{\"success\":\"1\",\"data\":[" + data + "]}";
    }

    /** The texts of the visible TextViews in view, a line each, in layout order. */
    public static String texts(View view) {
        // A TextView counts only when its text is not empty; children are visited depth first, so
        // the lines follow layout order.
        String texts = view instanceof TextView && ((TextView) view).length() > 0 ? ((TextView) view).getText() + "\n" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += texts(((ViewGroup) view).getChildAt(i));
        }
        // An invisible or gone view hides itself and its whole subtree; inside a visible parent,
        // each child's visibility is still checked.
        return view.getVisibility() == View.VISIBLE ? texts : "";
    }

    /** Runs the main looper (and its clock) until done holds, for at most about five seconds. */
    protected static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Each round moves the paused looper clock ahead by 10 ms and sleeps 10 ms, so the server
        // and network threads can answer. After 250 rounds, about five seconds, the assert below
        // fails the test.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
