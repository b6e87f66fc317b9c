/*
 * Fills an expandable list with one category of Problem entries delivered through an event bus.
 * initData subscribes ApplyFragmentResultAction to CACHE_PROBLEM_REPAY before it posts its request
 * on problemActivity. Results then flow through loadProblems into the list. onDestroy clears the
 * subscriptions held by eventCache.
 */
package com.rendano.daikuanchaoshi.ui.more.problem.fragment;

import butterknife.BindView;

import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.base.BaseFragment;
import com.rendano.daikuanchaoshi.bean.Problem;
import com.rendano.daikuanchaoshi.util.event.SubscriptionManager;
import com.rendano.daikuanchaoshi.widget.custom.ExpandableListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ApplyFragment extends BaseFragment {
    @BindView(R.id.id_problemFragment_expandable)
    ExpandableListView expandable;
    private SubscriptionManager eventCache;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_problem;
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void initData() {
        eventCache = new SubscriptionManager();
        eventCache.subscribe("CACHE_PROBLEM_REPAY", ApplyFragmentResultAction.create(this));
        //发布事件，获取apply item列表
        eventCache.post("problemActivity", 14);
    }

    @Override
    public void onPageShown() {

    }

    @Override
    public void onPageHidden() {

    }

    /**
     * A null payload is ignored. Otherwise its string form must be a JSON array of Problem, since
     * Gson throws on malformed JSON, and expandable must still be bound.
     */
    void loadProblems(Object data) {
        if (data == null) return;
        String json = data.toString();
        Gson gson = new Gson();
        List<Problem> applyList = gson.fromJson(json, new TypeToken<List<Problem>>() {
        }.getType());
        expandable.setList(applyList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventCache.clear();
    }
}
