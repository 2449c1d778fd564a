/*
 * Keeps the page number in step between the refresh layout's callbacks and the caller's answers: a
 * refresh resets it to 1, a load-more asks for one past it, and only a non-empty appended page
 * moves it on. init must run first, because every other method uses the views and adapter it
 * stores.
 */
package app.storage;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briletia.car.driver.msglib.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * A paged list: the page's refresh layout (id refresh_layout) around its RecyclerView (id
 * recycler_view) with the given adapter. A refresh asks the listener for page 1, a load-more for
 * the next page; the caller hands each page back with setData / appendData, saying whether it was
 * the last. An empty list shows the empty text.
 */
public class RefreshHelper {
    public static final int PAGE_SIZE = 10;

    public interface Listener {
        void onRefresh(int page, int pageSize);

        void onLoadMore(int page, int pageSize);
    }

    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter adapter;
    private TextView emptyView;
    /**
     * The last page shown. A load-more asks for page + 1 and leaves this unchanged until
     * appendData gets rows, so a failed or empty load asks for the same page again.
     */
    private int page = 1;

    public RefreshHelper init(View root, BaseQuickAdapter adapter, Listener listener) {
        this.adapter = adapter;
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            listener.onRefresh(page, PAGE_SIZE);
        });
        refreshLayout.setOnLoadMoreListener(layout -> listener.onLoadMore(page + 1, PAGE_SIZE));
        // The empty text is a footer view built here with 48 px vertical padding, and showEmpty
        // adds or removes it.
        emptyView = new TextView(root.getContext());
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(0, 48, 0, 48);
        return this;
    }

    /** Reloads from the first page. */
    public void refresh() {
        // Ends a refresh still under way before starting a new one, which calls the refresh
        // listener with page 1.
        refreshLayout.finishRefresh();
        refreshLayout.autoRefresh();
    }

    public void setData(List data, boolean isLast) {
        page = 1;
        adapter.setNewData(data);
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(isLast);
        showEmpty();
    }

    public void appendData(List data, boolean isLast) {
        if (data != null && !data.isEmpty()) {
            // Example: after page 2 is shown, a load-more asks for 3. Rows arriving here move page
            // to 3, while an empty list leaves it at 2.
            page++;
            adapter.addData(data);
        }
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(isLast);
        showEmpty();
    }

    public void loadFailed() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showEmpty();
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnableRefresh(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        refreshLayout.setEnableLoadMore(enabled);
    }

    public void setEmptyText(String text) {
        emptyView.setText(text);
    }

    private void showEmpty() {
        boolean empty = adapter.getData().isEmpty();
        // The footer count check adds the empty view only once; any other footer on the adapter
        // also counts here.
        if (empty && adapter.getFooterLayoutCount() == 0) {
            adapter.setFooterView(emptyView);
        } else if (!empty && adapter.getFooterLayoutCount() > 0) {
            adapter.removeFooterView(emptyView);
        }
    }
}
