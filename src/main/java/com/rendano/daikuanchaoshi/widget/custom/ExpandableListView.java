/*
 * Compound view that inflates a layout holding the platform ExpandableListView and fills it with
 * Problem entries through ProblemAdapter. setList hides the group indicator and installs a
 * GroupExpandListener built from this view and the adapter. collapseOtherGroups collapses each
 * expanded group except the given index.
 */
package com.rendano.daikuanchaoshi.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.bean.Problem;
import com.rendano.daikuanchaoshi.ui.more.problem.ProblemAdapter;

import java.util.List;

public class ExpandableListView extends LinearLayout {

    private Context context;
    private android.widget.ExpandableListView listView;

    public ExpandableListView(Context context) {
        this(context, null);
    }

    public ExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.widget_custom_expandablelist, this, true);

        listView = findViewById(R.id.id_expandable_list);
    }

    void collapseOtherGroups(ProblemAdapter adapter, int currentGroupIndex) {
        // Bounds come from the adapter, so pass the adapter set on the list. An index of -1, or
        // one beyond the count, collapses every group.
        int count = adapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            if (i == currentGroupIndex) {
                continue;
            }
            if (listView.isGroupExpanded(i)) {
                listView.collapseGroup(i);
            }
        }
    }

    public void setList(List<Problem> list) {
        ProblemAdapter adapter = new ProblemAdapter(context, list);
        listView.setAdapter(adapter);
        listView.setGroupIndicator(null);
        listView.setOnGroupExpandListener(GroupExpandListener.create(this, adapter));
    }
}
