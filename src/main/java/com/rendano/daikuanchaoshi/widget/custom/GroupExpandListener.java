/*
 * Forwards Android's group-expand event to this package's own ExpandableListView, handing it the
 * ProblemAdapter and the newly expanded position so the list can collapse its other groups.
 */
package com.rendano.daikuanchaoshi.widget.custom;

import com.rendano.daikuanchaoshi.ui.more.problem.ProblemAdapter;

final class GroupExpandListener implements android.widget.ExpandableListView.OnGroupExpandListener {
    private final ExpandableListView listView;
    private final ProblemAdapter adapter;

    private GroupExpandListener(ExpandableListView listView, ProblemAdapter adapter) {
        this.listView = listView;
        this.adapter = adapter;
    }

    public static android.widget.ExpandableListView.OnGroupExpandListener create(ExpandableListView listView, ProblemAdapter adapter) {
        return new GroupExpandListener(listView, adapter);
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // The framework calls this after the group has expanded, so the position passed in is
        // already open when collapseOtherGroups runs.
        listView.collapseOtherGroups(adapter, groupPosition);
    }
}
