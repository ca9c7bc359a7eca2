/*
 * Holds one list row as strings set once in the constructor and read back through getters: a
 * record id, a doctor's name and id, a photo file name and a care status.
 */
package id.jaldedex.dokter.ui.dashboard.adapter;

public class KendaraanAdapter {
    private String nama_dokter;
    private String foto_profil;
    private String id_dokter;
    private String id;
    private String status_rawat;

    /**
     * Note the argument order: the photo file name comes before the doctor id.
     */
    public KendaraanAdapter(String id, String nama_dokter, String foto_profil, String id_dokter, String status_rawat) {
        this.id = id;
        this.nama_dokter = nama_dokter;
        this.id_dokter = id_dokter;
        this.foto_profil = foto_profil;
        this.status_rawat = status_rawat;
    }
    public String getNama_dokter() {
        return nama_dokter;
    }
    public String getId_dokter() {
        return id_dokter;
    }
    public String getFoto_profil() {
        return foto_profil;
    }
    public String getId() {
        return id;
    }
    public String getStatus_rawat() {
        return status_rawat;
    }
}
