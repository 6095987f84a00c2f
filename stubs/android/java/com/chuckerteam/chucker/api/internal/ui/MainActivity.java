package com.chuckerteam.chucker.api.internal.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for Chucker's network-log screen, which the location SDK's debug console opens from its
 * "network logs" item. The console names the screen under the package of Chucker 3.0/3.1, which no
 * registry here serves; Chucker 3.2.0 is served but needs androidx.databinding:viewbinding and
 * androidx.room:room-ktx, which are not, so the real screen can't run. Nothing in this program
 * records HTTP transactions, so this screen only says that there are none.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText("No network logs recorded.");
        setContentView(text);
    }
}
