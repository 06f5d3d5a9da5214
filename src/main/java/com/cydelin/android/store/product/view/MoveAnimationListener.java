/*
 * Ends one shift of an ImageDragGrid drag. Any move animation marks the grid as animating when it
 * starts. Only the animation tagged as the drop cell's moves the adapter item and updates the
 * grid's drag and pressed positions.
 */
package com.cydelin.android.store.product.view;

import android.view.animation.Animation;

import com.cydelin.android.store.product.image.ProductImageAdapter;

class MoveAnimationListener implements Animation.AnimationListener {
    private final ImageDragGrid grid;

    MoveAnimationListener(ImageDragGrid grid) {
        this.grid = grid;
    }

    @Override
    public void onAnimationStart(Animation anim) {
        grid.animating = true;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        // Other cells' animations end without effect; matching on toString tells the drop cell's
        // animation apart.
        if (anim.toString().equalsIgnoreCase(grid.animationTag)) {
            ProductImageAdapter adapter = (ProductImageAdapter) grid.getAdapter();
            // The data move happens only after the visual shift, so the fill-after positions are
            // replaced by the redrawn order.
            adapter.moveItem(grid.pressedPosition, grid.dropPosition);
            grid.pressedPosition = grid.dropPosition;
            grid.dragPosition = grid.dropPosition;
            grid.animating = false;
        }
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }
}
