/*
 * Backs an expandable list in which each group is one Problem's title and holds exactly one child,
 * that Problem's content rendered from HTML. The constructor copies titles and contents into
 * parallel arrays once, so later changes to the list are not reflected. Each group and child view
 * is inflated fresh on every call rather than reusing convertView. The group view switches its
 * right-hand arrow drawable and icon size according to whether the group is expanded.
 */
package com.rendano.daikuanchaoshi.ui.more.problem;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.bean.Problem;
import com.rendano.daikuanchaoshi.util.common.BitmapUtil;
import com.rendano.daikuanchaoshi.widget.custom.RichTextView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class ProblemAdapter extends BaseExpandableListAdapter {
    private Context context;
    private String[] titles;
    private String[][] contents;

    public ProblemAdapter(Context context, List<Problem> list) {
        this.context = context;
        // A null list throws NullPointerException here, and an empty list gives zero groups.
        int count = list.size();
        titles = new String[count];
        // Each group gets a one-element child array, so getChildrenCount returns 1 for every group
        // and getChild only accepts childPosition 0.
        contents = new String[count][1];
        for (int i = 0; i < count; i++) {
            titles[i] = list.get(i).title;
            contents[i][0] = list.get(i).content;
        }
    }

    @Override
    public Object getChild(int parentPosition, int childPosition) {
        return contents[parentPosition][childPosition];
    }

    @Override
    public long getChildId(int parentPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int parentPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        AutoLinearLayout layout = (AutoLinearLayout) LayoutInflater.from(context).inflate(R.layout.item_expandable_child, null);
        TextView textView = (TextView) layout.findViewById(R.id.id_expandable_child_text);
        textView.setText(Html.fromHtml(getChild(parentPosition, childPosition).toString()));

        Spanned spanned = Html.fromHtml(getChild(parentPosition, childPosition).toString());
        // When the rendered text is longer than two characters, its last two characters are cut.
        // For example, a 10-character span shows characters 0 to 7. Spans of length 0 to 2 are
        // shown whole.
        if (spanned.length() > 2) { // 去除末尾的换行符
            textView.setText(spanned.subSequence(0, spanned.length() - 2));
        } else textView.setText(spanned);

        return layout;
    }

    @Override
    public int getChildrenCount(int parentPosition) {
        return contents[parentPosition].length;
    }

    @Override
    public Object getGroup(int position) {
        return titles[position];
    }

    @Override
    public int getGroupCount() {
        return titles.length;
    }

    @Override
    public long getGroupId(int position) {
        return position;
    }

    @Override
    public View getGroupView(int position, boolean isExpand, View convertView, ViewGroup parent) {
        AutoLinearLayout layout = (AutoLinearLayout) LayoutInflater.from(context).inflate(R.layout.item_expandable_parent, null);
        RichTextView textView = (RichTextView) layout.findViewById(R.id.id_expandable_parent_text);

        textView.setText(getGroup(position).toString());
        if (isExpand) {
            // The expanded state shows the down arrow at 35 wide by 21 high, and the collapsed
            // state shows the side arrow at 21 by 35, so the icon box turns with the image.
            // updateDrawables comes after the setters so that the new size applies.
            textView.setIconWidth(35).setIconHeight(21)
                    .setRightDrawable(BitmapUtil.getDrawable(R.drawable.img_more_arrow_down))
                    .updateDrawables();
        } else {
            textView.setIconWidth(21).setIconHeight(35)
                    .setRightDrawable(BitmapUtil.getDrawable(R.drawable.img_more_arrow))
                    .updateDrawables();
        }
        return layout;
    }

    /**
     * Ids are plain positions, and they stay stable because the arrays never change after
     * construction.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int parentPosition, int childPosition) {
        return true;
    }
}
