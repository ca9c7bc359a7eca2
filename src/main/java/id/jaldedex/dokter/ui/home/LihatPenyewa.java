package id.jaldedex.dokter.ui.home;

import androidx.appcompat.app.AppCompatActivity;

public class LihatPenyewa extends AppCompatActivity {
}
