/*
 * Collects six fields and checks that none is blank. It then posts them with the user id to
 * simpan_data_pasien.php through Api. The screen closes only after a success answer; on failure it
 * stays open with a toast, so the entries can be sent again.
 */
package id.jaldedex.dokter.ui.home;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import id.jaldedex.dokter.Api;
import id.jaldedex.dokter.R;

import java.util.HashMap;
import java.util.Map;

/** The doctor types one record for a patient and saves it with simpan_data_pasien.php. */
public class InputManual extends AppCompatActivity {

    /** Each field is sent under the name of its view's id. */
    private static final String[] NAMA = {"id_pasien", "suhu", "oximeter", "berat_badan", "tekanan_darah", "catatan_dokter"};
    /**
     * Kept in the same order as NAMA: index i of one array pairs with index i of the other, so the
     * two must change together.
     */
    private static final int[] ID = {R.id.id_pasien, R.id.suhu, R.id.oximeter, R.id.berat_badan, R.id.tekanan_darah, R.id.catatan_dokter};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_manual);
        findViewById(R.id.btnSimpan).setOnClickListener(v -> SimpanData());
    }

    private void SimpanData() {
        Map<String, String> params = new HashMap<>();
        params.put("id_user", getSharedPreferences("my_shared_preferences", MODE_PRIVATE).getString("id", null));
        // The loop stops at the first field that is blank after trimming, before any request is
        // sent; for example, a suhu of " " trims to "", and nothing is posted.
        for (int i = 0; i < ID.length; i++) {
            String isi = ((EditText) findViewById(ID[i])).getText().toString().trim();
            if (isi.isEmpty()) {
                Toast.makeText(this, "Semua data harus diisi", Toast.LENGTH_SHORT).show();
                return;
            }
            params.put(NAMA[i], isi);
        }
        Api.post(this, "simpan_data_pasien.php", params, data -> {
            Toast.makeText(this, "Data berhasil disimpan", Toast.LENGTH_SHORT).show();
            // finish is called only from the success callback; the failure callback only shows a
            // toast.
            finish();
        }, () -> Toast.makeText(this, "Data gagal disimpan", Toast.LENGTH_SHORT).show());
    }
}
