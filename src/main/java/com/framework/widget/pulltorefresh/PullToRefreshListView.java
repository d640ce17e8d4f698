package com.framework.widget.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * PullToRefreshBase over a ListView; the list calls are handed on to it.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private static final String FUND_SALES_NOTE = "基金销售服务由持牌基金销售机构提供";

    private TextView fundSalesNote;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        // As in the pull-to-refresh library, the list's first row is the (empty) pull header, so
        // a tapped item's position is one past its index in the data (callers read position - 1).
        listView.addHeaderView(new View(context), null, false);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return isListAtStart(getRefreshableView());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return isListAtEnd(getRefreshableView());
    }

    /** True when the list is scrolled to its very top (or shows no rows). */
    public static boolean isListAtStart(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter == null || adapter.isEmpty() || list.getChildCount() == 0) {
            return true;
        }
        return list.getFirstVisiblePosition() == 0
                && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    /** True when the list is scrolled to its very bottom (or shows no rows). */
    public static boolean isListAtEnd(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter == null || adapter.isEmpty() || list.getChildCount() == 0) {
            return true;
        }
        return list.getLastVisiblePosition() == list.getCount() - 1
                && list.getChildAt(list.getChildCount() - 1).getBottom()
                <= list.getHeight() - list.getPaddingBottom();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }

    /** The view the list shows instead of itself while its adapter is empty. */
    public void setEmptyView(View emptyView) {
        getRefreshableView().setEmptyView(emptyView);
    }

    public void addHeaderView(View header) {
        getRefreshableView().addHeaderView(header);
    }

    /** Adds (once) a note under the list naming who sells the funds listed. */
    public void showYingmiView() {
        if (fundSalesNote != null) {
            return;
        }
        fundSalesNote = new TextView(getContext());
        fundSalesNote.setText(FUND_SALES_NOTE);
        fundSalesNote.setGravity(Gravity.CENTER);
        fundSalesNote.setTextColor(Color.parseColor("#999999"));
        fundSalesNote.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        fundSalesNote.setPadding(pad, pad, pad, pad);
        getRefreshableView().addFooterView(fundSalesNote, null, false);
    }
}
