package id.jaldedex.dokter.ui.home;

import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import id.jaldedex.dokter.ApiTestBase;
import id.jaldedex.dokter.MainActivity;
import id.jaldedex.dokter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends ApiTestBase {

    @Test
    public void mainActivityStartsOnHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.RVnotifikasi);
        assertNotNull(list.getAdapter());
        assertNotNull(activity.findViewById(R.id.btnTambah));
    }
}
