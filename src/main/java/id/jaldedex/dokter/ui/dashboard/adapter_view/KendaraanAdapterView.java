/*
 * Binds a list of those rows to RecyclerView items. Each item shows the doctor's name, a badge
 * only for the status "menunggukonfirmasi", the profile photo loaded by Glide, and an alternating
 * background. A tap on the item's inner LinearLayout opens one of two screens, chosen by status,
 * with ids passed as intent extras. A tap on the whole item view reports its position to an
 * optional listener set through setOnItemClickListener.
 */
package id.jaldedex.dokter.ui.dashboard.adapter_view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import id.jaldedex.dokter.R;
import id.jaldedex.dokter.ui.dashboard.ProfilDokter;
import id.jaldedex.dokter.ui.dashboard.adapter.KendaraanAdapter;
import id.jaldedex.dokter.ui.home.LihatPenyewa;

import java.util.ArrayList;

public class KendaraanAdapterView extends RecyclerView.Adapter<KendaraanAdapterView.KendaraanViewHolder> {


    private Context mContext;
    /**
     * This is the caller's list itself, not a copy. Its size drives getItemCount, so whoever
     * changes it must notify the adapter.
     */
    private ArrayList<KendaraanAdapter >KendaraanDataArray;
    /**
     * Null until setOnItemClickListener is called; while it is null, whole-item taps are ignored.
     */
    private OnItemClickListener mListener;
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
            mListener = listener;
    }


    public KendaraanAdapterView(Context context, ArrayList<KendaraanAdapter> KendaraanData)
    {
        mContext = context;
        KendaraanDataArray = KendaraanData;

    }

    @Override
    public KendaraanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_kendaraan_list_view, parent, false);
        return new KendaraanViewHolder(v);
    }


    @Override
    public void onBindViewHolder(KendaraanViewHolder holder, int position) {
        KendaraanAdapter currentItem = KendaraanDataArray.get(position);
        String id_data = currentItem.getId();
        String nama_dokter = currentItem.getNama_dokter();
        String foto_profil = currentItem.getFoto_profil();
        String id_dokter = currentItem.getId_dokter();
        String status_rawat = currentItem.getStatus_rawat();

        holder.user_profile_name.setText(nama_dokter);

        // status_rawat must be non-null here. Both branches set the badge visibility and replace
        // the click listener, because a recycled holder would otherwise keep the badge and target
        // screen of the row it showed before.
        if(status_rawat.equals("menunggukonfirmasi"))
        {
            holder.badge_text.setVisibility(View.VISIBLE);
            holder.LinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // These rows open ProfilDokter with the record id, doctor id and status as
                    // extras.
                    Intent i = new Intent(mContext, ProfilDokter.class);
                    i.putExtra("id_data", id_data);
                    i.putExtra("id_dokter", id_dokter);
                    i.putExtra("status_rawat", status_rawat);
                    mContext.startActivity(i);

                }
            });
        }
        else {
            holder.badge_text.setVisibility(View.GONE);
            holder.LinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Other rows open LihatPenyewa with an empty id_data and the doctor id sent
                    // under the key id_pasien.
                    Intent i = new Intent(mContext, LihatPenyewa.class);
                    i.putExtra("id_data", "");
                    i.putExtra("id_pasien", id_dokter);
                    mContext.startActivity(i);
                }
            });
        }
        // Even positions get grey #F0F0F0 and odd ones white, so 0 and 2 are grey and 1 is white.
        // Both cases are set because a recycled view keeps its old color.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(Color.parseColor("#F0F0F0"));
        } else {
            holder.itemView.setBackgroundColor(Color.WHITE);
        }

        if ((!foto_profil.equals("") && foto_profil != null) && (!foto_profil.isEmpty())) {
            // foto_profil is a file name appended to the image base path. For an empty name the
            // image view is cleared.
            Glide.with(mContext).load("https://api.example/foto_profil/"+foto_profil).into(holder.foto_profil);
        } else {
            // Clearing also cancels any pending Glide load for this view, so a recycled item does
            // not show the previous row's photo.
            Glide.with(mContext).clear(holder.foto_profil);
        }

    }


    @Override
    public int getItemCount() {
        return KendaraanDataArray.size();
    }

    public class KendaraanViewHolder extends RecyclerView.ViewHolder
    {
        public TextView user_profile_name;
        public LinearLayout LinearLayout;
        public ImageView foto_profil;
        public TextView badge_text;


        public KendaraanViewHolder(View itemView)
        {
            super(itemView);
            user_profile_name = itemView.findViewById(R.id.user_profile_name);
            LinearLayout = itemView.findViewById(R.id.LinearLayout);
            foto_profil = itemView.findViewById(R.id.foto_profil);
            badge_text = itemView.findViewById(R.id.badge_text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position is read at tap time, not bind time, so it follows later
                        // inserts and removals. NO_POSITION means the item is no longer bound, and
                        // the tap is dropped.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(position);
                        }
                    }

                }
            });
        }
    }
}
