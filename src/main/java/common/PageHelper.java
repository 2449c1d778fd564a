package common;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;

import java.util.List;

import app.storage.ErrorHandler;

/**
 * Paged list: puts a list and a state text into the page's root, asks the listener for the first
 * page on refresh and for the next page when the last row shows, and keeps the adapter's own list
 * filled with what the pages bring. An empty first page shows the empty text; a failed load shows
 * a retry text that loads the first page again.
 */
public class PageHelper {

    public static final int FIRST_PAGE = 1;
    public static final int PAGE_SIZE = 10;

    public interface OnPageListener {
        void refresh(int currentPage, int pageSize);

        void loadMore(int currentPage, int pageSize);
    }

    public RecyclerView recyclerView;
    public TextView stateText;
    public BaseQuickAdapter adapter;
    public OnPageListener listener;
    /** The last page loaded. */
    public int currentPage = FIRST_PAGE;
    public int pageSize = PAGE_SIZE;
    public boolean loadingMore;
    public String emptyText = "";
    public String failedText = "加载失败，点击重试";

    public PageHelper init(View view, BaseQuickAdapter adapter, OnPageListener listener) {
        this.adapter = adapter;
        this.listener = listener;
        ViewGroup root = (ViewGroup) view;
        recyclerView = new RecyclerView(view.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        root.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        stateText = new TextView(view.getContext());
        stateText.setGravity(Gravity.CENTER);
        stateText.setTextColor(Color.parseColor("#999999"));
        stateText.setVisibility(View.GONE);
        stateText.setOnClickListener(v -> refresh());
        root.addView(stateText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        adapter.setEnableLoadMore(false);
        return this;
    }

    /** Loads the first page again. */
    public void refresh() {
        loadingMore = false;
        listener.refresh(FIRST_PAGE, pageSize);
    }

    private void loadMore() {
        loadingMore = true;
        listener.loadMore(currentPage + 1, pageSize);
    }

    /** The first page came: it replaces the rows. */
    @SuppressWarnings("unchecked")
    public void setRefreshData(List<?> list, boolean noMore) {
        currentPage = FIRST_PAGE;
        loadingMore = false;
        List<Object> data = adapter.getData();
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        adapter.notifyDataSetChanged();
        afterLoad(noMore);
    }

    /** The next page came: its rows go after the ones shown. */
    @SuppressWarnings("unchecked")
    public void appendLoadData(List<?> list, boolean noMore) {
        currentPage++;
        loadingMore = false;
        if (list != null && !list.isEmpty()) {
            adapter.addData((List<Object>) list);
        }
        afterLoad(noMore);
    }

    private void afterLoad(boolean noMore) {
        adapter.loadMoreComplete();
        adapter.setEnableLoadMore(!noMore);
        if (noMore) {
            adapter.loadMoreEnd();
        }
        showState(adapter.getData().isEmpty() ? emptyText : null);
    }

    /** The load failed: a failed first page shows the retry text; after a failed next page the list stops paging. */
    public void loadFailed() {
        adapter.loadMoreFail();
        if (!loadingMore) {
            showState(failedText);
        }
        loadingMore = false;
    }

    /**
     * A callback for one page request: a full page means more may follow; a failure marks the
     * load failed and goes to ErrorHandler.
     */
    public <T> NetCallback<PageResponse<T>> pageCallback(int pageSize, boolean more) {
        return new NetCallback<PageResponse<T>>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable PageResponse<T> body, String msg) {
                if (body == null || code != 200) {
                    onError(tag, code, msg);
                    return;
                }
                boolean hasMore = body.list != null && body.list.size() >= pageSize;
                if (more) {
                    appendLoadData(body.list, !hasMore);
                } else {
                    setRefreshData(body.list, !hasMore);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String msg) {
                loadFailed();
                ErrorHandler.handle(code, msg);
            }
        };
    }

    private void showState(String text) {
        if (text == null) {
            stateText.setVisibility(View.GONE);
            return;
        }
        stateText.setText(text);
        stateText.setVisibility(View.VISIBLE);
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    public void setBackgroundColor(int color) {
        recyclerView.setBackgroundColor(color);
        ((View) recyclerView.getParent()).setBackgroundColor(color);
    }
}
