/*
 * Checks the way into LihatPenyewa from the home list and the LihatPenyewa screen itself. Tapping
 * record 1 shows its date in a toast and starts LihatPenyewa with the record id and the patient
 * id. The screen lists the reviews it gets for that patient, or shows tx1 when there are none.
 */
package id.jaldedex.dokter.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.jaldedex.dokter.ApiTestBase;
import id.jaldedex.dokter.MainActivity;
import id.jaldedex.dokter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LihatPenyewaTest extends ApiTestBase {

    @Test
    public void tappingARecordToastsItsDateAndOpensLihatPenyewa() throws Exception {
        // Every request, whatever its file, gets records 1 and 2 as the answer.
        api = (file, body) -> records(1, 2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.RVnotifikasi);
        waitUntil(() -> list.getChildCount() > 0);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.LinearLayout).performClick();
        assertEquals("2026-12-01", ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LihatPenyewa.class.getName(), started.getComponent().getClassName());
        // From records(): record 1 has id 101 and id_pasien 11.
        assertEquals("101", started.getStringExtra("id_data"));
        assertEquals("11", started.getStringExtra("id_pasien"));
    }

    private LihatPenyewa open() {
        // The intent carries the extras the home list sends for record 2: id 102 and patient 12.
        return Robolectric.buildActivity(LihatPenyewa.class, new Intent().putExtra("id_data", "102").putExtra("id_pasien", "12")).setup().get();
    }

    @Test
    public void lihatPenyewaListsThePatientsReviews() throws Exception {
        api = (file, body) -> "{\"success\":\"1\",\"data\":[{\"id\":\"1\",\"judul\":\"Ramah\",\"isi\":\"Sangat membantu\","
                + "\"icon\":\"\",\"tanggal\":\"2026-12-07\",\"nilai\":\"5\"}]}";
        RecyclerView list = open().findViewById(R.id.RVdaftar);
        waitUntil(() -> list.getChildCount() == 1);
        // The body holds only id_pasien; id_data is not sent.
        assertEquals("ambil_review_pasien.php?id_pasien=12&", requests.get(0));
        // The review's texts appear one per line in layout order: title, text, score, then date.
        assertEquals("Ramah\nSangat membantu\n5\n2026-12-07\n", texts(list.getChildAt(0)));
    }

    @Test
    public void lihatPenyewaWithoutReviewsShowsTidakAdaData() throws Exception {
        // The default api answers NO_DATA, so the failure callback shows tx1.
        TextView tx1 = open().findViewById(R.id.tx1);
        waitUntil(() -> tx1.getVisibility() == View.VISIBLE);
        assertEquals("Tidak ada data", tx1.getText().toString());
    }
}
