/*
 * Exercises the maintenance presenters directly against BackendServer instead of through shown
 * screens. Each test subclasses a fragment anonymously, overriding only the view callbacks it
 * needs so they record strings or entities into local lists. It then calls the presenter and spins
 * StandInDriver.idleUntil until those lists fill. signIn runs before each test, logging a driver
 * in and saving a DriverEntity with that driver's uuid and vin under "driver_info" in the
 * preferences the UserRepository wraps. The page helper turns a callback list request into a plain
 * list for tests that first need an existing record.
 */
package com.briletia.adriver.module.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.storage.SharedPrefsHelper;
import app.url.UrlConfig;
import backend.BackendServer;
import backend.StandInDriver;

import com.briletia.adriver.module.agreement.PDFActivity;
import com.briletia.adriver.module.maintenance.accident.AccidentReportDetailFragment;
import com.briletia.adriver.module.maintenance.accident.AccidentReportDetailPresenter;
import com.briletia.adriver.module.maintenance.ahistory.AccidentHistoryPresenter;
import com.briletia.adriver.module.maintenance.appointment.AppointmentDetailFragment;
import com.briletia.adriver.module.maintenance.appointment.AppointmentDetailPresenter;
import com.briletia.adriver.module.maintenance.fix.FixDetailFragment;
import com.briletia.adriver.module.maintenance.fix.FixDetailPresenter;
import com.briletia.adriver.module.maintenance.home.MaintenanceHomeFragment;
import com.briletia.adriver.module.maintenance.home.MaintenanceHomePresenter;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.entity.FixDetailEntity;
import com.briletia.lib.data.entity.GarageEntity;
import com.briletia.lib.data.entity.MaintainShopTime;
import com.briletia.lib.data.entity.MaintenanceEntity;
import com.briletia.lib.data.entity.ReportAccidentEntity;
import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;

