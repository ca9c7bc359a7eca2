/*
 * Binds a list of OrderAdapter records to RecyclerView rows inflated from adapter_order_list_view.
 * OrderViewHolder looks up each child view once per inflated row. onBindViewHolder then formats
 * each field into labelled text, shows or hides LinearLayout1, loads the photo with Glide and
 * alternates the background colour. The whole row reports its position to an optional
 * OnItemClickListener. The inner LinearLayout opens LihatPenyewa with the record's two ids.
 */
package id.jaldedex.dokter.ui.home.adapter_view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import id.jaldedex.dokter.R;
import id.jaldedex.dokter.ui.home.LihatPenyewa;
import id.jaldedex.dokter.ui.home.adapter.OrderAdapter;

import java.util.ArrayList;

public class OrderAdapterView extends RecyclerView.Adapter<OrderAdapterView.OrderViewHolder> {
	private Context mContext;
	/**
	 * The caller's list is kept by reference, not copied, so after changing it the caller must
	 * notify the adapter for rows to refresh.
	 */
	private ArrayList<OrderAdapter> OrderDataArray;
	/**
	 * Stays null until setOnItemClickListener is called; until then, whole-row clicks do nothing.
	 */
	private OnItemClickListener mListener;
	public interface OnItemClickListener{
		void onItemClick(int position);
	}
	public void setOnItemClickListener(OrderAdapterView.OnItemClickListener listener){
		mListener = listener;
	}
	public OrderAdapterView(Context context, ArrayList<OrderAdapter> OrderData){
		mContext = context;
		OrderDataArray = OrderData;
	}
	@Override
	public OrderAdapterView.OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_order_list_view, parent, false);
		return new OrderViewHolder(v);
	}

	@Override
	public void onBindViewHolder(OrderAdapterView.OrderViewHolder holder,  int position) {
		// position ranges from 0 to getItemCount() - 1, so it indexes the list directly.
		OrderAdapter currentItem = OrderDataArray.get(position);
		final String id_data = currentItem.getId();
		final String id_pasien = currentItem.getid_pasien();
		final String suhu = currentItem.getsuhu();
		String oximeter = currentItem.getoximeter();
		String berat_badan = currentItem.getberat_badan();
		final String tanggal = currentItem.getTanggal();
		String tekanan_darah = currentItem.gettekanan_darah();
		String catatan_dokter = currentItem.getcatatan_dokter();
		String catatan_pasien = currentItem.getcatatan_pasien();
		String nama_pasien = currentItem.getNama_pasien();
		String foto_profil = currentItem.getFoto_profil();
		Boolean vallinear = currentItem.getVallinear();
		// A null value concatenates as the text "null", so a null suhu shows "Suhu: null °C".
		holder.TVsuhu.setText("Suhu: "+suhu+" \u00B0C");
		holder.Tekanan_Darah.setText("Tekanan Darah: "+tekanan_darah+" mmHg");
		holder.TVBB.setText("Berat Badan: "+berat_badan+" kg");
		holder.TVtanggal.setText("Tanggal: "+tanggal);
		holder.TVoxi.setText("Data OxiMeter: "+oximeter);
		holder.catatan_dok.setText(catatan_dokter);
		holder.OID.setText("ID Data: "+id_data);
		holder.catatan_pasien.setText(catatan_pasien);
		holder.user_profile_name.setText(nama_pasien);
		// A true value hides LinearLayout1 and false shows it. Both branches are needed because a
		// recycled holder keeps the visibility from its previous row. A null flag throws here on
		// unboxing.
		if (vallinear){
			holder.LinearLayout1.setVisibility(View.GONE);
		}else{
			holder.LinearLayout1.setVisibility(View.VISIBLE);
		}
		// Only a non-empty file name is loaded into the image view. A null or "" name clears it, so a
		// reused holder does not keep another patient's photo.
		if (foto_profil!=null&&!foto_profil.equals("")&&!foto_profil.isEmpty()) {
			String uri = "https://media.example/foto_profil/" + foto_profil;
			Glide.with(mContext)
					.load(uri)
					.into(holder.foto_profil);
		} else {
			Glide.with(mContext).clear(holder.foto_profil);
		}
		// Even positions (0, 2, 4) get #F0F0F0 and odd ones get white. Both are set so a reused
		// holder never keeps the wrong shade.
		if (position % 2 == 0) {
			holder.itemView.setBackgroundColor(Color.parseColor("#F0F0F0"));
		}else {
			holder.itemView.setBackgroundColor(Color.WHITE);
		}
		// A new listener replaces the old one on every bind, so it always captures this item's
		// final tanggal, id_data and id_pasien. It shows the tanggal in a toast, then starts
		// LihatPenyewa with "id_data" and "id_pasien" extras.
		holder.LinearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Toast.makeText(mContext, tanggal, Toast.LENGTH_SHORT).show();
				mContext.startActivity(new Intent(mContext, LihatPenyewa.class)
						.putExtra("id_data",id_data)
						.putExtra("id_pasien",id_pasien));
			}
		});
	}

	@Override
	public int getItemCount() {
		return OrderDataArray.size();
	}
	/**
	 * This is an inner, non-static class so its click handler can read the adapter's current
	 * mListener.
	 */
	public class OrderViewHolder extends RecyclerView.ViewHolder{
		public TextView TVsuhu, Tekanan_Darah, catatan_pasien, TVBB, TVoxi, TVtanggal, user_profile_name, catatan_dok, OID;
		public ImageView foto_profil;
		public LinearLayout LinearLayout1, LinearLayout;
		public OrderViewHolder(View itemView) {
			super(itemView);
			TVtanggal = itemView.findViewById(R.id.TVtanggal);
			TVsuhu = itemView.findViewById(R.id.TVsuhu);
			Tekanan_Darah = itemView.findViewById(R.id.Tekanan_Darah);
			TVBB = itemView.findViewById(R.id.TVBB);
			TVoxi = itemView.findViewById(R.id.TVoxi);
			catatan_pasien = itemView.findViewById(R.id.catatan_pasien);
			user_profile_name = itemView.findViewById(R.id.user_profile_name);
			foto_profil = itemView.findViewById(R.id.foto_profil);
			LinearLayout1 = itemView.findViewById(R.id.LinearLayout1);
			catatan_dok = itemView.findViewById(R.id.catatan_dok);
			OID = itemView.findViewById(R.id.OID);
			LinearLayout = itemView.findViewById(R.id.LinearLayout);
			// This is set once per holder, so the position is read when the click happens rather
			// than captured at bind time. NO_POSITION means the item was removed or layout is
			// pending, and that click is dropped.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (mListener!=null){
						int position = getAdapterPosition();
						if (position!=RecyclerView.NO_POSITION){
							mListener.onItemClick(position);
						}
					}
				}
			});
		}
	}


}
