// Stand-in: replaces the outside privacy preferences screen, which is not rebuilt here. It only
// asks whether Adjust tracking is allowed.
package com.alravik.android.ads.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravik.android.ads.ConsentService;

/**
 * Shows a short question with "Allow" and "Deny". Either button stores the answer for
 * ConsentService.ADJUST_ID and closes the screen.
 */
public class ConsentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView text = new TextView(this);
        text.setText("Allow ad tracking?");
        layout.addView(text);

        Button allow = new Button(this);
        allow.setText("Allow");
        allow.setOnClickListener(v -> answer(ConsentService.GRANTED));
        layout.addView(allow);

        Button deny = new Button(this);
        deny.setText("Deny");
        deny.setOnClickListener(v -> answer(ConsentService.DENIED));
        layout.addView(deny);

        setContentView(layout);
    }

    private void answer(int status) {
        ConsentService.setAuthorizationStatus(this, ConsentService.ADJUST_ID, status);
        finish();
    }
}