import accident.AccidentRecordAdapter;
import common.PageHelper;
import history.AccidentHistoryView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The maintenance jobs through their screens' presenters on the back-end stand-in, as a signed-in
 * driver with the fleet's records: the maintenance home's rule, booking a maintenance, paying the
 * penalty of a repaired car (the billing stand-in answers unpaid, so the car stays in the shop),
 * the accident history with a report's detail, and the report's policy PDF downloaded for PDFActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MaintenanceJobsTest {

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    /**
     * Strings the fake views report, in arrival order; tests assert by position, so each
     * overridden callback adds one entry.
     */
    private final List<String> heard = new ArrayList<>();
    private SharedPrefsHelper prefs;
    private UserRepository repository;

    @Before
    public void signIn() {
        // The login returns the driver's uuid, which keys the drivers table row holding the vin.
        String uuid = StandInDriver.login("13800005692");
        prefs = new SharedPrefsHelper(RuntimeEnvironment.getApplication());
        repository = new UserRepository(prefs);
        DriverEntity driver = new DriverEntity();
        driver.uuid = uuid;
        // The vin is read from the back end's own row, so lookups by vehicle match the fleet
        // record of this driver.
        driver.vin = (String) BackendServer.table("drivers").get(uuid).get("vin");
        // The repository wraps this same SharedPrefsHelper, so anything it reads from preferences
        // sees this driver.
        prefs.putObject("driver_info", driver);
    }

    /** What a list request got. */
    private static <T> List<T> page(java.util.function.Consumer<NetCallback<PageResponse<T>>> request) {
        List<T> rows = new ArrayList<>();
        // A one-element array lets the anonymous callback set the flag, since captured locals must
        // be effectively final.
        boolean[] done = {false};
        request.accept(new NetCallback<PageResponse<T>>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable PageResponse<T> data, String msg) {
                // Rows are appended before done is set, so once the wait sees done the list is
                // complete.
                rows.addAll(data.list);
                done[0] = true;
            }

            @Override
            public void onError(String tag, int code, @Nullable String msg) {
                // An error still ends the wait, and the caller gets an empty list, so a following
                // get(0) fails the test.
                done[0] = true;
            }
        });
        StandInDriver.idleUntil(() -> done[0]);
        return rows;
    }

    @Test
    public void maintenanceHomeShowsTheRuleOfTheDriversVehicle() {
        // Only showRule and showLoadError are overridden; whichever answers first lands in heard.
        new MaintenanceHomePresenter(new MaintenanceHomeFragment() {
            @Override
            public void showRule(String rule) {
                heard.add(rule);
            }

            @Override
            public void showLoadError() {
                heard.add("error");
            }
        }, repository).loadRule();
        StandInDriver.idleUntil(() -> !heard.isEmpty());

        // The rule must begin with 车辆 and this driver's vin; passing heard.get(0) as the message
        // shows the "error" entry if the load failed.
        assertTrue(heard.get(0), heard.get(0).startsWith("车辆LVIN13800005692"));
    }

    @Test
    public void maintenanceIsBookedAtAShopsTimeSlot() {
        // The first maintenance record of page 1, size 10, supplies the order number every later
        // call uses.
        MaintenanceEntity order = MaintenanceJobsTest.<MaintenanceEntity>page(cb -> repository.queryMaintainRecord(1, 10, "test", cb)).get(0);
        List<GarageEntity> offered = new ArrayList<>();
        List<MaintainShopTime> slots = new ArrayList<>();
        AppointmentDetailPresenter presenter = new AppointmentDetailPresenter(new AppointmentDetailFragment() {
            @Override
            public void showGarages(List<GarageEntity> list) {
                offered.addAll(list);
            }

            @Override
            public void showShopTimes(List<MaintainShopTime> list) {
                slots.addAll(list);
            }

            @Override
            public void showToast(String data) {
                heard.add("booked: " + data);
            }

            @Override
            public void showErrorDialog(String msg) {
                heard.add("refused " + msg);
            }
        }, repository);
        // Garages must arrive before shop times, because the first garage's id is the argument to
        // loadShopTimeList.
        presenter.loadGarages(order.getOrderNum());
        StandInDriver.idleUntil(() -> !offered.isEmpty());
        String garage = String.valueOf(offered.get(0).getId());
        presenter.loadShopTimeList(garage);
        StandInDriver.idleUntil(() -> !slots.isEmpty());

        // Books the first slot for a fixed future date; the slot's timeType is passed as a string.
        presenter.confirmAppoint(order.getOrderNum(), garage, "2026-12-18", String.valueOf(slots.get(0).timeType));
        StandInDriver.idleUntil(() -> !heard.isEmpty());
        assertEquals("booked: 预约成功", heard.get(0)); // the toast reads the reply's msg
        // The back end's maintenances row for this order must now hold orderStatus 1; going
        // through Number copes with however the table stored it.
        assertEquals(1, ((Number) BackendServer.table("maintenances").get(order.getOrderNum()).get("orderStatus")).intValue());
    }

    @Test
    public void unpaidPenaltyKeepsTheRepairedCarInTheShop() {
        FixDetailEntity repaired = null;
        // Keeps the last order on the page that carries a penalty, since a later match overwrites
        // an earlier one.
        for (FixDetailEntity order : MaintenanceJobsTest.<FixDetailEntity>page(cb -> repository.queryOrderByDriver(1, 10, "test", cb))) {
            if (order.getPenaltyVO() != null) {
                repaired = order;
            }
        }
        // bindDetail fills detailEntity and fixId on the fragment itself, the state the test later
        // passes back to the presenter; the loading callbacks are left empty so nothing touches a
        // view.
        FixDetailFragment detail = new FixDetailFragment() {
            @Override
            public void bindDetail(FixDetailEntity entity) {
                detailEntity = entity;
                fixId = entity.getId();
            }

            @Override
            public void enablePayButton() {
                heard.add("pay again");
            }

            @Override
            public void onConfirmLeaveFailed(String message) {
                heard.add("still in the shop");
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }
        };
        // This fragment is never attached, so its presenter field is set by hand.
        detail.presenter = new FixDetailPresenter(detail, repository);
        detail.presenter.loadDetail(repaired.getOrderNum());
        StandInDriver.idleUntil(() -> detail.detailEntity != null);

        // payType and payChannel are set on the fragment before prepay, which is given the
        // penalty's own order number, not the repair order's.
        detail.payType = 1;
        detail.payChannel = "ZFBAPP";
        detail.presenter.prepay(detail.detailEntity.getPenaltyVO().getOrderNum());
        StandInDriver.idleUntil(() -> !heard.isEmpty());
        // An unpaid answer is expected to leave the pay button usable, recorded as "pay again".
        assertEquals("pay again", heard.get(0));

        detail.presenter.confirmLeave(detail.fixId);
        // Waits for exactly a second entry, so any extra callback from prepay would shift the
        // index and fail the assert.
        StandInDriver.idleUntil(() -> heard.size() == 2);
        assertEquals("still in the shop", heard.get(1));
        // The fixOrders row must still report state 6 after the refused leave.
        assertEquals(6, ((Number) BackendServer.table("fixOrders").get(repaired.getOrderNum()).get("state")).intValue());
    }

    @Test
    public void accidentHistoryOpensAReportWithItsPolicyAndVideo() {
        // AccidentHistoryView is built without a screen, so its adapter and the adapter's
        // PageHelper are wired by hand on a bare FrameLayout; the page listener does nothing
        // because only refreshRecords is called.
        AccidentHistoryView history = new AccidentHistoryView();
        history.recordAdapter = new AccidentRecordAdapter();
        history.recordAdapter.pageHelper = new PageHelper().init(new FrameLayout(RuntimeEnvironment.getApplication()),
                history.recordAdapter, new PageHelper.OnPageListener() {
                    @Override
                    public void refresh(int currentPage, int pageSize) {
                    }

                    @Override
                    public void loadMore(int currentPage, int pageSize) {
                    }
                });
        new AccidentHistoryPresenter(history, repository).refreshRecords(1, 10);
        // refreshRecords delivers its rows into the adapter, so the adapter's data is what the
        // wait watches.
        StandInDriver.idleUntil(() -> !history.recordAdapter.getData().isEmpty());
        ReportAccidentEntity record = history.recordAdapter.getData().get(0);

        List<ReportAccidentEntity> shown = new ArrayList<>();
        new AccidentReportDetailPresenter(new AccidentReportDetailFragment() {
            @Override
            public void showAccidentReport(ReportAccidentEntity report) {
                shown.add(report);
            }
        }, repository, new FileRepository(prefs)).loadAccidentDetail(record.getId());
        StandInDriver.idleUntil(() -> !shown.isEmpty());

        // The detail must carry a first tax entry of type 2 and exactly one accident video.
        assertEquals(2, shown.get(0).getVehicleTaxVoList().get(0).getTaxType());
        assertEquals(1, shown.get(0).getAccidentVideoList().size());
    }

    @Test
    public void accidentPolicyPdfIsDownloadedAndOpensPDFActivity() throws Exception {
        // Needs an existing record whose first tax entry holds a policy PDF path.
        ReportAccidentEntity record = MaintenanceJobsTest.<ReportAccidentEntity>page(cb -> repository.queryRecordByDriver(1, 10, "test", cb)).get(0);
        AppConfig.HOST_IMAGE = UrlConfig.apiHost + "/"; // the file host is the stand-in's, as in api_config_*
        List<Intent> opened = new ArrayList<>();
        // getContext returns the application and startActivity records the intent instead of
        // launching, so the test reads the intent the presenter builds after the download.
        new AccidentReportDetailPresenter(new AccidentReportDetailFragment() {
            @Override
            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }

            @Override
            public void startActivity(Intent intent) {
                opened.add(intent);
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }
        }, repository, new FileRepository(prefs)).loadInternalImage(record.getVehicleTaxVoList().get(0).getElecInsurePdf(), false, "交强险");
        StandInDriver.idleUntil(() -> !opened.isEmpty());

        assertEquals(PDFActivity.class.getName(), opened.get(0).getComponent().getClassName());
        // The downloaded file's path travels in the key_data extra; the %PDF- header read back
        // shows a real PDF was saved and not some other reply.
        byte[] pdf = Files.readAllBytes(new File(opened.get(0).getStringExtra("key_data")).toPath());
        assertTrue(new String(pdf, "US-ASCII").startsWith("%PDF-"));
    }
}
