/*
 * Holds references to one card layout's views, all set once at construction: four images, two
 * RelativeLayout containers and a header wrapper.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardBinding {
    public final RelativeLayout containerA;
    public final RelativeLayout containerB;
    public final ImageView imageBottom;
    public final ImageView imageLeft;
    public final ImageView imageRight;
    public final ImageView imageTop;
    public final ViewHolderWrapper headerBinding;

    /**
     * Argument order differs from field order: the first two images become left and right, and the
     * trailing two become top and bottom.
     */
    public CardBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, ViewHolderWrapper viewHolderWrapper, ImageView imageView3, ImageView imageView4) {
        this.imageLeft = imageView;
        this.imageRight = imageView2;
        this.containerA = relativeLayout;
        this.containerB = relativeLayout2;
        this.headerBinding = viewHolderWrapper;
        this.imageTop = imageView3;
        this.imageBottom = imageView4;
    }

}
