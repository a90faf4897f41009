/*
 * Shows categories in a RecyclerView, drawing each row from a filtered copy of the full list and
 * sending row taps to a listener and the row's overflow menu to edit and delete actions. The
 * adapter keeps two lists: categories is the backing list and filteredCategories is what positions
 * index into. setCategories, filter and a confirmed delete each rebuild the second list from the
 * first. The overflow button stores the row's category in selectedCategory before the popup opens,
 * and onMenuItemClick reads that field, so the menu acts on the last row whose menu was opened.
 * Edits go through EditCategoryDialogFragment with updateCategoriesListener passed on, while
 * deletes write through DatabaseHelper and then update both lists.
 */
package com.selnevio.stark;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selnevio.stark.Helpers.StarkHelper;
import com.selnevio.stark.Models.Category;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ViewHolder> implements PopupMenu.OnMenuItemClickListener {
    /**
     * Receives row taps; it must be set before any row is clicked, because the click handler calls
     * it without a null check.
     */
    public ICategoryListAdapterListener onClickListener;
    Context mContext;
    LayoutInflater inflater;
    private ArrayList<Category> categories;
    /**
     * Rows are drawn from this list, so getItemCount and every bind position refer to it, not to
     * categories.
     */
    private ArrayList<Category> filteredCategories;
    /**
     * Shared between the overflow click and the menu and delete handlers that run after it.
     */
    private Category selectedCategory;
    private EditCategoryDialogFragment.IUpdateCategoriesListener updateCategoriesListener;
    private DatabaseHelper mDatabaseHelper;

    public CategoryListAdapter(Context context, ArrayList<Category> categories) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
        this.categories = categories;
        filteredCategories = new ArrayList<>(categories);
        // The context is cast to MainActivity here, so the adapter can only be built with a
        // MainActivity; any other context throws ClassCastException.
        mDatabaseHelper = new DatabaseHelper(((StarkApp) (((MainActivity) mContext).getApplication())).getDaoSession());
    }

    public void setOnClickListener(ICategoryListAdapterListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Both lists are replaced either way, but the view only redraws when notifyChanged is
     * true. Otherwise the caller has to notify the adapter.
     */
    public void setCategories(ArrayList<Category> categories, boolean notifyChanged) {
        this.categories = categories;
        filteredCategories = new ArrayList<>(categories);
        if (notifyChanged) {
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //inflate your layout and pass it to view holder
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.category_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //get the data according to position
        final Category category = filteredCategories.get(position);

        //set the data accoording to textview and imageview

        holder.txtCategoryName.setText(category.getName());

        // Cleared first so a recycled row does not show the previous category's value while the
        // new one is pending.
        holder.txtLastWorkout.setText("");
        // The tag marks the row's current category, so a post from an earlier bind is skipped.
        holder.txtLastWorkout.setTag(category);
        //calculationg lastworkout date with background thread.
        Runnable runnable = () -> {
            ((Activity) mContext).runOnUiThread(() -> {
                if (holder.txtLastWorkout.getTag() == category)
                    holder.txtLastWorkout.setText(category.getLastWorkoutDate() != null ? StarkHelper.calculateHumanFriendlyTimeAgo(category.getLastWorkoutDate()) : "");
            });
        };
        // The thread only schedules a post to the UI thread, so getLastWorkoutDate and the
        // time-ago formatting run on the UI thread.
        Thread thread = new Thread(runnable);
        thread.start();

        // Loads the icon, blurs it with a radius argument of 3, then applies BinaryTransformation;
        // RESOURCE disk caching stores the transformed image, so later loads of the same icon skip
        // both transforms.
        Glide.with(mContext).load(category.getIconUrl()).
                transform(new MultiTransformation<>(new BlurTransformation(mContext, 3), new BinaryTransformation(mContext)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.imgCategory);

        // Per RGB channel the filter gives pixel times multiply over 255 plus add, clamped at 255,
        // and the alpha of both colors is ignored. The multiply color is 0xFF000000 minus the
        // category color in wrapping int arithmetic. For example, black 0xFF000000 gives a
        // multiply of 0, so every pixel becomes the add color, black.
        holder.imgCategory.setColorFilter(new LightingColorFilter(0xFF000000 - category.getColor(), category.getColor()));
        holder.viewCategoryColor.setBackgroundColor(category.getColor());
        holder.imgMore.setOnClickListener((View v) -> {
            // Uses the position captured at this bind, so it relies on filteredCategories not
            // having changed since the row was last bound.
            selectedCategory = filteredCategories.get(position);
            showPopup(holder.itemView);
        });

        holder.viewCategory.setOnClickListener((View v) -> {
            // Passes the category's index in filteredCategories at click time, found with indexOf;
            // the result is -1 if the category is no longer in that list.
            onClickListener.categorySelected(v, filteredCategories.indexOf(category));
        });
    }

    @Override
    public int getItemCount() {
        return filteredCategories.size();
    } //How many items pass to the adapter

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever filtering or deletion moves rows.
        return i;
    }

    public void showPopup(View view) {
        PopupMenu popupMenu = new PopupMenu(mContext, view, Gravity.END);
        // Must run before show so the forced icons take effect.
        setForceShowIcon(popupMenu);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.menu_category, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.show();
    }

    /**
     * Uses reflection to find PopupMenu's field named mPopup and call setForceShowIcon(true) on
     * the object it holds. If the field or method is absent or cannot be reached, the exception is
     * printed and the popup shows without forced icons.
     */
    private void setForceShowIcon(PopupMenu popupMenu) {
        try {
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    // Resolves the runtime class of the helper, so getMethod searches the public
                    // methods of its actual type.
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SetUpdateCategoriesListener(EditCategoryDialogFragment.IUpdateCategoriesListener updateCategoriesListener) {
        this.updateCategoriesListener = updateCategoriesListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.category_menu_edit) {
            FragmentManager fm = ((MainActivity) mContext).getSupportFragmentManager();
            EditCategoryDialogFragment dialog = new EditCategoryDialogFragment();
            Bundle args = new Bundle();
            // The dialog receives the category serialized in its arguments, under the key
            // "Category".
            args.putSerializable("Category", selectedCategory);
            dialog.setArguments(args);
            dialog.SetUpdateCategoriesListener(updateCategoriesListener);
            dialog.show(fm, "");
        } else if (menuItem.getItemId() == R.id.category_menu_delete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogTheme);
            builder.setTitle("Delete category");
            builder.setMessage("All exercises under this category will be deleted. Are you sure you want to detete this category?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            // The database row goes first, then the backing list entry; the toast
                            // reads the name from the still-held selectedCategory.
                            mDatabaseHelper.deleteCategory(selectedCategory);
                            Toast.makeText(mContext, "Category " + selectedCategory.getName() + " deleted", Toast.LENGTH_SHORT).show();
                            categories.remove(selectedCategory);
                            // Rebuilt from the full list, so after a delete every remaining
                            // category is shown, even if filter text had been applied before.
                            filteredCategories = new ArrayList<>(categories);
                            notifyDataSetChanged();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
        // Returning false reports the click as not consumed, although either action has already
        // started.
        return false;
    }

    /**
     * Matches names case-insensitively as substrings under the default locale, and empty text
     * restores the full list. It refills the existing filteredCategories object in place and then
     * redraws every row. For example, "PU" becomes "pu" and keeps "Push" and "Upper pull" but
     * drops "Legs".
     */
    public void filter(String newText) {
        newText = newText.toLowerCase(Locale.getDefault());
        filteredCategories.clear();
        if (newText.length() == 0) {
            filteredCategories.addAll(categories);
        } else {
            for (Category cat : categories) {
                if (cat.getName().toLowerCase(Locale.getDefault()).contains(newText)) {
                    filteredCategories.add(cat);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views, looked up once per inflated row so that binds avoid repeated
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CardView viewCategory;
        public TextView txtCategoryName;
        public TextView txtLastWorkout;
        public ImageView imgCategory;
        public ImageView imgMore;
        public View viewCategoryColor;

        public ViewHolder(View categoryView) {
            super(categoryView);
            viewCategory = itemView.findViewById(R.id.category_view);
            txtCategoryName = itemView.findViewById(R.id.category_name);
            txtLastWorkout = itemView.findViewById(R.id.category_last_workout);
            imgCategory = itemView.findViewById(R.id.category_icon);
            imgMore = itemView.findViewById(R.id.category_more);
            viewCategoryColor = itemView.findViewById(R.id.category_list_color);
        }
    }

    /**
     * position is an index into the filtered list, not the full one.
     */
    public interface ICategoryListAdapterListener {
        void categorySelected(View view, int position);
    }
}
