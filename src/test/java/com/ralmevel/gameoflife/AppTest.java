/*
 * Builds the launcher activity through Robolectric and checks the screens it opens. When a button
 * is clicked, Robolectric records the intent instead of launching anything, so each test builds
 * the target activity from that intent. The test then drives the target with a click and checks
 * that it finishes. The shape test depends on the order of Shape's data, because the view tagged
 * "shape2" must load data.get(1).
 */
package com.ralmevel.gameoflife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens as the launcher activity opens them. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * JUnit makes a new AppTest instance for each test, so every test gets its own activity,
     * already taken through create, start and resume by setup.
     */
    private final GameofLifeActivity main = Robolectric.buildActivity(GameofLifeActivity.class).setup().get();

    /**
     * performClick runs the listener at once, and getNextStartedActivity takes the intent it
     * recorded, so the caller gets null if the click started nothing.
     */
    private Intent started(View button) {
        button.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void startBindsEveryView() {
        for (View v : Arrays.asList(main.gamearea, main.slider, main.gridslider, main.newgame, main.auto, main.manuel,
                main.selectshape, main.about, main.renew, main.gridayar, main.enter, main.findViewById(R.id.adView)))
            assertNotNull(v);
        // ShapeSelect's field is static and outlives earlier tests, so comparing it with this
        // test's activity shows that it is reassigned.
        assertEquals(main, main.gamearea.gameactivity);
        assertEquals(main, ShapeSelect.gameofLifeActivity);
    }

    @Test
    public void selectedShapeIsLoadedOnTheBoard() {
        Intent intent = started(main.selectshape);
        assertEquals(ShapeSelect.class.getName(), intent.getComponent().getClassName());
        ShapeSelect select = Robolectric.buildActivity(ShapeSelect.class, intent).setup().get();
        // This cell is not part of the blinker, so a count of exactly three shows that the board
        // was cleared before the shape was loaded.
        GameofLifeActivity.game.add(new Cell(0, 0));
        select.findViewById(android.R.id.content).findViewWithTag("shape2").performClick();

        byte[] blinker = new Shape().data.get(1);
        assertEquals(blinker.length / 2, GameofLifeActivity.game.countCell());
        for (int k = 0; k < blinker.length; k += 2)
            assertTrue(GameofLifeActivity.game.findindex(new Cell(blinker[k], blinker[k + 1])) >= 0);
        assertEquals(MyPanel.Mode.Enter, MyPanel.mode);
        assertTrue(select.isFinishing());
    }

    @Test
    public void aboutOpensAndClosesOnClick() {
        Intent intent = started(main.about);
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        View content = ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        // The about text must carry the version name of the build under test.
        assertTrue(((TextView) content).getText().toString().contains(BuildConfig.VERSION_NAME));
        content.performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void rulesShowAndCloseOnClick() throws Exception {
        RulesActivity rules = Robolectric.buildActivity(RulesActivity.class).setup().get();
        // This reads the manifest entry for the rules activity, which must be exported.
        assertTrue(rules.getPackageManager().getActivityInfo(rules.getComponentName(), 0).exported);
        View content = ((ViewGroup) rules.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) content).getText().toString().contains("exactly three live neighbours"));
        content.performClick();
        assertTrue(rules.isFinishing());
    }
}
