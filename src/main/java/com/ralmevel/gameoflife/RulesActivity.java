/*
 * Shows the rules layout and closes the screen with finish() when any view calls onClick.
 */
package com.ralmevel.gameoflife;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class RulesActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rules);
    }

    public void onClick(View v)
    {
        finish();
    }
}
