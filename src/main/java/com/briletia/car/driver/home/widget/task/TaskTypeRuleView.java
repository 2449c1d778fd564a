/*
 * Renders a driver task whose rules come in stages: a header filled from the task, a tab strip of
 * stage titles, and below it the subtitle and rule rows of one chosen stage. initViews runs from
 * the constructor, inflates the layout into this view and caches its children in public fields, so
 * every setter relies on construction having finished. setData chooses a layout from the number of
 * stages: a single panel for one stage, two tabs for two, and a sliding window of three tabs for
 * three or more. The tab for the current stage is highlighted using the task's progress info. For
 * the chosen stage, setData passes the subtitle to setRuleSubTitle and the rule rows to setRules,
 * and each of these hides its view when given nothing.
 */
package com.briletia.car.driver.home.widget.task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.CollectionUtils;

import app.home.task.RuleTaskAdapter;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.entity.task.DriverTaskEntity;
import com.briletia.car.driver.home.entity.task.RuleEntity;
import com.briletia.car.driver.home.entity.task.TaskRulesEntity;

import java.util.List;

/**
 * 规则type的视图
 */

public class TaskTypeRuleView extends LinearLayout {

    //head视图
    public CardTopView taskTopView;
    /**
     * Tab titles of the tab strip and the title of the one-stage panel; the strip shows at most
     * three stages at a time, even when the task has more.
     */
    public TextView oneRuleTaskTitle, twoRuleTaskTitle, threeRuleTaskTitle, singleRuleTaskTitle;
    public LinearLayout oneRuleTask;
    public LinearLayout twoRuleTask;
    public LinearLayout threeRuleTask;
    public LinearLayout singleRuleTask;
    /**
     * Shown instead of singleRuleTask whenever the task has two or more stages.
     */
    public LinearLayout moreRuleTask;

    //规则视图
    public RecyclerView ruleList;
    /**
     * Container whose background setData switches among the one-task, right, left and plain
     * shapes, depending on which tab is highlighted.
     */
    public LinearLayout ruleContent;
    public TextView ruleSubTitle;

    /**
     * Replaced by a new adapter on each setRules call with a non-empty list.
     */
    public RuleTaskAdapter ruleAdapter;


    public TaskTypeRuleView(Context context) {
        this(context, null);
    }

