package com.selnevio.stark;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selnevio.stark.Models.Category;

import java.util.List;

/**
 * getCount, getItem and the views all read this field, which only the three-argument constructor
 * sets.
 */
public class CategorySpinnerAdapter extends ArrayAdapter<Category> {
    private List<Category> categories;

    public CategorySpinnerAdapter(Context context, int resource) {
        super(context, resource);
    }

    public CategorySpinnerAdapter(Context context, int resource, List<Category> categories) {
        super(context, resource, categories);
        this.categories = categories;
    }

    public int getCount() {
        return categories.size();
    }

    public Category getItem(int position) {
        return categories.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    // And the "magic" goes here
    // This is for the "passive" state of the spinner
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row layout's root must be a TextView for this cast. Its text is replaced with the
        // category name, and its colour is forced to black.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setTextColor(Color.BLACK);
        view.setText(categories.get(position).getName());

        return view;
    }

    // And here is when the "chooser" is popped up
    // Normally is the same view, but you can customize it if you want
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Same rule for the open dropdown rows: the root must be a TextView, and it shows the name
        // in black.
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setTextColor(Color.BLACK);
        view.setText(categories.get(position).getName());

        return view;
    }
}
