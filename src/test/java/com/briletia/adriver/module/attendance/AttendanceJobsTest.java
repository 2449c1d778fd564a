package com.briletia.adriver.module.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import app.storage.SharedPrefsHelper;
import backend.BackendServer;
import backend.StandInDriver;

import com.briletia.adriver.module.attendance.calendar.home.AttendanceHomeFragment;
import com.briletia.adriver.module.attendance.calendar.home.AttendanceHomePresenter;
import com.briletia.adriver.module.attendance.compensation.ApplyCompensationFragment;
import com.briletia.adriver.module.attendance.compensation.ApplyCompensationPresenter;
import com.briletia.adriver.module.attendance.detail.compensation.CompensationFragment;
import com.briletia.adriver.module.attendance.detail.compensation.CompensationPresenter;
import com.briletia.adriver.module.attendance.detail.leave.LeaveDetailFragment;
import com.briletia.adriver.module.attendance.detail.leave.LeaveDetailPresenter;
import com.briletia.adriver.module.attendance.detail.supplement.SupplementDetailFragment;
import com.briletia.adriver.module.attendance.detail.supplement.SupplementDetailPresenter;
import com.briletia.adriver.module.attendance.leave.AskForLeaveFragment;
import com.briletia.adriver.module.attendance.leave.AskForLeavePresenter;
import com.briletia.adriver.module.attendance.leaveList.LeaveAdapter;
import com.briletia.adriver.module.attendance.leaveList.LeaveListFragment;
import com.briletia.adriver.module.attendance.leaveList.LeaveListPresenter;
import com.briletia.lib.data.entity.AttendaceCalendarDayEntity;
import com.briletia.lib.data.entity.AttendaceCalendarEntity;
import com.briletia.lib.data.entity.CompensationTypeEntity;
import com.briletia.lib.data.entity.LeaveDetailEntity;
import com.briletia.lib.data.entity.LeaveEntity;
import com.briletia.lib.data.entity.SupplementLeaveDetailEntity;
import com.briletia.lib.data.entity.TimeCompensationDetailEntity;
import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;
import com.t3.adriver.R;

