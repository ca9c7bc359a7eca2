package id.jaldedex.dokter;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import id.jaldedex.dokter.ui.home.HomeFragment;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.nav_host, new HomeFragment()).commit();
        }
    }
}
