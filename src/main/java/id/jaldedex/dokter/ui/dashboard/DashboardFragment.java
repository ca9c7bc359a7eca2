/*
 * Fills the dashboard list from ambil_data_rawat.php, using the user id kept in
 * my_shared_preferences. The adapter wraps the static list, which is cleared before the request
 * and filled in the answer's callback, so both this list and ProfilDokter see the rows of the
 * latest load. An unsuccessful or failed answer shows tx1 instead.
 */
package id.jaldedex.dokter.ui.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.jaldedex.dokter.Api;
import id.jaldedex.dokter.R;
import id.jaldedex.dokter.ui.dashboard.adapter.KendaraanAdapter;
import id.jaldedex.dokter.ui.dashboard.adapter_view.KendaraanAdapterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DashboardFragment extends Fragment {

    /** Static like HomeFragment's list; ProfilDokter reads the row it shows from here. */
    public static ArrayList<KendaraanAdapter> KendaraanDataArray = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_daftar, container, false);
        RecyclerView RVdaftar = root.findViewById(R.id.RVdaftar);
        RVdaftar.setLayoutManager(new LinearLayoutManager(getContext()));
        KendaraanAdapterView adapter = new KendaraanAdapterView(getContext(), KendaraanDataArray);
        RVdaftar.setAdapter(adapter);
        // Rows from an earlier load are dropped before the new request, so returning to the tab
        // does not add duplicates.
        KendaraanDataArray.clear();

        Map<String, String> params = new HashMap<>();
        // This is the user id saved under "id"; the tests store "7" and expect the body to contain
        // id_user=7.
        params.put("id_user", getActivity().getSharedPreferences("my_shared_preferences", Context.MODE_PRIVATE).getString("id", null));
        Api.post(getContext(), "ambil_data_rawat.php", params, data -> {
            for (int i = 0; i < data.length(); i++) {
                JSONObject object = data.getJSONObject(i);
                KendaraanDataArray.add(new KendaraanAdapter(object.getString("id"), object.getString("nama_dokter"),
                        object.getString("foto_profil"), object.getString("id_dokter"), object.getString("status_rawat")));
            }
            // This runs after every row is added. If a field is missing, getString throws
            // JSONException, which Api turns into the failure callback; rows added before that
            // field stay in the list.
            adapter.notifyDataSetChanged();
        }, () -> root.findViewById(R.id.tx1).setVisibility(View.VISIBLE));
        return root;
    }
}
