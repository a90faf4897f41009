/*
 * Builds six fixed band icons, keyed 0 to 5, that share one drawable and differ only in color, and
 * converts a band value to its key. The icons' first constructor argument runs 1 to 6, so the key
 * of the icon built with value v is v minus one.
 */
package com.selnevio.stark.Models;

import android.graphics.Color;

import com.selnevio.stark.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ResistanceBand_Old {

    /**
     * A fresh map is built on every call; the color is the only thing that tells the entries apart
     * visually.
     */
    public static HashMap<Integer, Icon> getResistanceBandIcons() {
        HashMap<Integer, Icon> bandIcons = new HashMap<>();
        bandIcons.put(0, new Icon(1, Color.parseColor("#00E676"), R.drawable.ic_rubber_bands));
        bandIcons.put(1, new Icon(2, Color.parseColor("#D32F2F"), R.drawable.ic_rubber_bands));
        bandIcons.put(2, new Icon(3, Color.parseColor("#000000"), R.drawable.ic_rubber_bands));
        bandIcons.put(3, new Icon(4, Color.parseColor("#5E35B1"), R.drawable.ic_rubber_bands));
        bandIcons.put(4, new Icon(5, Color.parseColor("#1565C0"), R.drawable.ic_rubber_bands));
        bandIcons.put(5, new Icon(6, Color.parseColor("#1B5E20"), R.drawable.ic_rubber_bands));

        return bandIcons;
    }

    /**
     * Copies the six icons into a new list that the caller can change freely.
     */
    public static ArrayList<Icon> getResistanceBandIconsList() {
        return new ArrayList<Icon>(getResistanceBandIcons().values());
    }

    /**
     * For example 6 gives 5 and 2 gives 1; the value 1 and any value outside 2 to 6 fall through
     * to 0.
     */
    public static int getResistanceBandIndex(int value) {
        int index = 0;
        switch (value) {
            case 6:
                index = 5;
                break;
            case 5:
                index = 4;
                break;
            case 4:
                index = 3;
                break;
            case 3:
                index = 2;
                break;
            case 2:
                index = 1;
                break;
        }
        return index;
    }
}
