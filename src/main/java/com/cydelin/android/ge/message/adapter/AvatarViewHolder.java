/*
 * Caches a grid cell's avatar ImageView so that a recycled view skips the lookup.
 */
package com.cydelin.android.ge.message.adapter;

import android.widget.ImageView;

class AvatarViewHolder {
    ImageView avatar;
}
