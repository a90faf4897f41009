package com.selnevio.stark.Models;

import androidx.annotation.DrawableRes;

/**
 * A selectable value shown as a tinted drawable, as in the RPE, RIR and legacy band pickers.
 */
public class Icon {

    private int value;
    private int color;
    @DrawableRes
    private int icon;
    private boolean selected = false;

    public Icon(int value, int color, @DrawableRes int icon) {
        this.value = value;
        this.color = color;
        this.icon = icon;
    }

    public int getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
