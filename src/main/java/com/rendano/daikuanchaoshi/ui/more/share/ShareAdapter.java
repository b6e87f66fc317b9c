/*
 * Feeds the share grid by mapping each position to one label and one image. The pair is shown in a
 * RichTextView cell, and each cell is reused through a ViewHolder stored as the view's tag.
 */
package com.rendano.daikuanchaoshi.ui.more.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.util.common.BitmapUtil;
import com.rendano.daikuanchaoshi.widget.custom.RichTextView;
import com.zhy.autolayout.utils.AutoUtils;

public class ShareAdapter extends BaseAdapter {

    private Context context;
    private int[] images;
    private String[] labels;

    public ShareAdapter(Context context, int[] images, String[] labels) {
        this.context = context;
        this.images = images;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        // The count comes from labels alone, so images must hold at least as many entries or
        // getView throws for the extra positions.
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated and scaled only when no recycled view is offered; a recycled cell
        // already carries its holder in the tag.
        if (null == convertView){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_share, null);
            AutoUtils.auto(convertView);
            holder = new ViewHolder();
            holder.textView = (RichTextView) convertView.findViewById(R.id.id_shareActivity_share);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Text and top drawable are set on every call, because a recycled cell still shows the
        // content of its previous position.
        holder.textView.setText(labels[position]);
        holder.textView.setTopDrawable(BitmapUtil.getDrawable(images[position])).updateDrawables();
        return convertView;
    }

    private class ViewHolder{
        RichTextView textView;
    }
}
