/*
 * Runs GameOfLifeEngine one generation at a time on a 500 x 800 panel. Panel size and cell size
 * are static fields of Cell, so @Before sets the size and calls NewGame for every test. step
 * clears the board, places the cells, runs game() once and returns the live cells as "x,y"
 * strings, so order does not matter. The tests cover Conway's rules, the halving of the cell size
 * when a live cell lands outside the grid, and the coordinate shift below full size.
 */
package com.ralmevel.gameoflife;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** GameOfLifeEngine's generation step on a 500 x 800 panel: 10 x 16 squares at full size. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {

    private final GameOfLifeEngine game = new GameOfLifeEngine();

    @Before
    public void fullSizeGrid() {
        // Every engine shares these static fields, so they are set before NewGame reads them.
        Cell.panelwidth = 500;
        Cell.panelheight = 800;
        game.NewGame();
    }

    private static Set<String> set(String... cells) {
        return new HashSet<>(Arrays.asList(cells));
    }

    /** Clears the board, puts live cells on the x,y pairs, steps once and gives the live cells. */
    private Set<String> step(int... squares) {
        // clearGame empties the board but leaves Cell.scale alone, which is why the later tests
        // call NewGame when they need full size again.
        game.clearGame();
        for (int k = 0; k < squares.length; k += 2)
            game.add(new Cell(squares[k], squares[k + 1]));
        game.game();
        Set<String> cells = new HashSet<>();
        for (int i = 0; i < game.countCell(); i++)
            cells.add(game.getCell(i).get_x() + "," + game.getCell(i).get_y());
        return cells;
    }

    @Test
    public void conwaysRules() {
        assertEquals("blinker turns", set("2,1", "2,2", "2,3"), step(1, 2, 2, 2, 3, 2));
        assertEquals("block stays", set("1,1", "2,1", "1,2", "2,2"), step(1, 1, 2, 1, 1, 2, 2, 2));
        assertEquals("birth on three", set("1,1", "2,1", "1,2", "2,2"), step(1, 1, 2, 1, 1, 2));
        assertEquals("death below two", set(), step(3, 3, 4, 3));
        // In this plus shape the centre has four neighbours and dies, each arm has three and
        // survives, and each corner square also has three and is born, which gives the ring of
        // eight.
        assertEquals("death above three", set("1,1", "2,1", "3,1", "1,2", "3,2", "1,3", "2,3", "3,3"),
                step(2, 1, 1, 2, 2, 2, 3, 2, 2, 3));
        // None of these patterns leaves the 10 x 16 grid, so the scale stays at full size.
        assertEquals(Cell.finalscale, Cell.scale);
    }

    @Test
    public void cellSizeHalvesWhenLiveCellLeavesFullSizeGrid() {
        // The blinker turns into the column at x = 10, outside columns 0 to 9. The scale drops to
        // 25, which gives 500 / 25 = 20 columns and 800 / 25 = 32 rows.
        step(9, 5, 10, 5, 11, 5);
        assertEquals(25, Cell.scale);
        assertEquals(20, Cell.width);
        assertEquals(32, Cell.height);

        game.NewGame();
        // The column at x = 0 turns into a row that reaches x = -1. At full size that cell keeps
        // its negative x, and the scale still halves.
        assertEquals("no shift at full size", set("-1,5", "0,5", "1,5"), step(0, 4, 0, 5, 0, 6));
        assertEquals(25, Cell.scale);

        game.NewGame();
        // The result at x = 12 and y up to 41 lies outside both axes, and the scale ends at 12.
        // 500 / 12 gives 41 columns, with the remainder dropped.
        step(11, 40, 12, 40, 13, 40);
        assertEquals("both axes out", 12, Cell.scale);
        assertEquals(41, Cell.width);
    }

    @Test
    public void negativeCoordinatesShiftBelowFullSize() {
        // The scale is set directly with no NewGame after it, so the grid is already below full
        // size.
        Cell.scale = 25;
        // The cell that would sit at x = -1 moves everything right by one instead. The second
        // assertion shows the same shift downward on y.
        assertEquals(set("0,5", "1,5", "2,5"), step(0, 4, 0, 5, 0, 6));
        assertEquals(set("5,0", "5,1", "5,2"), step(4, 0, 5, 0, 6, 0));
        assertEquals(25, Cell.scale);
    }
}
