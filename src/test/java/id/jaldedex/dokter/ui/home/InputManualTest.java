/*
 * Covers the add button's popup on the home screen and the InputManual form. Option 1 only shows a
 * toast and closes the dialog; option 2 opens InputManual. A save posts every field with the user
 * id, the form closes only on a success answer, and a blank field sends nothing. typeAndSave fills
 * the six fields with fixed values and a chosen temperature, then taps save.
 */
package id.jaldedex.dokter.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import id.jaldedex.dokter.ApiTestBase;
import id.jaldedex.dokter.MainActivity;
import id.jaldedex.dokter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InputManualTest extends ApiTestBase {

    @Test
    public void popupOption1ToastsAndOption2OpensInputManual() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnTambah).performClick();
        // Robolectric's latest shown AlertDialog is the popup that btnTambah opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.btn_option1).performClick();
        assertEquals("Option 1 Dipilih", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.btnTambah).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_option2).performClick();
        assertEquals(InputManual.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Input Manual", ShadowToast.getTextOfLatestToast());
    }

    private InputManual typeAndSave(String suhu) {
        InputManual activity = Robolectric.buildActivity(InputManual.class).setup().get();
        // The ids are in the same order as InputManual's ID array, so each value lines up with its
        // NAMA name.
        int[] ids = {R.id.id_pasien, R.id.suhu, R.id.oximeter, R.id.berat_badan, R.id.tekanan_darah, R.id.catatan_dokter};
        String[] values = {"12", suhu, "97", "60", "120/80", "Kontrol lagi"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(values[i]);
        }
        activity.findViewById(R.id.btnSimpan).performClick();
        return activity;
    }

    @Test
    public void savingPostsTheFieldsAndClosesOnlyOnSuccess() throws Exception {
        InputManual refused = typeAndSave("38.5");
        // The default api answers NO_DATA, so this first save fails.
        waitUntil(() -> "Data gagal disimpan".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refused.isFinishing());
        String request = requests.get(0);
        // These are parts of the form body as Volley URL-encodes it: "/" becomes %2F and a space
        // becomes "+". Each part ends with "&" because every pair is followed by one.
        for (String part : new String[] {"simpan_data_pasien.php?", "id_user=7&", "id_pasien=12&", "suhu=38.5&", "oximeter=97&",
                "berat_badan=60&", "tekanan_darah=120%2F80&", "catatan_dokter=Kontrol+lagi&"}) {
            assertTrue(request, request.contains(part));
        }

        // Any success answer works, since InputManual does not read the data array.
        api = (file, body) -> "{\"success\":\"1\",\"data\":[]}";
        InputManual saved = typeAndSave("38.5");
        // The wait ends when the success callback calls finish.
        waitUntil(saved::isFinishing);
        assertEquals("Data berhasil disimpan", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyFieldIsRefusedAndNothingIsSent() throws Exception {
        // InputManual trims a single space to an empty string, so its check stops before any
        // request.
        InputManual activity = typeAndSave(" ");
        assertEquals("Semua data harus diisi", ShadowToast.getTextOfLatestToast());
        // The pause gives a request time to reach the server, if one was sent, before the test
        // checks that none was.
        Thread.sleep(300);
        assertTrue(requests.isEmpty());
        assertFalse(activity.isFinishing());
    }
}
