/*
 * Carries the changed Set to receivers; the field holds the reference passed in.
 */
package com.selnevio.stark.Events;

import com.selnevio.stark.Models.Set;

public class SetChangedEvent {

    private final Set set;

    public SetChangedEvent(Set set) {
        this.set = set;
    }

    public Set getSet() {
        return set;
    }
}
