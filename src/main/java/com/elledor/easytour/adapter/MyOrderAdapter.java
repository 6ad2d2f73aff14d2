/*
 * Binds ticket orders to rows that show a name, a price, a date and a payment-status label,
 * reusing recycled rows through a holder stored in each view's tag. Each order is a Location whose
 * address, category, phone and openTime fields carry these four values, and openTime must hold an
 * integer status code.
 */
package com.elledor.easytour.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elledor.easytour.activitys.R;
import com.elledor.easytour.model.Location;

import java.util.List;

/**
 * The list is held by reference, so the caller's changes show after notifyDataSetChanged.
 */
public class MyOrderAdapter extends BaseAdapter
{
    private List<Location> items;
    private Context context;

    public MyOrderAdapter(Context context, List<Location> items)
    {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The row position doubles as the id, so ids shift when orders are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        TicketOrderHolder holder;
        // A row is inflated only when no recycled view is given; otherwise the holder saved in its
        // tag skips the findViewById lookups.
        if (convertView == null)
        {
            holder = new TicketOrderHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_piao_order, null);
            convertView.setTag(holder);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_piao_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.item_piao_price);
            holder.dateView = (TextView) convertView.findViewById(R.id.item_piao_date);
            holder.statusView = (TextView) convertView.findViewById(R.id.item_piao_is);
        } else
        {
            holder = (TicketOrderHolder) convertView.getTag();
        }

        holder.nameView.setText(items.get(position).address);
        // The price is the category text after a fixed prefix ending in a colon, e.g. category
        // "80" shows as that prefix followed by ":80".
        holder.priceView.setText("\uffe5:" + items.get(position).category);
        holder.dateView.setText(items.get(position).phone);
        //0="未付款";1="已付款";2="线下付款";3="取消";4="无效";5="退货";
        int status = Integer.parseInt(items.get(position).openTime);
        // parseInt throws on a null or non-numeric openTime. Codes outside 0–5 leave the text from
        // the recycled row. Only status 1 has a background.
        holder.statusView.setBackgroundResource(0);
        // Because the background was cleared just before, a recycled row that showed a paid order
        // loses its background when rebound; e.g. openTime "3" shows 取消 with no background, while
        // "1" shows 已付款 on piao_order_is.
        switch (status)
        {
            case 0:
                holder.statusView.setText("未付款");
                break;
            case 1:
                holder.statusView.setText("已付款");
                holder.statusView.setBackgroundResource(R.drawable.piao_order_is);
                break;
            case 2:
                holder.statusView.setText("线下付款");
                break;
            case 3:
                holder.statusView.setText("取消");
                break;
            case 4:
                holder.statusView.setText("无效");
                break;
            case 5:
                holder.statusView.setText("退货");
                break;
        }
        return convertView;
    }

    /**
     * Holds the four TextViews of one row so a recycled view needs no new lookups.
     */
    class TicketOrderHolder
    {
        public TextView nameView;
        public TextView priceView;
        public TextView dateView;
        public TextView statusView;
    }
}
