package com.ralmevel.gameoflife;

import java.util.ArrayList;
import java.util.List;

/**
 * The shapes offered by ShapeSelect. Each shape is a flat run of x,y cell pairs, placed to fit the
 * starting grid of a phone screen at cell size 50; shape N of the select screen is data.get(N - 1).
 */
public class Shape {

    public List<byte[]> data = new ArrayList<byte[]>();

    public Shape() {
        // Glider
        data.add(new byte[]{2, 1, 3, 2, 1, 3, 2, 3, 3, 3});
        // Blinker
        data.add(new byte[]{4, 5, 5, 5, 6, 5});
        // Beacon
        data.add(new byte[]{2, 2, 3, 2, 2, 3, 3, 3, 4, 4, 5, 4, 4, 5, 5, 5});
        // Lightweight spaceship, moving right
        data.add(new byte[]{1, 4, 4, 4, 5, 5, 1, 6, 5, 6, 2, 7, 3, 7, 4, 7, 5, 7});
        // Pulsar
        data.add(new byte[]{
            4, 2, 5, 2, 6, 2, 10, 2, 11, 2, 12, 2,
            2, 4, 7, 4, 9, 4, 14, 4,
            2, 5, 7, 5, 9, 5, 14, 5,
            2, 6, 7, 6, 9, 6, 14, 6,
            4, 7, 5, 7, 6, 7, 10, 7, 11, 7, 12, 7,
            4, 9, 5, 9, 6, 9, 10, 9, 11, 9, 12, 9,
            2, 10, 7, 10, 9, 10, 14, 10,
            2, 11, 7, 11, 9, 11, 14, 11,
            2, 12, 7, 12, 9, 12, 14, 12,
            4, 14, 5, 14, 6, 14, 10, 14, 11, 14, 12, 14});
    }
}
