/*
 * Holds three Object references whose contents depend on the constructor: either a layout, a
 * switch and a toolbar, or a root layout, a wrapper and a fresh map.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Collections;
import java.util.LinkedHashMap;

public final class ComponentHolder {
    /**
     * Typed Object so both constructors fit; readers must cast to what their constructor stored.
     */
    public final Object primaryItem;
    public final Object secondaryItem;
    public final Object registry;

    public ComponentHolder(ConstraintLayout constraintLayout, LinearLayout linearLayout, Switch switchView, Toolbar toolbar) {
        this.primaryItem = linearLayout;
        this.secondaryItem = switchView;
        this.registry = toolbar;
    }

    public ComponentHolder(ConstraintLayout constraintLayout, ViewHolderWrapper viewHolderWrapper) {
        this.primaryItem = constraintLayout;
        this.secondaryItem = viewHolderWrapper;
        // The map keeps insertion order and synchronises each single call.
        this.registry = Collections.synchronizedMap(new LinkedHashMap<>());
    }
}
