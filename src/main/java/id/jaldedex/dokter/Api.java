package id.jaldedex.dokter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a form to the web API as HomeFragment does, at the base_url in my_shared_preferences, and
 * hands on the "data" of an answer whose success is "1"; any other answer, or no answer, goes to
 * gagal.
 */
public class Api {
    private static RequestQueue queue;

    public interface Berhasil {
        void onData(JSONArray data) throws JSONException;
    }

    /** The URL of an API file under the server's base address (default https://api.example/). */
    public static String url(Context context, String file) {
        return context.getSharedPreferences("my_shared_preferences", Context.MODE_PRIVATE)
                .getString("base_url", "https://api.example/") + "pantausehatdokter/" + file;
    }

    /** The one request queue of the app, so that no request starts threads of its own. */
    public static RequestQueue queue(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }

    public static void post(Context context, String file, Map<String, String> params, Berhasil berhasil, Runnable gagal) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url(context, file), response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("success").equals("1")) {
                    berhasil.onData(jsonObject.getJSONArray("data"));
                } else {
                    gagal.run();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                gagal.run();
            }
        }, error -> gagal.run()) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        queue(context).add(stringRequest);
    }
}
