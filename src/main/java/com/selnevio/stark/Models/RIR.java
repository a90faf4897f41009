/*
 * Builds the five picker icons for RIR values and converts between a value and its map key. Keys 0
 * to 4 hold icons whose first constructor argument runs 4 down to 0, and getRirIndex returns the
 * key of the icon built with a given value.
 */
package com.selnevio.stark.Models;

import android.graphics.Color;

import com.selnevio.stark.R;

import java.util.ArrayList;
import java.util.HashMap;

/*
10=max-effort

9=1 rep left

8=2 reps left

7=3 reps left

6= >3 reps left

5=nothing good at this rep, but working up to heavier sets
 */
public class RIR {

    /**
     * A new map is built on every call, so callers may change the result without affecting later
     * calls.
     */
    public static HashMap<Integer, Icon> getRirIcons() {
        HashMap<Integer, Icon> rirIcons = new HashMap<>();
        rirIcons.put(0, new Icon(4, Color.parseColor("#1E88E5"), R.drawable.ic_four));
        rirIcons.put(1, new Icon(3, Color.parseColor("#43A047"), R.drawable.ic_three));
        rirIcons.put(2, new Icon(2, Color.parseColor("#FDD835"), R.drawable.ic_two));
        rirIcons.put(3, new Icon(1, Color.parseColor("#FB8C00"), R.drawable.ic_one));
        rirIcons.put(4, new Icon(0, Color.parseColor("#F4511E"), R.drawable.ic_zero));

        return rirIcons;
    }
    /**
     * Copies the map's values into a new list, one per key, five in all.
     */
    public static ArrayList<Icon> getRirIconsList() {
        return new ArrayList<Icon>(getRirIcons().values());
    }

    /**
     * For example 3 gives 1 and 0 gives 4; the value 4 and any value outside 0 to 4 fall through
     * to index 0.
     */
    public static int getRirIndex(int value) {
        int index = 0;
        switch (value) {
            case 3:
                index = 1;
                break;
            case 2:
                index = 2;
                break;
            case 1:
                index = 3;
                break;
            case 0:
                index = 4;
                break;
        }
        return index;
    }
}
