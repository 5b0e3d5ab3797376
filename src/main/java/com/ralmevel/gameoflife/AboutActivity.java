/*
 * Shows the about layout on creation and closes the screen whenever onClick is called, whichever
 * view is passed.
 */
package com.ralmevel.gameoflife;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class AboutActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
    }

    public void onClick(View button)
    {
        finish();
    }
}
