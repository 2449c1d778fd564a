/*
 * Checks two task cards in a Robolectric activity. The first test gives a TaskTypeUpgradeView the
 * same DriverTaskEntity twice and changes only the current count in between. That shows a later
 * setData switches the view from the in-progress layout to the completed one. The second test
 * binds a TaskOrderAwardView with a title and its highlighted part, then reads back the title and
 * subtitle text.
 */
package com.briletia.car.driver.home.widget.task;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.briletia.car.driver.home.entity.task.DriverTaskEntity;
import com.briletia.car.driver.home.index.task.TaskOrderAwardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The upgrade task card: the in-progress layout while the target is above the orders done
 * (progress out of 50), the completed layout once it is reached. The home's order task card
 * keeps its title's words in order and shows its subtitle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskTypeUpgradeViewTest {

    @Test
    public void showsProgressUntilTheTargetThenTheReward() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TaskTypeUpgradeView view = new TaskTypeUpgradeView(activity);
        DriverTaskEntity task = new DriverTaskEntity();
        DriverTaskEntity.UpgradeInfo info = new DriverTaskEntity.UpgradeInfo();
        // A target of 7 with 3 done keeps the in-progress layout; the bar is scaled to 50, so 3/7
        // × 50 ≈ 21.4 shows as 21.
        info.setCompleteCount(7);
        info.setCurrentCompleteCount(3);
        info.setTargetExpandBizLine("专车");
        info.setRewardAmount(12.5);
        task.setUpgradeVo(info);

        view.setData(task);

        assertEquals(View.VISIBLE, view.binding.upgradingLayout.getVisibility());
        assertEquals(View.GONE, view.binding.completedLayout.getVisibility());
        assertEquals("3/7", view.binding.progressTextView.getText().toString());
        assertEquals(21, view.binding.progressBar.getProgress());

        // Reaching the target, 7 of 7, switches the layouts; the same entity is set again, so
        // setData has to reset both visibilities on every call.
        info.setCurrentCompleteCount(7);
        view.setData(task);

        assertEquals(View.GONE, view.binding.upgradingLayout.getVisibility());
        assertEquals(View.VISIBLE, view.binding.completedLayout.getVisibility());
        assertEquals("12.5元", view.binding.rewardAmountView.getText().toString());
    }

    @Test
    public void orderTaskCardHighlightsTheRewardInPlace() {
        TaskOrderAwardView card = new TaskOrderAwardView(Robolectric.buildActivity(Activity.class).setup().get());
        DriverTaskEntity task = new DriverTaskEntity();
        task.setTitle("完成10单奖励50元");
        task.setTitleHighlight("50元");
        task.setSubtitle("已完成3单");

        card.bind(task);

        // The highlighted 50元 stays at the end, where the title had it, set off by a space; trim
        // drops any padding around the whole text.
        assertEquals("完成10单奖励 50元", card.titleText.getText().toString().trim());
        assertEquals("已完成3单", card.contentText.getText().toString());
    }
}
