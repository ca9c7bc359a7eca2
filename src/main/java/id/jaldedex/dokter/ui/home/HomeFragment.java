/*
 * Shows a paged list of patient records for the logged-in user and opens a two-option dialog from
 * its floating button. AmbilDataNotifikasi posts the current offset and user id, parses the JSON
 * reply into OrderAdapter items in the static OrderDataArray, and notifies the adapter. Scrolling
 * to the end requests the next page only while ScrollValidator is true. Swipe-to-refresh empties
 * the list and reloads from offset 0.
 */
package id.jaldedex.dokter.ui.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import id.jaldedex.dokter.Api;
import id.jaldedex.dokter.R;
import id.jaldedex.dokter.ui.home.adapter.OrderAdapter;
import id.jaldedex.dokter.ui.home.adapter_view.OrderAdapterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {


    RecyclerView RVnotifikasi;
    OrderAdapterView adapter;
    /**
     * Static, so the rows outlive this fragment instance, and any code reaching
     * HomeFragment.OrderDataArray sees the same list.
     */
    public static  ArrayList<OrderAdapter> OrderDataArray = new ArrayList<>();
    /**
     * This flag gates paging. It is false while a request is in flight and after the server
     * answers without success "1". It is true after a page has loaded or a request failed.
     */
    public static boolean ScrollValidator = true;
    TextView tx1;
    /**
     * Last "no" value parsed from a row; it is reset to 0 on refresh.
     */
    int no;
    ProgressBar progressBar3;
    private String url = "https://api.example/pantausehatdokter/ambil_data_pasien.php";
    String id_user;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Passed unchanged as the last OrderAdapter argument; nothing in this class reassigns it.
     */
    private Boolean vallinear = false; // Atau true, tergantung pada kebutuhan
    /**
     * Highest "no" seen so far, sent as the offset parameter. After rows numbered 1 to 10 it is
     * 10, so the next request sends offset=10.
     */
    private int offSet = 0;
    /**
     * Replaced on every end-of-list trigger; only the latest pair is kept.
     */
    Handler handler;
    Runnable runnable;
    FloatingActionButton btnTambah;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        RVnotifikasi = root.findViewById(R.id.RVnotifikasi);
        tx1 = root.findViewById(R.id.tx1);
        progressBar3 = root.findViewById(R.id.progressBar3);
        RVnotifikasi.setLayoutManager(new LinearLayoutManager(getContext()));
        RVnotifikasi.setHasFixedSize(true);
        swipeRefreshLayout = root.findViewById(R.id.swipe_refresh);
        btnTambah= root.findViewById(R.id.btnTambah);
        // Null when no "id" is saved in preferences; the value goes unchanged into the id_user
        // request parameter.
        id_user = getActivity().getSharedPreferences("my_shared_preferences", Context.MODE_PRIVATE).getString("id", null);
        // Under the server's base address; by default the one url above was written with.
        url = Api.url(getActivity(), "ambil_data_pasien.php");


        adapter = new OrderAdapterView(getContext(), OrderDataArray);
        RVnotifikasi.setAdapter(adapter);
        // Emptied here so rows kept in the static list by an earlier instance are not kept before
        // page 0 arrives.
        OrderDataArray.clear();
        // Starts the first load. offSet is 0 for a new fragment, so this request sends offset=0.
        AmbilDataNotifikasi(0);


        RVnotifikasi.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItemPosition;
            private int totalItemCount;
            // Blocks a second delayed load from being posted before the pending one runs. It is
            // reset when the runnable runs, not when the response arrives, so ScrollValidator is
            // what guards the request in flight.
            private boolean isLoading = false;


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {

                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    totalItemCount = linearLayoutManager.getItemCount();
                    // The load fires only on a downward scroll with the last item visible: with 20
                    // items, position 19 must be visible and dy must be greater than 0.
                    lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();


                    // Periksa apakah pengguna sudah berada di akhir daftar
                    if (!isLoading && lastVisibleItemPosition == totalItemCount - 1 && dy > 0) {
                        isLoading = true;
                        handler = new Handler();
                        runnable = new Runnable(){
                            public void run(){
                                // False while a request is pending or after the server reported no
                                // data. In that case no request is made, and only the message text
                                // is hidden.
                                if(ScrollValidator) {

                                    progressBar3.setVisibility(View.VISIBLE);
                                    // offSet is normally above 0 here, so the success handler
                                    // appends rows instead of clearing the list.
                                    AmbilDataNotifikasi(offSet);
                                }
                                else {
                                    tx1.setVisibility(View.GONE);
                                }

                                isLoading = false;
                            }
                        };
                        // The Handler is created on the thread running onScrolled, so the load
                        // starts on that thread's looper 5 ms later.
                        handler.postDelayed(runnable, 5);


                    }
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // ScrollValidator is lowered before the request so a scroll during the reload does
                // not start a second one. offSet is reset before calling AmbilDataNotifikasi
                // because getParams reads the field when the request is sent.
                ScrollValidator = false;
                OrderDataArray.clear();
                adapter.notifyDataSetChanged();
                offSet = 0;
                no = 0;
                AmbilDataNotifikasi(0);
                progressBar3.setVisibility(View.VISIBLE);
                // The swipe spinner stops at once; progressBar3 shows the pending load instead,
                // and every response handler hides it.
                swipeRefreshLayout.setRefreshing(false);



            }
        });

        btnTambah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu();
            }
        });


        return root;
    }
    /**
     * Option 1 only shows a toast and closes the dialog; option 2 opens InputManual and closes it.
     */
    private void showPopupMenu() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Inflated without a parent because the dialog attaches the view itself.
        View view = getLayoutInflater().inflate(R.layout.popup_menu_home, null);
        builder.setView(view);

        ImageButton btnOption1 = view.findViewById(R.id.btn_option1);
        ImageButton btnOption2 = view.findViewById(R.id.btn_option2);

        AlertDialog dialog = builder.create();
        dialog.show();

        btnOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handle option 1 click
                Toast.makeText(getContext(), "Option 1 Dipilih", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

        btnOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handle option 2 click
                Intent i = new Intent(getContext(), InputManual.class);
                startActivity(i);
                Toast.makeText(getContext(), "Input Manual", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }




    /**
     * Lowers ScrollValidator and queues one POST. page is read only in the reply, where 0 empties
     * the list before the rows are added; the offset sent is taken from the offSet field.
     */
    public void AmbilDataNotifikasi(int page) {

        ScrollValidator= false;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // A missing "success" key, or any missing row key below, throws
                            // JSONException. That ends in the catch branch, which leaves
                            // ScrollValidator false.
                            String success = jsonObject.getString("success");


                            if (success.equals("1")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Clearing again at reply time drops rows that an earlier reply
                                // appended after the list was emptied for a refresh.
                                if(page == 0)
                                {
                                    OrderDataArray.clear();
                                }

                                for (int i=0;i<jsonArray.length(); i++)
                                {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    String id = object.getString("id");
                                    String suhu = object.getString("suhu");
                                    String oximeter = object.getString("oximeter");
                                    String berat_badan = object.getString("berat_badan");
                                    String tanggal = object.getString("tanggal");
                                    String tekanan_darah = object.getString("tekanan_darah");
                                    String catatan_dokter = object.getString("catatan_dokter");
                                    String catatan_pasien = object.getString("catatan_pasien");
                                    String foto_profil = object.getString("foto_profil");
                                    String nama_pasien = object.getString("nama_pasien");
                                    String id_pasien = object.getString("id_pasien");



                                    // offSet only grows: with offSet 10 and rows numbered 11 to 20
                                    // it ends at 20, and a smaller no in an out-of-order reply
                                    // leaves it unchanged.
                                    no =object.getInt("no");
                                    if (no>offSet){
                                        offSet = no;
                                    }


                                    // Here the patient name comes before the photo in the argument
                                    // order.
                                    OrderDataArray.add(new OrderAdapter(id, suhu, oximeter, berat_badan, tanggal, tekanan_darah, catatan_dokter, catatan_pasien, nama_pasien, foto_profil, id_pasien, vallinear ));
                                }
                                // One notify after the whole page is parsed. An empty data array
                                // still reaches this point and re-enables paging.
                                adapter.notifyDataSetChanged();
                                ScrollValidator= true;
                                progressBar3.setVisibility(View.GONE);
                                tx1.setVisibility(View.GONE);
                            } else {
                                tx1.setText("Tidak ada data");
                                tx1.setVisibility(View.VISIBLE);
                                progressBar3.setVisibility(View.INVISIBLE);
                                // Staying false stops scroll-triggered loads; a swipe refresh is
                                // then the way to request again.
                                ScrollValidator= false;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressBar3.setVisibility(View.INVISIBLE);
                            tx1.setText("Gagal memuat data");
                            tx1.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
            // A network error hides the spinner, says so, and lets the next scroll to the end try again.
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar3.setVisibility(View.INVISIBLE);
                tx1.setText("Gagal memuat data");
                tx1.setVisibility(View.VISIBLE);
                ScrollValidator= true;
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                params.put("offset", String.valueOf(offSet)); // Menggunakan offset

                params.put("id_user", id_user);

                return params;
            }
        };

        RequestQueue requestQueue = Api.queue(getContext());
        requestQueue.add(stringRequest);
    }
}
