/*
 * Builds the about screen. It wires the toolbar's back navigation and shows the installed version
 * name. Two buttons open the website and the privacy policy with a browser intent. Links inside
 * the credits text are made clickable, and a long press on the about text opens the year summary
 * screen.
 */
package com.selnevio.stark;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class InfoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Set app version
        try {
            // Looks up this app's own package. NameNotFoundException is a checked exception; when
            // it is thrown, the version text keeps what the layout defines.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            TextView txtVersion = findViewById(R.id.app_version_number);
            txtVersion.setText("Version: " + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Button btnWebsite = findViewById(R.id.website_button);
        btnWebsite.setOnClickListener(view -> {
            // ACTION_VIEW lets whichever installed app handles web addresses open the page;
            // startActivity throws ActivityNotFoundException if no app can.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://fitness-tracker.example/"));
            startActivity(browserIntent);
        });

        Button btnPrivacyPolicy = findViewById(R.id.privacy_policy_button);
        btnPrivacyPolicy.setOnClickListener(view -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://fitness-tracker.example/privacy-policy"));
            startActivity(browserIntent);
        });

        TextView txtCredits = findViewById(R.id.txt_credits);
        // Without LinkMovementMethod, links in the credits text would show but would not respond
        // to taps.
        txtCredits.setMovementMethod(LinkMovementMethod.getInstance());

        // Long-pressing the about text opens the year summary screen
        TextView txtAbout = findViewById(R.id.txt_about);
        txtAbout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Intent intent = new Intent(InfoActivity.this, YearWrappedActivity.class);
                startActivity(intent);

                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });

    }
}
