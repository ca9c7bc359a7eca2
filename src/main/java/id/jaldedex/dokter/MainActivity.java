/*
 * Hosts one fragment at a time in nav_host and swaps it from the bottom navigation. The dashboard
 * item shows a DashboardFragment and any other item shows a HomeFragment. Each selection builds a
 * new fragment, so its list loads again.
 */
package id.jaldedex.dokter;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import id.jaldedex.dokter.ui.dashboard.DashboardFragment;
import id.jaldedex.dokter.ui.home.HomeFragment;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnItemSelectedListener(item -> {
            tampilkan(item.getItemId() == R.id.navigation_dashboard ? new DashboardFragment() : new HomeFragment());
            return true;
        });
        // This runs only on a first start. After recreation the fragment manager restores the
        // fragment that was shown, and adding another here would replace it.
        if (savedInstanceState == null) {
            tampilkan(new HomeFragment());
        }
    }

    private void tampilkan(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.nav_host, fragment).commit();
    }
}
