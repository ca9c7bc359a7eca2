/*
 * Exercises the home list of MainActivity against ApiTestBase's server. It covers paging by
 * offset, adding the next page on scroll, refreshing from offset 0, the empty and failed states,
 * and the photo reset when a row is rebound. The fake API answers according to the offset in the
 * request body, so each page the fragment asks for is known in advance.
 */
package id.jaldedex.dokter.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.NetworkDispatcher;
import com.bumptech.glide.Glide;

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
        // offset=0& yields records 1 to 10, offset=10& yields records 11 to 12, and any other
        // offset yields NO_DATA; the trailing "&" keeps, for example, offset=100 from matching
        // offset=10.
        api = (file, body) -> body.contains("offset=0&") ? records(1, 10) : body.contains("offset=10&") ? records(11, 12) : NO_DATA;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.RVnotifikasi);
        waitUntil(() -> list.getChildCount() > 0);
    }

    @Test
    public void homeShowsTheFirstPageOfRecords() throws Exception {
        startWithTwelveRecords();
        String request = requests.get(0);
        // Passing the request as the message prints the whole request if the assert fails.
        assertTrue(request, request.startsWith("ambil_data_pasien.php?") && request.contains("id_user=7&") && request.contains("offset=0&"));
        assertEquals(10, list.getAdapter().getItemCount());
        // The values come from records() for record 1: id 101, suhu 36.1 and tanggal 2026-12-01.
        assertEquals("Pasien 1\nTanggal: 2026-12-01\nID Data: 101\nSuhu: 36.1 \u00B0C\nTekanan Darah: 120/80 mmHg\n"
                + "Berat Badan: 60 kg\nData OxiMeter: 98\nPusing\nIstirahat\n", texts(list.getLayoutManager().findViewByPosition(0)));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar3).getVisibility());

        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        ImageView foto = holder.itemView.findViewById(R.id.foto_profil);
        // A placeholder is loaded into row 0's photo so the rebind below can be seen to clear it;
        // record 1 has an empty foto_profil.
        Glide.with(activity).load(R.drawable.foto_placeholder).into(foto);
        waitUntil(() -> foto.getDrawable() != null);
        list.getAdapter().onBindViewHolder(holder, 0);
        assertEquals(null, foto.getDrawable());
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageThenRefreshStartsOver() throws Exception {
        startWithTwelveRecords();
        // Scrolling far past the end reaches the last row, which makes the fragment ask for offset
        // 10.
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertTrue(requests.get(1).contains("offset=10&"));
        assertEquals("112", HomeFragment.OrderDataArray.get(11).getId());

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        // The refresh listener is read from SwipeRefreshLayout's private field and called
        // directly, as a swipe would call it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        list.scrollBy(0, -100000);
        // Refresh loads from offset 0 again, and the list goes back to the first 10 records; the
        // new page replaces the old rows instead of being added to them.
        waitUntil(() -> requests.size() == 3 && list.getAdapter().getItemCount() == 10);
        assertTrue(requests.get(2).contains("offset=0&"));
        // Volley starts four network dispatcher threads per queue, so a count of exactly four
        // shows that the three requests shared Api's one queue.
        assertEquals(4, Thread.getAllStackTraces().keySet().stream().filter(NetworkDispatcher.class::isInstance).count());
    }

    @Test
    public void anAnswerWithoutSuccessShowsTidakAdaDataAndAFailedRequestSaysSo() throws Exception {
        // With the default api, every answer is NO_DATA with success "0".
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView tx1 = activity.findViewById(R.id.tx1);
        waitUntil(() -> tx1.getVisibility() == View.VISIBLE);
        assertEquals("Tidak ada data", tx1.getText().toString());

        // Because api throws, the server leaves the request unanswered and Volley reports an
        // error.
        api = (file, body) -> { throw new IllegalStateException(); };
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(activity.findViewById(R.id.swipe_refresh), "mListener").onRefresh();
        waitUntil(() -> tx1.getText().toString().equals("Gagal memuat data"));
        // On the failure path the progress bar ends INVISIBLE, not GONE as after a success.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBar3).getVisibility());
        assertTrue(HomeFragment.ScrollValidator);
    }
}
