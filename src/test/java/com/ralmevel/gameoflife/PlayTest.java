/*
 * Plays the launcher activity with native graphics and hands its panel a SurfaceHolder proxy whose
 * canvas draws into a 500 x 800 bitmap, so frames can be read pixel by pixel. Taps are pairs of
 * down and up events at pixel positions. Cells are read while the holder's monitor is held. await
 * polls and runs the main looper so that UI changes posted from the panel's thread take effect.
 * MyPanel.mode, MyPanel.gamestart and the engine are static and outlive each test, so @Before
 * resets them.
 */
package com.ralmevel.gameoflife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The game area as a user plays it: the launcher activity, its buttons and taps, and MyPanel's own
 * AnimThread on a surface that the test hands in, as the host would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest {

    /**
     * The bitmap matches the size given to surfaceChanged, so cell size 50 gives a 10 x 16 grid.
     */
    private final Bitmap screen = Bitmap.createBitmap(500, 800, Bitmap.Config.ARGB_8888);
    /**
     * Only lockCanvas returns something, a new canvas over the bitmap. Every other holder call
     * returns null, which leaves whatever was drawn in the bitmap.
     */
    private final SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{SurfaceHolder.class},
            (proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(screen) : null);
    /**
     * This is the engine the activity itself plays on, so the test reads the same board the panel
     * draws.
     */
    private final GameOfLifeEngine game = GameofLifeActivity.game;
    private GameofLifeActivity main;

    @Before
    public void startWithSurface() {
        // These static fields keep their values from the previous test, so they are reset before
        // the activity reads them.
        MyPanel.mode = MyPanel.Mode.Enter;
        MyPanel.gamestart = false;
        main = Robolectric.buildActivity(GameofLifeActivity.class).setup().get();
        // The panel gets the holder and its size the way a window would when its surface appears.
        main.gamearea.surfaceCreated(holder);
        main.gamearea.surfaceChanged(holder, PixelFormat.RGBA_8888, 500, 800);
        // NewGame undoes any cell size or cells left by an earlier test. Clearing edit lets the
        // first tap be seen to set it.
        game.NewGame();
        game.edit = false;
    }

    @After
    public void destroySurface() {
        main.gamearea.surfaceDestroyed(holder);
    }

    private void tap(float x, float y) {
        main.gamearea.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        main.gamearea.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the squares given as x,y pairs at cell size 50. */
    private void enter(int... squares) {
        // Each square's centre is targeted, so square 2,3 becomes pixel 125,175.
        for (int k = 0; k < squares.length; k += 2)
            tap(squares[k] * 50 + 25, squares[k + 1] * 50 + 25);
    }

    /** The live cells as "x,y", read while AnimThread holds no frame. */
    private Set<String> cells() {
        Set<String> cells = new HashSet<>();
        // Holding the holder's monitor waits out any frame AnimThread is drawing, so the count and
        // the cells come from one generation.
        synchronized (holder) {
            for (int i = 0; i < game.countCell(); i++)
                cells.add(game.getCell(i).get_x() + "," + game.getCell(i).get_y());
        }
        return cells;
    }

    private static Set<String> set(String... cells) {
        return new HashSet<>(Arrays.asList(cells));
    }

    /**
     * These are the two phases of a blinker centred on square 2,2.
     */
    private static final Set<String> ROW = set("1,2", "2,2", "3,2"), COLUMN = set("2,1", "2,2", "2,3");

    /**
     * This polls every 5 ms for up to 5 seconds and runs whatever the main looper has queued, so
     * view changes posted from the thread show up before the check.
     */
    private void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private int visibility(int id) {
        return main.findViewById(id).getVisibility();
    }

    @Test
    public void threadDrawsGridAndCells() throws InterruptedException {
        enter(2, 3);
        // The sleep gives AnimThread time to draw at least one frame. Pixel 125,175 is the centre
        // of square 2,3 and must carry the cell's paint, while pixel 25,25 in the empty square 0,0
        // stays black.
        Thread.sleep(300);
        synchronized (holder) {
            assertTrue(Color.red(screen.getPixel(120, 50)) > 100);
            assertEquals(game.getCell(0).paintnormal.getColor(), screen.getPixel(125, 175));
            assertEquals(Color.BLACK, screen.getPixel(25, 25));
        }
    }

    @Test
    public void tapAddsThenRemovesCellButOnlyClosesOpenGridPanel() {
        tap(275, 125);
        assertEquals(set("5,2"), cells());
        assertTrue(game.edit);
        // 260 / 50 = 5 and 140 / 50 = 2, so this tap hits the same square 5,2 and removes the
        // cell.
        tap(260, 140);
        assertEquals(set(), cells());

        main.gridayar.performClick();
        assertEquals(View.VISIBLE, visibility(R.id.gridayarlayout));
        // With the grid panel open, a tap only closes the panel and adds no cell.
        tap(275, 125);
        assertEquals(set(), cells());
        assertEquals(View.GONE, visibility(R.id.gridayarlayout));
    }

    @Test
    public void autoPlaysOnTapAndPausesOnNextTap() throws InterruptedException {
        enter(1, 2, 2, 2, 3, 2);
        main.auto.performClick();
        // Auto saves the entered pattern, three cells as six entries, and waits for a tap before
        // it starts.
        assertEquals(6, main.tempshape.length);
        assertEquals(View.VISIBLE, visibility(R.id.sliderlayout));
        assertEquals("Touch Game Area", ShadowToast.getTextOfLatestToast());
        assertFalse(MyPanel.gamestart);
        assertEquals(ROW, cells());

        tap(10, 10);
        assertTrue(MyPanel.gamestart);
        assertFalse(main.enter.isEnabled());
        // Waiting for the column and then for the row again shows that generations keep coming.
        // After the pause, two full delays pass with no change.
        await(() -> cells().equals(COLUMN));
        await(() -> cells().equals(ROW));
        tap(10, 10);
        assertFalse(MyPanel.gamestart);
        assertTrue(main.enter.isEnabled());
        Set<String> paused = cells();
        Thread.sleep(2 * MyPanel.sleeptime);
        assertEquals(paused, cells());
    }

    @Test
    public void autoReturnsToEnterModeWhenAllCellsDie() throws InterruptedException {
        // A lone cell dies in one generation. After that the panel returns to Enter mode on its
        // own, stops, hides the speed slider and leaves the enter button disabled.
        enter(4, 4);
        main.auto.performClick();
        tap(10, 10);
        await(() -> MyPanel.mode == MyPanel.Mode.Enter);
        assertFalse(MyPanel.gamestart);
        assertEquals(0, game.countCell());
        assertEquals(View.GONE, visibility(R.id.sliderlayout));
        assertFalse(main.enter.isEnabled());
    }

    @Test
    public void speedSliderSetsDelayBetweenGenerations() throws InterruptedException {
        enter(1, 2, 2, 2, 3, 2);
        main.auto.performClick();
        // Progress 30 gives a 400 ms delay. The check allows 50 ms for the 5 ms polling and for
        // thread timing.
        main.slider.setProgress(30);
        tap(10, 10);
        assertEquals(400, MyPanel.sleeptime);
        await(() -> cells().equals(COLUMN));
        long turned = System.currentTimeMillis();
        await(() -> cells().equals(ROW));
        assertTrue(System.currentTimeMillis() - turned >= 400 - 50);
    }

    @Test
    public void manualTapAdvancesExactlyOneGeneration() throws InterruptedException {
        enter(1, 2, 2, 2, 3, 2);
        main.manuel.performClick();
        assertEquals(MyPanel.Mode.Manuel, MyPanel.mode);
        assertEquals(6, main.tempshape.length);
        for (Set<String> next : Arrays.asList(COLUMN, ROW)) {
            tap(10, 10);
            // manueldraw clears once the single step is done. After the loop, 200 ms with no
            // change shows that a tap runs only one generation.
            await(() -> !main.gamearea.manueldraw);
            assertEquals(next, cells());
        }
        Thread.sleep(200);
        assertEquals(ROW, cells());
    }

    @Test
    public void gridSliderSetsCellSizeColumnsAndRows() {
        main.gridayar.performClick();
        assertEquals(View.VISIBLE, visibility(R.id.gridayarlayout));
        // Progress 5 gives cell size 25, so 500 / 25 = 20 columns and 800 / 25 = 32 rows. At that
        // size, pixel 60,60 falls in square 2,2.
        main.gridslider.setProgress(5);
        assertEquals(25, Cell.scale);
        assertEquals(20, Cell.width);
        assertEquals(32, Cell.height);
        tap(60, 60); // closes the grid panel
        tap(60, 60);
        assertEquals(set("2,2"), cells());
    }

    @Test
    public void newGameClearsBoardAndCellSize() {
        enter(1, 1, 2, 2);
        main.auto.performClick();
        // The slider changes the cell size first, so the checks show that NewGame also restores
        // full size, where 500 / 50 = 10 columns.
        main.gridslider.setProgress(0);
        main.newgame.performClick();
        assertEquals(0, game.countCell());
        assertEquals(Cell.finalscale, Cell.scale);
        assertEquals(10, Cell.width);
        assertEquals(MyPanel.Mode.Enter, MyPanel.mode);
        assertFalse(main.renew.isEnabled());
        assertFalse(main.enter.isEnabled());
    }

    @Test
    public void renewPutsBackEnteredPattern() throws InterruptedException {
        enter(1, 2, 2, 2, 3, 2);
        main.manuel.performClick();
        tap(10, 10);
        await(() -> !main.gamearea.manueldraw);
        assertEquals(COLUMN, cells());
        assertTrue(main.renew.isEnabled());
        // Renew puts back the pattern saved when the manual button was pressed, undoing the
        // generation just played.
        main.renew.performClick();
        assertEquals(ROW, cells());
        assertEquals(MyPanel.Mode.Enter, MyPanel.mode);
    }

    @Test
    public void enterButtonReturnsToEnterModeKeepingCells() {
        enter(1, 2, 2, 2, 3, 2);
        main.manuel.performClick();
        main.enter.performClick();
        assertEquals(MyPanel.Mode.Enter, MyPanel.mode);
        assertEquals(ROW, cells());
        // Pixel 225,225 is the empty square 4,4, so the fourth cell shows that taps edit the board
        // again.
        tap(225, 225);
        assertEquals(4, cells().size());
    }
}
