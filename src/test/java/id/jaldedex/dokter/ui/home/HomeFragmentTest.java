package id.jaldedex.dokter.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import id.jaldedex.dokter.ApiTestBase;
import id.jaldedex.dokter.MainActivity;
import id.jaldedex.dokter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends ApiTestBase {
    private MainActivity activity;
    private RecyclerView list;

    /** Starts the app on a server holding 12 records: 1..10 after offset 0, 11..12 after offset 10. */
    private void startWithTwelveRecords() throws Exception {
        api = (file, body) -> body.contains("offset=0&") ? records(1, 10) : body.contains("offset=10&") ? records(11, 12) : NO_DATA;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.RVnotifikasi);
        waitUntil(() -> list.getChildCount() > 0);
    }

    private String text(int position, int id) {
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheFirstPageOfRecords() throws Exception {
        startWithTwelveRecords();
        String request = requests.get(0);
        assertTrue(request, request.startsWith("ambil_data_pasien.php?") && request.contains("id_user=7&") && request.contains("offset=0&"));
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Pasien 1", text(0, R.id.user_profile_name));
        assertEquals("Suhu: 36.1 \u00B0C", text(0, R.id.TVsuhu));
        assertEquals("Tekanan Darah: 120/80 mmHg", text(0, R.id.Tekanan_Darah));
        assertEquals("Berat Badan: 60 kg", text(0, R.id.TVBB));
        assertEquals("Data OxiMeter: 98", text(0, R.id.TVoxi));
        assertEquals("Tanggal: 2026-12-01", text(0, R.id.TVtanggal));
        assertEquals("ID Data: 101", text(0, R.id.OID));
        assertEquals("Pusing", text(0, R.id.catatan_pasien));
        assertEquals("Istirahat", text(0, R.id.catatan_dok));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar3).getVisibility());
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageThenRefreshStartsOver() throws Exception {
        startWithTwelveRecords();
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertTrue(requests.get(1).contains("offset=10&"));
        assertEquals("112", HomeFragment.OrderDataArray.get(11).getId());

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        waitUntil(() -> requests.size() == 3 && list.getAdapter().getItemCount() == 10);
        assertTrue(requests.get(2).contains("offset=0&"));
    }

    @Test
    public void anAnswerWithoutSuccessShowsTidakAdaData() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView tx1 = activity.findViewById(R.id.tx1);
        waitUntil(() -> tx1.getVisibility() == View.VISIBLE);
        assertEquals("Tidak ada data", tx1.getText().toString());
    }
}
