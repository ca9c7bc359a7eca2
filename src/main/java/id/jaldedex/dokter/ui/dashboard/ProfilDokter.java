package id.jaldedex.dokter.ui.dashboard;

import androidx.appcompat.app.AppCompatActivity;

public class ProfilDokter extends AppCompatActivity {
}
