/*
 * Checks the dashboard tab from end to end against ApiTestBase's server. The fake answer has two
 * rows with different status_rawat values, and the test checks the request that was sent and which
 * screen each row opens. The row with status menunggukonfirmasi shows a status line and opens
 * ProfilDokter with id_data and id_dokter. The other row opens LihatPenyewa with its id_dokter as
 * id_pasien.
 */
package id.jaldedex.dokter.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import id.jaldedex.dokter.ApiTestBase;
import id.jaldedex.dokter.MainActivity;
import id.jaldedex.dokter.R;
import id.jaldedex.dokter.ui.home.LihatPenyewa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest extends ApiTestBase {

    @Test
    public void dashboardTabListsTheRowsAndEachOpensItsScreen() throws Exception {
        // Only ambil_data_rawat.php gets rows; any other file, such as the home list's request,
        // gets NO_DATA.
        api = (file, body) -> file.equals("ambil_data_rawat.php") ? "{\"success\":\"1\",\"data\":["
                + "{\"id\":\"21\",\"nama_dokter\":\"Budi\",\"foto_profil\":\"\",\"id_dokter\":\"11\",\"status_rawat\":\"menunggukonfirmasi\"},"
                + "{\"id\":\"22\",\"nama_dokter\":\"Siti\",\"foto_profil\":\"\",\"id_dokter\":\"12\",\"status_rawat\":\"dirawat\"}]}" : NO_DATA;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        // RVdaftar exists only once the dashboard fragment has replaced home, so the null check
        // covers the first rounds.
        waitUntil(() -> activity.findViewById(R.id.RVdaftar) != null && ((RecyclerView) activity.findViewById(R.id.RVdaftar)).getChildCount() == 2);
        // Volley puts an "&" after each encoded pair, and the user id 7 comes from ApiTestBase.
        assertTrue(requests.contains("ambil_data_rawat.php?id_user=7&"));
        RecyclerView list = activity.findViewById(R.id.RVdaftar);
        View waiting = list.getChildAt(0), other = list.getChildAt(1);
        assertEquals("Budi\nMenunggu konfirmasi\n", texts(waiting));
        // Siti's row shows no status line; of the two rows, only the waiting one shows one.
        assertEquals("Siti\n", texts(other));

        other.findViewById(R.id.LinearLayout).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LihatPenyewa.class.getName(), started.getComponent().getClassName());
        assertEquals("12", started.getStringExtra("id_pasien"));

        waiting.findViewById(R.id.LinearLayout).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfilDokter.class.getName(), started.getComponent().getClassName());
        assertEquals("21", started.getStringExtra("id_data"));
        assertEquals("11", started.getStringExtra("id_dokter"));
        // The screen opens with the captured intent, so ProfilDokter finds row 21 in the static
        // list the dashboard just filled; the status shown is the raw extra.
        ProfilDokter profil = Robolectric.buildActivity(ProfilDokter.class, started).setup().get();
        assertEquals("Budi\nmenunggukonfirmasi\n", texts(profil.findViewById(android.R.id.content)));
        // Rebinding row 0's holder to position 1 checks that binding clears the status line
        // instead of keeping the one from Budi's row.
        list.getAdapter().onBindViewHolder(list.getChildViewHolder(waiting), 1);
        assertEquals("Siti\n", texts(waiting));
    }
}
