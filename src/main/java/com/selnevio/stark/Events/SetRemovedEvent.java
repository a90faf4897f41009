/*
 * Carries the removed Set to receivers; the field holds the reference passed in.
 */
package com.selnevio.stark.Events;

import com.selnevio.stark.Models.Set;

public class SetRemovedEvent {

    private final Set set;

    public SetRemovedEvent(Set set) {
        this.set = set;
    }

    public Set getSet() {
        return set;
    }
}
