/*
 * List adapter that shows provinces, cities or zones by name. Each row is inflated from
 * act_personal_address_item once. It is then reused through an AreaViewHolder kept in the view's
 * tag. getView chooses the name field from the item's runtime type. The adapter holds the caller's
 * list itself, so it shows whatever that list contains when rows are drawn.
 */
package com.cydelin.android.ge.address.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.ge.db.entity.City;
import com.cydelin.android.ge.db.entity.Province;
import com.cydelin.android.ge.db.entity.Zone;

import java.util.ArrayList;

/**
 * <p >DESC:地区列表适配器</P>
 */
class AreaAdapter<T> extends BaseAdapter {
    public Activity context;
    public ArrayList<T> items;
    public LayoutInflater inflater;
    final AreaActivity activity;

    public AreaAdapter(AreaActivity activity, Activity baseActivity, ArrayList list) {
        super();
        this.activity = activity;
        this.context = baseActivity;
        this.items = list;
        // The inflater comes from baseActivity, not from activity.
        inflater = LayoutInflater.from(baseActivity);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so click handling has to go through the position and getItem.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AreaViewHolder holder;
        // A recycled row already carries its holder in the tag, so inflating and findViewById run
        // only for new rows.
        if (view == null) {
            holder = new AreaViewHolder(this);
            view = inflater.inflate(LayoutRes.act_personal_address_item, null);
            holder.nameView = (TextView) view.findViewById(ResourceIds.address_item);

            view.setTag(holder);
        } else {
            holder = (AreaViewHolder) view.getTag();
        }
        T val = items.get(position);
        // An item that is not a Province, City or Zone leaves name null, and the row shows no
        // text.
        String name = null;
        if (val instanceof Province) {
            name = ((Province)val).pName;
        } else if (val instanceof City) {
            name = ((City) val).cName;
        } else if (val instanceof Zone) {
            name = ((Zone) val).zName;
        }
        holder.nameView.setText(name);
        return view;
    }
}
