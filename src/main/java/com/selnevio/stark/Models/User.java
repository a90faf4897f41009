package com.selnevio.stark.Models;

/**
 * A user row. Nothing but its id is stored; DaoSession registers it with the other entities.
 */
public class User {

    private Long id;

    public User(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
