/*
 * Holds six string values for one list row, set in the constructor and read through getters.
 * ReviewPenyewaAdapterView reads judul, isi, tanggal and nilai.
 */
package id.jaldedex.dokter.ui.home.adapter;

public class ReviewPenyewaAdapter {
    private String id, judul, isi, icon, nilai, tanggal;
    /**
     * tanggal comes before nilai in this signature, unlike the field declaration, so callers must
     * follow this order.
     */
    public ReviewPenyewaAdapter(String id, String judul, String isi, String icon, String tanggal, String nilai){
        this.id = id;
        this.judul = judul;
        this.isi = isi;
        this.icon = icon;
        this.tanggal = tanggal;
        this.nilai = nilai;
    }
    public String getId() {
        return id;
    }
    public String getJudul() {
        return judul;
    }
    public String getIsi(){
        return isi;
    }
    public String getIcon(){
        return icon;
    }
    public String getTanggal(){
        return tanggal;
    }
    public String getNilai(){
        return nilai;
    }
}
