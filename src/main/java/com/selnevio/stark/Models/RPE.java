/*
 * Builds the six picker icons for RPE values and converts between a value and its map key. Keys 0
 * to 5 hold icons whose first constructor argument is 1, 3, 6, 8, 9 and 10, and getRPEIndex
 * returns the key of the icon built with a given value.
 */
package com.selnevio.stark.Models;

import android.graphics.Color;

import com.selnevio.stark.R;

import java.util.ArrayList;
import java.util.HashMap;

public class RPE {


    /**
     * A fresh map on each call; the values skip 2, 4, 5 and 7, so only those six have an icon.
     */
    public static HashMap<Integer, Icon> getRpeIcons() {
        HashMap<Integer, Icon> rpeIcons = new HashMap<>();
        rpeIcons.put(0, new Icon(1, Color.parseColor("#5E35B1"), R.drawable.ic_one));
        rpeIcons.put(1, new Icon(3, Color.parseColor("#1E88E5"), R.drawable.ic_three));
        rpeIcons.put(2, new Icon(6, Color.parseColor("#43A047"), R.drawable.ic_six));
        rpeIcons.put(3, new Icon(8, Color.parseColor("#FDD835"), R.drawable.ic_eight));
        rpeIcons.put(4, new Icon(9, Color.parseColor("#FB8C00"), R.drawable.ic_nine));
        rpeIcons.put(5, new Icon(10, Color.parseColor("#F4511E"), R.drawable.ic_ten));

        return rpeIcons;
    }
    /**
     * Copies the map's six values into a new list that the caller owns.
     */
    public static ArrayList<Icon> getRpeIconsList() {
        return new ArrayList<Icon>(getRpeIcons().values());
    }

    /**
     * For example 9 gives 4 and 6 gives 2; the value 1 and any value without an icon, such as 7,
     * fall through to index 0.
     */
    public static int getRPEIndex(int value) {
        int index = 0;
        switch (value) {
            case 10:
                index = 5;
                break;
            case 9:
                index = 4;
                break;
            case 8:
                index = 3;
                break;
            case 6:
                index = 2;
                break;
            case 3:
                index = 1;
                break;
        }
        return index;
    }
}
