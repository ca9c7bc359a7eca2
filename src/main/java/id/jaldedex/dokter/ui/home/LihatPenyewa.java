/*
 * Loads the reviews of one patient from ambil_review_pasien.php and shows them in the shared list
 * layout. The adapter wraps the instance list before the request. The callback appends each review
 * and then notifies the adapter once. An unsuccessful or failed answer shows tx1 instead.
 */
package id.jaldedex.dokter.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.jaldedex.dokter.Api;
import id.jaldedex.dokter.R;
import id.jaldedex.dokter.ui.home.adapter.ReviewPenyewaAdapter;
import id.jaldedex.dokter.ui.home.adapter_view.ReviewPenyewaAdapterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** Lists the reviews of the patient whose id comes as the extra "id_pasien". */
public class LihatPenyewa extends AppCompatActivity {

    /**
     * This is a list per screen, unlike the static lists of the fragments, so each screen that
     * opens starts empty.
     */
    ArrayList<ReviewPenyewaAdapter> ReviewPenyewaDataArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_daftar);
        RecyclerView RVdaftar = findViewById(R.id.RVdaftar);
        RVdaftar.setLayoutManager(new LinearLayoutManager(this));
        ReviewPenyewaAdapterView adapter = new ReviewPenyewaAdapterView(this, ReviewPenyewaDataArray);
        RVdaftar.setAdapter(adapter);

        Map<String, String> params = new HashMap<>();
        // The value is sent as given in the intent; the test opens the screen with id_pasien 12
        // and expects the body id_pasien=12&.
        params.put("id_pasien", getIntent().getStringExtra("id_pasien"));
        Api.post(this, "ambil_review_pasien.php", params, data -> {
            for (int i = 0; i < data.length(); i++) {
                JSONObject object = data.getJSONObject(i);
                ReviewPenyewaDataArray.add(new ReviewPenyewaAdapter(object.getString("id"), object.getString("judul"),
                        object.getString("isi"), object.getString("icon"), object.getString("tanggal"), object.getString("nilai")));
            }
            // The adapter is notified once after the loop rather than once per row.
            adapter.notifyDataSetChanged();
        }, () -> findViewById(R.id.tx1).setVisibility(View.VISIBLE));
    }
}
