/*
 * Lets the user pick a preset pattern that replaces the board of the shared GameofLifeActivity.
 * onClick stops the game, resets the engine and the controls to Enter mode, adds the chosen
 * pattern's cells and then finishes.
 */
package com.ralmevel.gameoflife;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ShapeSelect extends Activity {

    Shape shape = new Shape();   // shape class instance contains the shapes...
    /**
     * This static link to the game screen must be assigned before any onClick runs.
     */
    public static GameofLifeActivity gameofLifeActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.shapeslect);
    }

    public void onClick(View v) {
        gameofLifeActivity.gamearea.gamestart = false;
        gameofLifeActivity.game.NewGame();  //calling NewGame when starting new game...
        gameofLifeActivity.gamearea.mode = MyPanel.Mode.Enter;
        gameofLifeActivity.hideslider();

        gameofLifeActivity.auto.setImageResource(R.drawable.auto);
        gameofLifeActivity.enter.setEnabled(false);
        gameofLifeActivity.enter.setImageResource(R.drawable.enterpasive);

        gameofLifeActivity.renew.setImageResource(R.drawable.renewpassive);
        gameofLifeActivity.renew.setEnabled(false);

        // The tag, with its first five characters dropped, must be a 1-based pattern number: a
        // remainder of "3" selects shape.data.get(2).
        String idStr = v.getTag().toString().trim();
        idStr = idStr.substring(5);
        int num = Integer.parseInt(idStr);
        // Each pattern array holds x, y pairs, so k advances by two.
        for (int k = 0; k < shape.data.get(num - 1).length; k += 2) {
            byte x = shape.data.get(num - 1)[k];
            byte y = shape.data.get(num - 1)[k + 1];
            gameofLifeActivity.game.add(new Cell(x, y));
        }

        gameofLifeActivity.game.edit = true;
        finish();
    }
}
