package com.selnevio.stark.Models;

/**
 * A row of the legacy table "Category" of the old database file. Ids are text.
 */
public class CategoryOld {
    private String Id;
    private String Name;
    /**
     * The colour as text that Color.parseColor reads, such as "#F44336".
     */
    private String ColorAsString;

    public CategoryOld(String id, String name, String colorAsString) {
        Id = id;
        Name = name;
        ColorAsString = colorAsString;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getColorAsString() {
        return ColorAsString;
    }

    public void setColorAsString(String colorAsString) {
        ColorAsString = colorAsString;
    }
}