import common.PageHelper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The attendance jobs through their screens' presenters on the back-end stand-in, as a signed-in
 * fleet driver: asking for leave (and the month calendar that shows it), the list, withdrawing a
 * pending leave, offsetting an approved one, make-up leave and time compensation and their
 * withdrawal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AttendanceJobsTest {

    /**
     * JUnit applies this rule around every test in the class; the static StandInDriver helpers
     * used below work alongside it.
     */
    @Rule
    public final StandInDriver standIn = new StandInDriver();

    /**
     * Callbacks append in the order the presenters call them, one entry per call. Tests wait on
     * its size and read entries by index, so a step's index counts what earlier steps added; after
     * askForLeave, entry 0 is already taken.
     */
    private final List<String> heard = new ArrayList<>();
    private UserRepository repository;
    private FileRepository files;

    /**
     * Runs before each test: logs the driver in first, then builds both repositories on the
     * application's shared preferences.
     */
    @Before
    public void signIn() {
        StandInDriver.login("13800005691");
        SharedPrefsHelper prefs = new SharedPrefsHelper(RuntimeEnvironment.getApplication());
        repository = new UserRepository(prefs);
        files = new FileRepository(prefs);
    }

    /** The leave form, telling what its presenter hands it. */
    private class HeardForm extends AskForLeaveFragment {
        @Override
        public void onApplyLeaveSuccess() {
            heard.add("leave applied");
        }

        @Override
        public void onApplySuccess() {
            heard.add("make-up applied");
        }

        /**
         * Both error callbacks record the same "refused" phrase, so a test reads the same entry
         * whichever of the two the presenter calls.
         */
        @Override
        public void showApplyError(String msg) {
            heard.add("refused " + msg);
        }

        @Override
        public void showError(String msg) {
            heard.add("refused " + msg);
        }

        @Override
        public void onOffsetSuccess() {
            heard.add("offset");
        }

        @Override
        public void showOffsetError(String msg) {
            heard.add("offset refused " + msg);
        }
    }

    /**
     * Waits until the table holds a record, then returns the first value its iterator gives. It is
     * meant for tables that hold exactly one record; with more, which one comes back depends on
     * the map's order.
     */
    private Map<String, Object> onlyRecord(String table) {
        StandInDriver.idleUntil(() -> !BackendServer.table(table).isEmpty());
        return BackendServer.table(table).values().iterator().next();
    }

    /**
     * Files a leave covering first and last, waits until the form hears back, and returns the uuid
     * of the one leave record. A test that goes on to add entries to heard finds them from index
     * 1.
     */
    private String askForLeave(String first, String last) {
        new AskForLeavePresenter(new HeardForm(), repository, files).applyLeave(1, first, last, 2,
                Arrays.asList(first, last), "家里有事", Collections.emptyList());
        StandInDriver.idleUntil(() -> !heard.isEmpty());
        return (String) onlyRecord("leaves").get("uuid");
    }

    @Test
    public void leaveAskedForKeepsItsFirstAndLastDay() {
        askForLeave("2026-12-21", "2026-12-22");

        assertEquals("leave applied", heard.get(0));
        Map<String, Object> leave = onlyRecord("leaves");
        assertEquals("2026-12-21", leave.get("beginDateForLeave"));
        assertEquals("2026-12-22", leave.get("endDateForLeave"));
    }

    @Test
    public void leaveWithoutDaysIsRefused() {
        // No dates and a day count of 0: the presenter must refuse, and the check below shows
        // nothing reached the leaves table.
        new AskForLeavePresenter(new HeardForm(), repository, files).applyLeave(1, null, null, 0,
                Collections.emptyList(), "家里有事", Collections.emptyList());
        StandInDriver.idleUntil(() -> !heard.isEmpty());

        assertEquals("refused 请选择请假时间", heard.get(0));
        assertTrue(BackendServer.table("leaves").isEmpty());
    }

    @Test
    public void compressionEndingAfterTheFormClosedIsDropped() {
        // Errors RxJava would otherwise throw as undeliverable are collected here instead, so the
        // assertion at the end can see them.
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        // The trampoline scheduler runs io work on the calling thread, so compression of the
        // missing file finishes inside compressAndSave, after onDestroy.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        AskForLeavePresenter presenter = new AskForLeavePresenter(new HeardForm(), repository, files);
        // The presenter is destroyed before compression starts, so any result from it arrives
        // after the form has closed.
        presenter.onDestroy(() -> null);
        presenter.compressAndSave("upload-token", "/no/such/photo.jpg");
        shadowOf(Looper.getMainLooper()).idle();
        // Restores the default Rx handlers so later tests keep the normal io scheduler and error
        // handling.
        RxJavaPlugins.reset();

        assertTrue(crashes.isEmpty());
    }

    @Test
    public void monthCalendarMarksTheDaysOfALeave() {
        askForLeave("2026-11-09", "2026-11-10");
        List<AttendaceCalendarDayEntity> days = new ArrayList<>();
        // Anonymous fake of the home fragment: it keeps the day list from the calendar it is
        // given.
        new AttendanceHomePresenter(new AttendanceHomeFragment() {
            @Override
            public void showAttendance(AttendaceCalendarEntity entity) {
                days.addAll(entity.dateList);
            }

            // The fragment is never attached to an activity, so the loading hooks are overridden
            // as no-ops.
            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }
        }, repository).loadAttendance(2026, 11);
        // Waits for the calendar of November 2026, the month asked for above with month 11 as
        // written.
        StandInDriver.idleUntil(() -> !days.isEmpty());

        // A leave on the 9th and 10th gives two day entries, and the first is the 9th.
        assertEquals(2, days.size());
        assertEquals(9, days.get(0).dayOfMonth);
        assertEquals(3, (int) days.get(0).dutyType);
    }

    @Test
    public void leaveListShowsTheLeaveAskedFor() {
        askForLeave("2026-12-21", "2026-12-22");
        // The list fragment is never attached, so the test builds its adapter and page helper by
        // hand on a detached FrameLayout with do-nothing page callbacks. That gives the presenter
        // somewhere to put the rows it loads into items.
        LeaveListFragment list = new LeaveListFragment();
        list.adapter = new LeaveAdapter(R.layout.item_leave_list, list.items);
        list.pageHelper = new PageHelper().init(new FrameLayout(RuntimeEnvironment.getApplication()), list.adapter,
                new PageHelper.OnPageListener() {
                    @Override
                    public void refresh(int currentPage, int pageSize) {
                    }

                    @Override
                    public void loadMore(int currentPage, int pageSize) {
                    }
                });
        new LeaveListPresenter(list, repository).loadLeaves(1, 10);
        StandInDriver.idleUntil(() -> !list.items.isEmpty());

        LeaveEntity leave = (LeaveEntity) list.items.get(0);
        // The first row is the leave just asked for, still in its pending status.
        assertEquals("待审批", leave.getLeaveStatusName());
    }

    @Test
    public void pageHoldingTheOnlyLeaveIsTheLastPage() {
        askForLeave("2026-12-21", "2026-12-22");
        List<PageResponse<LeaveEntity>> pages = new ArrayList<>();
        // Asks the repository directly for page 1 with 10 per page; with one leave on record that
        // page must be the last.
        repository.queryLeaves(1, 10, "test", new NetCallback<PageResponse<LeaveEntity>>() {
            @Override
            public void onSuccess(String requestId, int code, PageResponse<LeaveEntity> data, String msg) {
                pages.add(data);
            }

            @Override
            public void onError(String requestId, int code, String msg) {
            }
        });
        StandInDriver.idleUntil(() -> !pages.isEmpty());

        assertTrue(PageResponse.isLastPage(pages.get(0)));
    }

    @Test
    public void pendingLeaveWithdrawnFromItsDetail() {
        String uuid = askForLeave("2026-12-21", "2026-12-22");
        List<LeaveDetailEntity> shown = new ArrayList<>();
        LeaveDetailPresenter presenter = new LeaveDetailPresenter(new LeaveDetailFragment() {
            @Override
            public void showLeaveDetail(LeaveDetailEntity entity) {
                shown.add(entity);
            }

            @Override
            public void onCancelSuccess() {
                heard.add("withdrawn");
            }

            @Override
            public void onCancelFailed(String errMsg) {
                heard.add("not withdrawn");
            }
        }, repository);
        // Before withdrawal the detail shows status 1; after a successful cancel, reloading shows
        // 4. Each wait counts the entries collected so far.
        presenter.loadLeaveDetail(uuid);
        StandInDriver.idleUntil(() -> shown.size() == 1);
        assertEquals(1, shown.get(0).leaveStatus);

        presenter.cancelLeave(uuid);
        StandInDriver.idleUntil(() -> heard.size() == 2);
        assertEquals("withdrawn", heard.get(1));
        presenter.loadLeaveDetail(uuid);
        StandInDriver.idleUntil(() -> shown.size() == 2);
        assertEquals(4, shown.get(1).leaveStatus);

        // A second withdrawal of the same leave must fail: its status is no longer the one it had
        // when it was first cancelled.
        presenter.cancelLeave(uuid);
        StandInDriver.idleUntil(() -> heard.size() == 3);
        assertEquals("not withdrawn", heard.get(2));
    }

    @Test
    public void onlyAnApprovedLeaveIsOffset() {
        String uuid = askForLeave("2026-12-21", "2026-12-22");
        AskForLeavePresenter form = new AskForLeavePresenter(new HeardForm(), repository, files);
        // Offsetting the leave while it is still pending is refused; entry 1 follows the
        // application entry at index 0.
        form.applyOffsetLeave(uuid, "提前返岗", Collections.emptyList());
        StandInDriver.idleUntil(() -> heard.size() == 2);
        assertTrue(heard.get(1).startsWith("offset refused"));

        BackendServer.table("leaves").get(uuid).put("leaveStatus", 2);
        form.applyOffsetLeave(uuid, "提前返岗", Collections.emptyList());
        StandInDriver.idleUntil(() -> heard.size() == 3);
        assertEquals("offset", heard.get(2));
        assertEquals(1, BackendServer.table("leaves").get(uuid).get("offsetLeaveStatus"));
    }

    @Test
    public void makeUpLeaveAskedForIsWithdrawn() {
        // Make-up leave from the 5th to the 6th over 2 days; success lands in heard as "make-up
        // applied" through onApplySuccess.
        new AskForLeavePresenter(new HeardForm(), repository, files).applySupplementLeave(1, "2026-12-05",
                "2026-12-06", 2, "加班补休", Collections.emptyList());
        StandInDriver.idleUntil(() -> !heard.isEmpty());
        assertEquals("make-up applied", heard.get(0));
        String uuid = (String) onlyRecord("supplementLeaves").get("uuid");

        List<SupplementLeaveDetailEntity> shown = new ArrayList<>();
        SupplementDetailPresenter presenter = new SupplementDetailPresenter(new SupplementDetailFragment() {
            @Override
            public void showSupplementDetail(SupplementLeaveDetailEntity entity) {
                shown.add(entity);
            }

            @Override
            public void onCancelSuccess() {
                heard.add("withdrawn");
            }
        }, repository);
        // The withdrawal goes first; only once it is heard is the detail loaded, so the status
        // read is the one after withdrawal.
        presenter.cancelSupplement(uuid);
        StandInDriver.idleUntil(() -> heard.size() == 2);
        presenter.loadSupplementDetail(uuid);
        StandInDriver.idleUntil(() -> !shown.isEmpty());
        assertEquals(4, shown.get(0).supplementLeaveStatus);
    }

    @Test
    public void timeCompensationAskedForIsWithdrawn() {
        List<CompensationTypeEntity> types = new ArrayList<>();
        ApplyCompensationPresenter apply = new ApplyCompensationPresenter(new ApplyCompensationFragment() {
            @Override
            public void showCompensationTypes(List<CompensationTypeEntity> data) {
                types.addAll(data);
            }

            // This fake records "applied" when showCompressing is called, and the test takes that
            // call as the sign that submission went through.
            @Override
            public void showCompressing(String msg) {
                heard.add("applied");
            }

            @Override
            public void showTokenFailure(String msg) {
                heard.add("refused " + msg);
            }
        }, repository, files);
        apply.loadCompensationTypes();
        StandInDriver.idleUntil(() -> !types.isEmpty());
        String second = types.get(0).getSecondOutageCategories().get(0).getCompensationTypeUuid();
        apply.submitCompensation(second, "2026-12-10 08:00", "车辆抛锚", "2026-12-10 09:30",
                Collections.singletonList("picture-1"), Collections.emptyList());
        StandInDriver.idleUntil(() -> !heard.isEmpty());
        assertEquals("applied", heard.get(0));
        Map<String, Object> record = onlyRecord("compensations");
        // Start 08:00 and end 09:30 are 90 minutes apart, which is 1.5 hours, stored as the string
        // "1.5".
        assertEquals("1.5", record.get("compensationTime"));

        List<TimeCompensationDetailEntity> shown = new ArrayList<>();
        CompensationPresenter detail = new CompensationPresenter(new CompensationFragment() {
            @Override
            public void showDetail(TimeCompensationDetailEntity entity) {
                shown.add(entity);
            }

            @Override
            public void showCancelSuccess() {
                heard.add("withdrawn");
            }
        }, repository);
        detail.cancelCompensation((String) record.get("uuid"));
        StandInDriver.idleUntil(() -> heard.size() == 2);
        detail.loadCompensationDetail((String) record.get("uuid"));
        StandInDriver.idleUntil(() -> !shown.isEmpty());
        // After withdrawal the compensation shows status 4, the same value the leave and make-up
        // cases reach.
        assertEquals(4, shown.get(0).compensationStatus);
    }
}
