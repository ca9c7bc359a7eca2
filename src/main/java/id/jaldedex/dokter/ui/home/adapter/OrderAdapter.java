/*
 * Holds one record of readings and notes as strings plus a Boolean flag. Values are set once
 * through the constructor and read back only through getters, since the class has no setters.
 * OrderAdapterView reads every getter when it binds a row.
 */
package id.jaldedex.dokter.ui.home.adapter;

public class OrderAdapter {
    private String id, suhu, oximeter, berat_badan, tanggal, tekanan_darah, catatan_dokter, catatan_pasien, foto_profil, nama_pasien, id_pasien;
    /**
     * This is a boxed Boolean. OrderAdapterView unboxes it in an if, so passing null here makes
     * binding throw a NullPointerException.
     */
    private Boolean vallinear;
    /**
     * Arguments are positional and all but the last are String, so the compiler cannot catch a
     * swap. Note that nama_pasien comes before foto_profil here, unlike in the field list.
     */
    public OrderAdapter(String id, String suhu, String oximeter, String berat_badan, String tanggal, String tekanan_darah,
        String catatan_dokter, String catatan_pasien, String nama_pasien, String foto_profil, String id_pasien, Boolean vallinear){
        this.id = id;
        this.suhu = suhu;
        this.nama_pasien = nama_pasien;
        this.foto_profil = foto_profil;
        this.oximeter = oximeter;
        this.berat_badan = berat_badan;
        this.tanggal = tanggal;
        this.tekanan_darah = tekanan_darah;
        this.catatan_dokter = catatan_dokter;
        this.catatan_pasien = catatan_pasien;
        this.id_pasien = id_pasien;
        this.vallinear = vallinear;
    }
    public String getsuhu(){
        return suhu;
    }
    public String getid_pasien(){
        return id_pasien;
    }
    public String getoximeter(){
        return oximeter;
    }
    public Boolean getVallinear(){
        return vallinear;
    }
    public String getTanggal(){
        return tanggal;
    }
    public String getberat_badan(){
        return berat_badan;
    }
    public String getcatatan_dokter(){
        return catatan_dokter;
    }
    public String gettekanan_darah(){
        return tekanan_darah;
    }
    public String getId() {
        return id;
    }
	public String getFoto_profil() { return foto_profil; }
	public String getNama_pasien() {
		return nama_pasien;
	}
    public String getcatatan_pasien(){
        return catatan_pasien;
    }
}