    public TaskTypeRuleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskTypeRuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors chain to this one, so every construction path inflates the
        // layout and sets the child fields before any setter can run.
        initViews();
    }

    /**
     * 把dp转换成px
     */
    public final int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; e.g. 58dp at density 2.75
        // gives 159.5 + 0.5 = 160.0, which becomes 160.
        return (int) (dp * scale + 0.5f);
    }

    public final void initViews() {

        // head视图
        View rootView = View.inflate(getContext(), R.layout.view_type_rule_driver_task, this);

        // View.inflate with this as the root attaches the layout to this LinearLayout and returns
        // this view, so the lookups below search the inflated children.
        taskTopView = rootView.findViewById(R.id.key_task_top_view);
        ruleContent = rootView.findViewById(R.id.ll_rule_content);
        ruleSubTitle = rootView.findViewById(R.id.tv_rule_subTitle);

        ruleList = rootView.findViewById(R.id.rc_rule_view);

        singleRuleTask = rootView.findViewById(R.id.ll_single_rule_task);
        singleRuleTaskTitle = rootView.findViewById(R.id.tv_single_rule_task_title);

        moreRuleTask = rootView.findViewById(R.id.ll_more_rule_task);

        oneRuleTask = rootView.findViewById(R.id.ll_one_rule_task);
        oneRuleTaskTitle = rootView.findViewById(R.id.tv_one_rule_task_title);

        twoRuleTask = rootView.findViewById(R.id.ll_two_rule_task);
        twoRuleTaskTitle = rootView.findViewById(R.id.tv_two_rule_task_title);

        threeRuleTask = rootView.findViewById(R.id.ll_three_rule_task);
        threeRuleTaskTitle = rootView.findViewById(R.id.tv_three_rule_task_title);
    }

    //设置规则list
    public final void setRules(List<RuleEntity> rules) {
        if (CollectionUtils.isNotEmpty(rules)) {
            ruleList.setVisibility(View.VISIBLE);
            // Each rule row is counted as 58dp tall.
            int ruleHeight = dpToPx(getContext(), 58);
            // The list height is fixed at rule count times the row height instead of wrapping its
            // content; e.g. 3 rules at density 2.0 give rows of 116 px (58 × 2 + 0.5, truncated)
            // and a 348 px list.
            ruleList.getLayoutParams().height = rules.size() * ruleHeight;
            ruleList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            // A new layout manager and adapter are set on every call, so rows from an earlier
            // setData call are dropped.
            ruleAdapter = new RuleTaskAdapter(getContext());
            ruleList.setAdapter(ruleAdapter);
            ruleAdapter.setData(rules);
        } else {
            // A null or empty list only hides the RecyclerView; the previous adapter stays
            // attached but is not visible.
            ruleList.setVisibility(View.GONE);
        }
    }

    //设置规则副标题
    public final void setRuleSubTitle(String rulesSubTitle) {
        // A null or empty subtitle is set to GONE, so it takes no space in the layout.
        if (CollectionUtils.isEmptyText(rulesSubTitle)) {
            ruleSubTitle.setVisibility(View.GONE);
        } else {
            ruleSubTitle.setVisibility(View.VISIBLE);
            ruleSubTitle.setText(rulesSubTitle);
        }

    }


    public void setData(DriverTaskEntity item) {
        // A null item leaves every child view as it was.
        if (item == null) {
            return;
        }

        // The header is filled even when the task has no rules; with a null or empty rule list,
        // the tabs, subtitle and rule list keep whatever an earlier call set.
        taskTopView.setTopData(item);
        //设置规则
        if (!CollectionUtils.isEmpty(item.getTaskRulesInfo())) {
            // One stage: the single panel replaces the tab strip and shows that stage's rules
            // directly.
            if (item.getTaskRulesInfo().size() == 1) {
                singleRuleTask.setVisibility(View.VISIBLE);
                moreRuleTask.setVisibility(View.GONE);
                singleRuleTaskTitle.setText(item.getTaskRulesInfo().get(0).getRulesTitle());
                setRuleSubTitle(item.getTaskRulesInfo().get(0).getRulesSubTitle());
                ruleContent.setBackgroundResource(R.drawable.shape_rule_one_task_bg);
                setRules(item.getTaskRulesInfo().get(0).getRulesList());

            } else if (item.getTaskRulesInfo().size() == 2) {
                // Two stages: the third tab is hidden. The first tab is highlighted only when
                // progress reports stage 0; any other stage, or missing progress info, highlights
                // the second tab.
                singleRuleTask.setVisibility(View.GONE);
                moreRuleTask.setVisibility(View.VISIBLE);
                oneRuleTaskTitle.setText(item.getTaskRulesInfo().get(0).getRulesTitle());
                twoRuleTaskTitle.setText(item.getTaskRulesInfo().get(1).getRulesTitle());
                threeRuleTask.setVisibility(GONE);
                if (item.getTaskProgressInfo() != null && item.getTaskProgressInfo().getCurrentStage() == 0) {
                    oneRuleTask.setBackgroundResource(R.drawable.rule_task_top_bg);
                    // The unselected tab's background is cleared so a highlight left by an earlier
                    // setData call does not remain.
                    twoRuleTask.setBackground(null);
                    setRuleSubTitle(item.getTaskRulesInfo().get(0).getRulesSubTitle());
                    ruleContent.setBackgroundResource(R.drawable.shape_rule_task_right_bg);
                    setRules(item.getTaskRulesInfo().get(0).getRulesList());
                } else {
                    oneRuleTask.setBackground(null);
                    twoRuleTask.setBackgroundResource(R.drawable.rule_task_top_bg);
                    setRuleSubTitle(item.getTaskRulesInfo().get(1).getRulesSubTitle());
                    ruleContent.setBackgroundResource(R.drawable.shape_rule_task_left_bg);
                    setRules(item.getTaskRulesInfo().get(1).getRulesList());
                }

            } else {
                // Three or more stages: three tabs show consecutive stages with the current one
                // highlighted. Stage 0 shows stages 0, 1, 2 with the first tab lit, and stage 1
                // shows 0, 1, 2 with the middle tab lit. Middle stages show stage − 1, stage,
                // stage + 1 with the middle tab lit, and the last stage is handled further down.
                singleRuleTask.setVisibility(View.GONE);
                moreRuleTask.setVisibility(View.VISIBLE);
                threeRuleTask.setVisibility(View.VISIBLE);
                if (item.getTaskProgressInfo() != null && item.getTaskProgressInfo().getCurrentStage() == 0) {
                    oneRuleTask.setBackgroundResource(R.drawable.rule_task_top_bg);
                    twoRuleTask.setBackground(null);
                    threeRuleTask.setBackground(null);
                    //设置头部tab标题
                    oneRuleTaskTitle.setText(item.getTaskRulesInfo().get(0).getRulesTitle());
                    setRuleSubTitle(item.getTaskRulesInfo().get(0).getRulesSubTitle());
                    ruleContent.setBackgroundResource(R.drawable.shape_rule_task_right_bg);
                    setRules(item.getTaskRulesInfo().get(0).getRulesList());
                    twoRuleTaskTitle.setText(item.getTaskRulesInfo().get(1).getRulesTitle());
                    threeRuleTaskTitle.setText(item.getTaskRulesInfo().get(2).getRulesTitle());
                } else if (item.getTaskProgressInfo() != null && item.getTaskProgressInfo().getCurrentStage() == 1) {
                    // Stage 1 keeps the window at stages 0 to 2 because it cannot start before
                    // stage 0; e.g. 5 stages at stage 1 show 0, 1, 2.
                    oneRuleTaskTitle.setText(item.getTaskRulesInfo().get(0).getRulesTitle());
                    oneRuleTask.setBackground(null);
                    twoRuleTask.setBackgroundResource(R.drawable.rule_task_top_bg);
                    threeRuleTask.setBackground(null);
                    //设置头部tab标题
                    twoRuleTaskTitle.setText(item.getTaskRulesInfo().get(1).getRulesTitle());
                    setRuleSubTitle(item.getTaskRulesInfo().get(1).getRulesSubTitle());
                    // When the middle tab is lit, the content uses the plain shape, unlike the
                    // right shape used with the first tab and the left shape used with the last.
                    ruleContent.setBackgroundResource(R.drawable.shape_rule_task_bg);
                    setRules(item.getTaskRulesInfo().get(1).getRulesList());
                    threeRuleTaskTitle.setText(item.getTaskRulesInfo().get(2).getRulesTitle());
                } else if (item.getTaskProgressInfo() != null && item.getTaskProgressInfo().getCurrentStage() == item.getTaskRulesInfo().size() - 2) {

                    // Second-to-last stage: the window runs from stage − 1 to stage + 1 and so
                    // reaches the last stage; e.g. 5 stages at stage 3 show 2, 3, 4. With exactly
                    // 3 stages this is stage 1, which the branch above already takes.
                    oneRuleTaskTitle.setText(item.getTaskRulesInfo().get(item.getTaskProgressInfo().getCurrentStage() - 1).getRulesTitle());
                    oneRuleTask.setBackground(null);
                    twoRuleTask.setBackgroundResource(R.drawable.rule_task_top_bg);
                    threeRuleTask.setBackground(null);
                    //设置头部tab标题
                    twoRuleTaskTitle.setText(item.getTaskRulesInfo().get(item.getTaskProgressInfo().getCurrentStage()).getRulesTitle());
                    setRuleSubTitle(item.getTaskRulesInfo().get(item.getTaskProgressInfo().getCurrentStage()).getRulesSubTitle());
                    ruleContent.setBackgroundResource(R.drawable.shape_rule_task_bg);
                    setRules(item.getTaskRulesInfo().get(item.getTaskProgressInfo().getCurrentStage()).getRulesList());
                    threeRuleTaskTitle.setText(item.getTaskRulesInfo().get(item.getTaskProgressInfo().getCurrentStage() + 1).getRulesTitle());

                } else if (item.getTaskProgressInfo() == null || item.getTaskProgressInfo().getCurrentStage() >= item.getTaskRulesInfo().size() - 1) {
                    // At the last stage or beyond, or with no progress info, the window ends at the
                    // last stage and the last tab is highlighted; e.g. 5 stages at stage 4 show
                    // stages 2, 3, 4. A stage beyond size - 1 is shown as the last stage.
                    int lastStage = item.getTaskRulesInfo().size() - 1;
                    oneRuleTaskTitle.setText(item.getTaskRulesInfo().get(lastStage - 2).getRulesTitle());
                    twoRuleTaskTitle.setText(item.getTaskRulesInfo().get(lastStage - 1).getRulesTitle());
                    threeRuleTaskTitle.setText(item.getTaskRulesInfo().get(lastStage).getRulesTitle());
                    oneRuleTask.setBackground(null);
                    twoRuleTask.setBackground(null);
                    threeRuleTask.setBackgroundResource(R.drawable.rule_task_top_bg);
                    ruleContent.setBackgroundResource(R.drawable.shape_rule_task_left_bg);
                    setRuleSubTitle(item.getTaskRulesInfo().get(lastStage).getRulesSubTitle());
                    setRules(item.getTaskRulesInfo().get(lastStage).getRulesList());

                } else {
                    // Stages from 2 up to size − 3 centre the window on the current stage; e.g. 6
                    // stages at stage 2 show 1, 2, 3 with the middle tab lit. These are the same
                    // steps as the second-to-last branch.
                    oneRuleTaskTitle.setText(item.getTaskRulesInfo().get(item.getTaskProgressInfo().getCurrentStage() - 1).getRulesTitle());
                    oneRuleTask.setBackground(null);
                    twoRuleTask.setBackgroundResource(R.drawable.rule_task_top_bg);
                    threeRuleTask.setBackground(null);
                    //设置头部tab标题
                    twoRuleTaskTitle.setText(item.getTaskRulesInfo().get(item.getTaskProgressInfo().getCurrentStage()).getRulesTitle());
                    setRuleSubTitle(item.getTaskRulesInfo().get(item.getTaskProgressInfo().getCurrentStage()).getRulesSubTitle());
                    ruleContent.setBackgroundResource(R.drawable.shape_rule_task_bg);
                    setRules(item.getTaskRulesInfo().get(item.getTaskProgressInfo().getCurrentStage()).getRulesList());
                    threeRuleTaskTitle.setText(item.getTaskRulesInfo().get(item.getTaskProgressInfo().getCurrentStage() + 1).getRulesTitle());
                }

            }
        }


    }

}
