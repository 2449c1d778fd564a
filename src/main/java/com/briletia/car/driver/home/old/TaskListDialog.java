/*
 * Dialog fragment that lists a driver's tasks with DriverTaskAdapter, shows a no-data view when
 * there are none, and opens a web page for a tapped task. The caller sets the list with setTasks
 * before the view exists. initView then looks up the views, builds the list and adapter, wires the
 * close button, and shows the stored tasks. A tapped row reaches openTaskDetail through the
 * adapter's listener, and openTaskDetail routes through ARouter to the common web page with either
 * the task's own detail URL or one built from the task detail base URL and task fields.
 */
package com.briletia.car.driver.home.old;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.SensorsTracker;

import binding.DlgDriverTaskListBinding;

import app.url.UrlConfig;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.entity.task.DriverTaskEntity;
import com.briletia.lib.view.SpacingItemDecoration;

import base.BaseDialogFragment;

import app.storage.DensityUtils;

import java.util.HashMap;
import java.util.List;

public class TaskListDialog extends BaseDialogFragment<DlgDriverTaskListBinding> {

    public RelativeLayout closeLayout;//弹窗关闭icon

    /**
     * Read once, by initData during initView. Calling setTasks after that does not change what is
     * shown; showTasks has to be called for that.
     */
    public List<DriverTaskEntity> tasks; //数据
    public DriverTaskAdapter adapter;//列表adapter

    public RecyclerView recyclerView;
    public View noDataView;//无数据

    public View contentView;

    @Override
    public int getLayoutId() {
        return R.layout.dlg_driver_task_list;
    }

    /**
     * The arguments bundle is empty, so tasks reach the dialog only through setTasks.
     */
    public static TaskListDialog newInstance() {
        TaskListDialog dialog = new TaskListDialog();

        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public DlgDriverTaskListBinding createBinding(@NonNull View view) {
        return DlgDriverTaskListBinding.bind(view);
    }

    @Override
    public void initView() {
        // getView() returns a view only after the fragment's view has been created, so initView
        // must run after that point.
        closeLayout = getView().findViewById(R.id.rl_close_dialog);
        recyclerView = getView().findViewById(R.id.recycler_view);
        noDataView = getView().findViewById(R.id.cl_no_data);
        contentView = getView().findViewById(R.id.ll_content);

        // The order matters. showTasks uses recyclerView, noDataView and adapter, so the view
        // lookups and setupRecyclerView must come before initData.
        setupRecyclerView();
        initListener();
        initData();
    }



    public final void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        // 12 dp is converted to pixels for the current screen density and passed to the decoration
        // under the "bottom_decoration" key.
        HashMap<String, Integer> keyVals = new HashMap<String, Integer>();
        keyVals.put("bottom_decoration",
            DensityUtils.dpToPx(getContext(), 12.0F));
        recyclerView.addItemDecoration(
            new SpacingItemDecoration(keyVals));
        // The adapter builds its row views with the hosting activity as their context.
        adapter = new DriverTaskAdapter(getActivity());
        adapter.setOnTaskClickListener((view, taskEntity) ->
            onTaskClick(view, taskEntity));
        recyclerView.setAdapter(adapter);
    }

    public final void initData() {
        showTasks(tasks);
    }

    public final void initListener() {
        closeLayout.setOnClickListener((view) -> {
            // A fast repeat tap on the close icon is tracked but does not dismiss the dialog.
            if (AppExtKt.isFastClick(view)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public void setTasks(List<DriverTaskEntity> tasks) {
        this.tasks = tasks;
    }

    public void showTasks(List<DriverTaskEntity> tasks) {
        // Null and empty lists both show the no-data view. In that case the adapter keeps whatever
        // list it had before.
        if (tasks == null || tasks.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            adapter.setTasks(tasks);
        }
    }



    private void onTaskClick(View view, DriverTaskEntity taskEntity) {
        openTaskDetail(taskEntity);
    }

    public final void openTaskDetail(DriverTaskEntity taskEntity) {
        // The event is tracked on every call, including when the entity is null.
        SensorsTracker.INSTANCE.trackEvent("B_109901000000101");
        if (taskEntity == null) {
            return;
        }
        // A non-empty detail URL from the task takes priority over the URL built below.
        if (!TextUtils.isEmpty(taskEntity.getDetailUrl())) {
            ARouter.getInstance().build("/web/common")
                    .withString("common_key_url", taskEntity.getDetailUrl())
                    .navigation();
        } else {
            String taskUrl = UrlConfig.getTaskDetailUrl();
            // With instanceUuid "a1", taskType 2 and indexType 3, the result is the base URL
            // followed by "instanceUuid=a1&taskType=2&indexType=3". The first parameter is
            // appended with no separator, so the base URL must already end with its own query
            // separator.
            String url = taskUrl + "instanceUuid=" + taskEntity.getInstanceUuid()
                    + "&taskType=" + taskEntity.getTaskType()
                    + "&indexType=" + taskEntity.getIndexType();
            // calculationType is added only when it is non-null. For example, a value of 1 appends
            // "&calculationType=1".
            if(taskEntity.getCalculationType()!=null){
                url = url + "&calculationType=" + taskEntity.getCalculationType();
            }
            if (!TextUtils.isEmpty(url)) {
                ARouter.getInstance().build("/web/common")
                        .withString("common_key_url", url)
                        .navigation();
            }
        }
    }

}
