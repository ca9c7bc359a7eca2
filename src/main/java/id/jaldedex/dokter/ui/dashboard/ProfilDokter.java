/*
 * Shows one dashboard row by looking up its id in DashboardFragment's static list, so it finds the
 * row only while that list still holds it. The status comes straight from the "status_rawat"
 * extra.
 */
package id.jaldedex.dokter.ui.dashboard;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import id.jaldedex.dokter.R;
import id.jaldedex.dokter.ui.dashboard.adapter.KendaraanAdapter;

/** Shows the name, photo and status of the dashboard row whose id comes as the extra "id_data". */
public class ProfilDokter extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profil_dokter);
        String id_data = getIntent().getStringExtra("id_data");
        ((TextView) findViewById(R.id.status_rawat)).setText(getIntent().getStringExtra("status_rawat"));
        for (KendaraanAdapter item : DashboardFragment.KendaraanDataArray) {
            // A null or unknown id_data matches no row, and the name and photo then stay as the
            // layout sets them.
            if (item.getId().equals(id_data)) {
                ((TextView) findViewById(R.id.user_profile_name)).setText(item.getNama_dokter());
                // An empty file name skips the load, so the photo view keeps its layout image.
                if (!item.getFoto_profil().isEmpty()) {
                    Glide.with(this).load("https://api.example/foto_profil/" + item.getFoto_profil()).into((ImageView) findViewById(R.id.foto_profil));
                }
            }
        }
    }
}
