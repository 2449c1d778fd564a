package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The back-end stand-in's attendance endpoints: the month's duty calendar, leave, make-up
 * (supplement) leave, offsetting a leave, time compensation and rest applications, each applied
 * for, listed a page at a time, shown and withdrawn, and the upload token.
 *
 * <p>State (tables of {@link BackendServer}), each record keyed by its uuid and owned by a driver
 * ("driverUuid"): "leaves", "supplementLeaves", "compensations", "rests". Status codes: 1 pending,
 * 2 approved, 3 rejected, 4 withdrawn (a rest approved and then cancelled: 9). A new application
 * is pending until the fleet manager approves it ("/stub/attendance/approve").
 *
 * <p>A fleet captain's day (dayStatistics {beginDate}): of the fleet's drivers, those on an approved
 * rest or leave that day, those at work (normal) and the others (absent); his rankings in the fleet
 * today (statistic/indexStatistics, served by the home part): {@link #rankings}.
 *
 * <p>Not the app's: the operator makes a driver one of a fleet's ("/stub/attendance/fleet"
 * {mobile, driverType, isDriverTeamLeader (1: its captain, 0)}: only fleet drivers, types 10, 20,
 * 50 and 60, apply for leave and rest), and
 * the fleet manager approves all of a driver's pending applications ("/stub/attendance/approve"
 * {mobile}).
 */
final class AttendanceEndpoints {

    static final String BASE = "/resource-driver-app-api/resource/driver/api/v1/vigen/";
    static final String TOKEN = BASE + "getToken";
    static final String CALENDAR = BASE + "queryDriverAttendanceCalendar";
    static final String LEAVE_TYPES = BASE + "queryLeaveType";
    static final String APPLY_LEAVE = BASE + "applyForLeave";
    static final String LEAVES = BASE + "queryLeaves";
    static final String LEAVE_DETAIL = BASE + "queryLeaveDetail";
    static final String CANCEL_LEAVE = BASE + "cancelForLevel";
    static final String OFFSET_LEAVE = BASE + "applyForOffsetLeave";
    static final String SUPPLEMENT_TYPES = BASE + "querySupplementLeaveType";
    static final String APPLY_SUPPLEMENT = BASE + "applyForSupplementLeave";
    static final String SUPPLEMENTS = BASE + "querySupplementLeaves";
    static final String SUPPLEMENT_DETAIL = BASE + "querySupplementLeaveDetail";
    static final String CANCEL_SUPPLEMENT = BASE + "cancelForSupplementLevel";
    static final String COMPENSATION_TYPES = BASE + "queryCompensationType";
    static final String APPLY_COMPENSATION = BASE + "applyForTimeCompensation";
    static final String COMPENSATIONS = BASE + "queryTimeCompensations";
    static final String COMPENSATION_DETAIL = BASE + "queryTimeCompensationDetail";
    static final String CANCEL_COMPENSATION = BASE + "cancelForTimeCompensation";
    static final String APPLY_REST = BASE + "applyRest";
    static final String RESTS = BASE + "queryRests";
    static final String REST_DETAIL = BASE + "restDetail";
    static final String CANCEL_REST = BASE + "cancelRest";
    static final String DAY_STATISTICS = "/driver-app-api/api/driver/v1/attendance/dayStatistics";
    static final String STUB_FLEET = "/stub/attendance/fleet";
    static final String STUB_APPROVE = "/stub/attendance/approve";

    static final int PENDING = 1;
    static final int APPROVED = 2;
    static final int WITHDRAWN = 4;
    static final int REST_CANCELLED = 9;

    /** Duty types of the calendar: 2 rest, 3 leave, 4 time compensation. */
    static final int DUTY_REST = 2;
    static final int DUTY_LEAVE = 3;
    static final int DUTY_COMPENSATION = 4;

    static final List<Integer> FLEET_TYPES = java.util.Arrays.asList(10, 20, 50, 60);

    static final String[] LEAVE_NAMES = {"事假", "病假", "婚假", "丧假", "产假", "陪护假", "年休假"};

    private AttendanceEndpoints() {
    }

    static void register() {
        registerFleet();
        BackendServer.register(TOKEN, request -> {
            request.driver();
            String token = UUID.randomUUID().toString();
            BackendServer.table("uploadTokens").put(token, new LinkedHashMap<>());
            return token;
        });
        BackendServer.register(CALENDAR, AttendanceEndpoints::calendar);
        BackendServer.register(LEAVE_TYPES, request -> types("leaveType", "leaveTypeName", LEAVE_NAMES));
        BackendServer.register(SUPPLEMENT_TYPES, request -> types("supplementLeaveType", "supplementLeaveTypeName", LEAVE_NAMES));
        BackendServer.register(COMPENSATION_TYPES, request -> compensationTypes());

        BackendServer.register(APPLY_LEAVE, request -> {
            requireDates(request);
            Map<String, Object> leave = newRecord(request, "leaves");
            int type = request.integer("leaveTypeId", 1);
            leave.put("leaveStatus", PENDING);
            leave.put("offsetLeaveStatus", 0);
            leave.put("leaveType", type);
            leave.put("leaveTypeName", name(LEAVE_NAMES, type));
            leave.put("beginDateForLeave", request.string("leaveStartDate"));
            leave.put("endDateForLeave", request.string("leaveEndDate"));
            leave.put("leaveTotalDays", String.valueOf(request.integer("leaveHour", 0)));
            leave.put("leaveDates", list(request.params.get("leaveUrls")));
            leave.put("excuseForLeave", request.string("reason"));
            leave.put("picsForLeaveUrls", list(request.params.get("resourceUuid")));
            leave.put("canOffsetLeave", false);
            return "提交成功";
        });
        BackendServer.register(LEAVES, request -> page(request, "leaves"));
        BackendServer.register(LEAVE_DETAIL, request -> own(request, "leaves", "uuid"));
        BackendServer.register(CANCEL_LEAVE, request -> {
            Map<String, Object> leave = own(request, "leaves", "uuid");
            withdraw(leave, "leaveStatus", PENDING, WITHDRAWN);
            return "撤销成功";
        });
        BackendServer.register(OFFSET_LEAVE, request -> {
            Map<String, Object> leave = own(request, "leaves", "uuid");
            if (((Number) leave.get("leaveStatus")).intValue() != APPROVED) {
                throw new BackendServer.ApiError(3002, "只有已通过的请假可以销假");
            }
            leave.put("offsetLeaveStatus", PENDING);
            leave.put("offsetLeaveReason", request.string("appealReason"));
            leave.put("picsForOffsetUrls", list(request.params.get("appealUrls")));
            leave.put("canOffsetLeave", false);
            return "提交成功";
        });

        BackendServer.register(APPLY_SUPPLEMENT, request -> {
            requireDates(request);
            Map<String, Object> leave = newRecord(request, "supplementLeaves");
            int type = request.integer("supplementLeaveTypeId", 1);
            leave.put("supplementLeaveStatus", PENDING);
            leave.put("supplementLeaveType", type);
            leave.put("beginDateForSupplementLeave", request.string("leaveStartDate"));
            leave.put("endDateForSupplementLeave", request.string("leaveEndDate"));
            leave.put("supplementLeaveTotalDays", String.valueOf(request.integer("leaveHour", 0)));
            leave.put("excuseForSupplementLeave", request.string("reason"));
            leave.put("picsForSupplementLeaveUrls", list(request.params.get("resourceUuid")));
            return "提交成功";
        });
        BackendServer.register(SUPPLEMENTS, request -> page(request, "supplementLeaves"));
        BackendServer.register(SUPPLEMENT_DETAIL, request -> own(request, "supplementLeaves", "uuid"));
        BackendServer.register(CANCEL_SUPPLEMENT, request -> {
            withdraw(own(request, "supplementLeaves", "uuid"), "supplementLeaveStatus", PENDING, WITHDRAWN);
            return "撤销成功";
        });

        BackendServer.register(APPLY_COMPENSATION, request -> {
            Map<String, Object> second = secondType(request.string("applyType"));
            Map<String, Object> compensation = newRecord(request, "compensations");
            compensation.put("compensationStatus", PENDING);
            compensation.put("oneLevelCompensationTypeName", second.get("firstName"));
            compensation.put("secondLevelCompensationTypeName", second.get("compensationTypeName"));
            compensation.put("compensationTypeName", second.get("compensationTypeName"));
            compensation.put("beginDateForCompensation", request.string("adjustDateTime"));
            compensation.put("endDateForCompensation", request.string("endTime"));
            compensation.put("remark", request.string("applyReason"));
            // In hours: the records list shows it as "补偿时长：N小时".
            compensation.put("compensationTime", String.format(java.util.Locale.ROOT, "%.1f",
                    minutesBetween(request.string("adjustDateTime"), request.string("endTime")) / 60.0));
            compensation.put("picsForCompensationUrls", list(request.params.get("photoList")));
            compensation.put("videoForCompensationUrls", list(request.params.get("uuidList")));
            return "提交成功";
        });
        BackendServer.register(COMPENSATIONS, request -> page(request, "compensations"));
        BackendServer.register(COMPENSATION_DETAIL, request -> own(request, "compensations", "uuid"));
        BackendServer.register(CANCEL_COMPENSATION, request -> {
            withdraw(own(request, "compensations", "uuid"), "compensationStatus", PENDING, WITHDRAWN);
            return "撤销成功";
        });

        BackendServer.register(APPLY_REST, request -> {
            List<String> dates = list(request.params.get("dates"));
            if (dates.isEmpty()) {
                throw new BackendServer.ApiError(3003, "请选择休息日期");
            }
            Map<String, Object> rest = newRecord(request, "rests");
            rest.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            rest.put("status", PENDING);
            rest.put("dates", dates);
            rest.put("restTime", dates.get(0) + (dates.size() > 1 ? " 至 " + dates.get(dates.size() - 1) : "") + "，共" + dates.size() + "天");
            request.msg = "休息申请已提交，请等待审核";
            return request.msg;
        });
        BackendServer.register(RESTS, request -> page(request, "rests"));
        BackendServer.register(REST_DETAIL, request -> own(request, "rests", "applyId"));
        BackendServer.register(CANCEL_REST, request -> {
            Map<String, Object> rest = own(request, "rests", "applyId");
            int status = ((Number) rest.get("status")).intValue();
            if (status == PENDING) {
                rest.put("status", WITHDRAWN);
            } else if (status == APPROVED) {
                rest.put("status", REST_CANCELLED);
            } else {
                throw new BackendServer.ApiError(3001, "当前状态不可撤销");
            }
            return "提交成功";
        });
    }

    /** The operator and the fleet manager, acting on the driver of a mobile number. */
    private static void registerFleet() {
        BackendServer.register(STUB_FLEET, request -> {
            Map<String, Object> driver = AccountEndpoints.driverOf(request.string("mobile"));
            driver.put("driverType", request.integer("driverType", 10));
            driver.put("isDriverTeamLeader", request.integer("isDriverTeamLeader", 0));
            return null;
        });
        BackendServer.register(DAY_STATISTICS, request -> {
            if (!Integer.valueOf(1).equals(request.driver().get("isDriverTeamLeader"))) {
                throw new BackendServer.ApiError(3006, "仅车队长可查看");
            }
            return dayStatistics(request.string("beginDate"));
        });
        BackendServer.register(STUB_APPROVE, request -> {
            Object driver = AccountEndpoints.driverOf(request.string("mobile")).get("uuid");
            String[][] kinds = {{"leaves", "leaveStatus"}, {"supplementLeaves", "supplementLeaveStatus"},
                    {"compensations", "compensationStatus"}, {"rests", "status"}};
            int approved = 0;
            for (String[] kind : kinds) {
                for (Map<String, Object> record : BackendServer.table(kind[0]).values()) {
                    if (driver.equals(record.get("driverUuid")) && ((Number) record.get(kind[1])).intValue() == PENDING) {
                        record.put(kind[1], APPROVED);
                        if (record.containsKey("canOffsetLeave")) {
                            record.put("canOffsetLeave", true);
                        }
                        approved++;
                    }
                }
            }
            return approved;
        });
    }

    /** The fleet's drivers on the day ("yyyy-MM-dd"): at work (today only), resting, on leave, absent. */
    private static Map<String, Object> dayStatistics(String date) {
        boolean today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(BackendServer.now())).equals(date);
        int normal = 0;
        int rest = 0;
        int leave = 0;
        int absent = 0;
        for (Map<String, Object> driver : BackendServer.table("drivers").values()) {
            if (!FLEET_TYPES.contains(driver.get("driverType"))) {
                continue;
            }
            if (approvedOn(driver, "rests", "status", "dates", date)) {
                rest++;
            } else if (approvedOn(driver, "leaves", "leaveStatus", "leaveDates", date)) {
                leave++;
            } else if (today && Integer.valueOf(1).equals(driver.get("workStatus"))) {
                normal++;
            } else {
                absent++;
            }
        }
        Map<String, Object> day = new LinkedHashMap<>();
        day.put("dutyDate", date);
        day.put("normalNumber", normal);
        day.put("restNumber", rest);
        day.put("leaveNumber", leave);
        day.put("absenteeismNumber", absent);
        return day;
    }

    /** The driver's rank in the fleet today by income, finished orders and online time (1: first). */
    static Map<String, Object> rankings(Map<String, Object> driver) {
        String[][] kinds = {{"cashFlowRanking", "income"}, {"finishOrdRanking", "orders"}, {"onlineRanking", "onlineMinutes"}};
        Map<String, Object> mine = HomeEndpoints.today(driver);
        Map<String, Object> ranks = new LinkedHashMap<>();
        for (String[] kind : kinds) {
            int rank = 1;
            for (Map<String, Object> other : BackendServer.table("drivers").values()) {
                if (other != driver && FLEET_TYPES.contains(other.get("driverType"))
                        && Double.parseDouble(String.valueOf(HomeEndpoints.today(other).get(kind[1]))) > Double.parseDouble(String.valueOf(mine.get(kind[1])))) {
                    rank++;
                }
            }
            ranks.put(kind[0], String.valueOf(rank));
        }
        return ranks;
    }

    /** Whether the driver has an approved record in the table whose days include the date. */
    private static boolean approvedOn(Map<String, Object> driver, String table, String statusKey, String daysKey, String date) {
        for (Map<String, Object> record : BackendServer.table(table).values()) {
            if (driver.get("uuid").equals(record.get("driverUuid")) && ((Number) record.get(statusKey)).intValue() == APPROVED) {
                for (String day : list(record.get(daysKey))) {
                    if (date != null && day.startsWith(date)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** A leave or make-up names its days. */
    private static void requireDates(BackendServer.Request request) {
        if (request.string("leaveStartDate") == null || request.string("leaveStartDate").isEmpty()
                || request.string("leaveEndDate") == null || request.string("leaveEndDate").isEmpty()) {
            throw new BackendServer.ApiError(3005, "请选择请假时间");
        }
    }

    /** A new record of the caller in the table, with its uuid and creation time. */
    private static Map<String, Object> newRecord(BackendServer.Request request, String table) {
        Map<String, Object> record = new LinkedHashMap<>();
        String uuid = UUID.randomUUID().toString().replace("-", "");
        record.put("uuid", uuid);
        record.put("driverUuid", request.driver().get("uuid"));
        record.put("createTime", System.currentTimeMillis());
        BackendServer.table(table).put(uuid, record);
        return record;
    }

    /** The caller's record named by the key parameter. */
    private static Map<String, Object> own(BackendServer.Request request, String table, String key) {
        Map<String, Object> record = BackendServer.table(table).get(request.string(key));
        if (record == null || !record.get("driverUuid").equals(request.driver().get("uuid"))) {
            throw new BackendServer.ApiError(3000, "申请不存在");
        }
        return record;
    }

    private static void withdraw(Map<String, Object> record, String statusKey, int from, int to) {
        if (((Number) record.get(statusKey)).intValue() != from) {
            throw new BackendServer.ApiError(3001, "当前状态不可撤销");
        }
        record.put(statusKey, to);
    }

    /** One page (currPage from 1) of the caller's records, newest first. */
    private static Map<String, Object> page(BackendServer.Request request, String table) {
        Object driver = request.driver().get("uuid");
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> record : BackendServer.table(table).values()) {
            if (driver.equals(record.get("driverUuid"))) {
                mine.add(0, record);
            }
        }
        int page = Math.max(request.integer("currPage", 1), 1);
        int size = Math.max(request.integer("pageSize", 10), 1);
        int from = Math.min((page - 1) * size, mine.size());
        int to = Math.min(from + size, mine.size());
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("list", new ArrayList<>(mine.subList(from, to)));
        reply.put("hasMore", to < mine.size());
        reply.put("currPage", page);
        reply.put("pageSize", size);
        reply.put("totalCount", mine.size());
        return reply;
    }

    /**
     * The month's days that carry a duty: rest days of pending or approved rest applications, and
     * leave days of pending or approved leaves and time compensations.
     */
    private static Map<String, Object> calendar(BackendServer.Request request) {
        Object driver = request.driver().get("uuid");
        int year = request.integer("year", 0);
        int month = request.integer("month", 0);
        Map<Integer, Integer> duty = new LinkedHashMap<>();
        for (Map<String, Object> rest : BackendServer.table("rests").values()) {
            if (driver.equals(rest.get("driverUuid")) && active(rest.get("status"))) {
                for (String date : list(rest.get("dates"))) {
                    mark(duty, date, year, month, DUTY_REST);
                }
            }
        }
        for (Map<String, Object> leave : BackendServer.table("leaves").values()) {
            if (driver.equals(leave.get("driverUuid")) && active(leave.get("leaveStatus"))) {
                for (String date : list(leave.get("leaveDates"))) {
                    mark(duty, date, year, month, DUTY_LEAVE);
                }
            }
        }
        for (Map<String, Object> compensation : BackendServer.table("compensations").values()) {
            if (driver.equals(compensation.get("driverUuid")) && active(compensation.get("compensationStatus"))) {
                mark(duty, String.valueOf(compensation.get("beginDateForCompensation")), year, month, DUTY_COMPENSATION);
            }
        }
        List<Map<String, Object>> days = new ArrayList<>();
        for (Map.Entry<Integer, Integer> day : duty.entrySet()) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("dayOfMonth", day.getKey());
            entry.put("dutyType", day.getValue());
            entry.put("festival", false);
            entry.put("festivalDesc", null);
            days.add(entry);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("dateList", days);
        reply.put("monthOfYear", month);
        return reply;
    }

    private static boolean active(Object status) {
        int value = ((Number) status).intValue();
        return value == PENDING || value == APPROVED;
    }

    /** Marks a "yyyy-MM-dd..." date when it falls in the month asked for. */
    private static void mark(Map<Integer, Integer> duty, String date, int year, int month, int dutyType) {
        try {
            Calendar day = Calendar.getInstance();
            day.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
            if (day.get(Calendar.YEAR) == year && day.get(Calendar.MONTH) + 1 == month) {
                duty.put(day.get(Calendar.DAY_OF_MONTH), dutyType);
            }
        } catch (ParseException e) {
            // not a date: nothing to mark
        }
    }

    private static long minutesBetween(String begin, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            return (format.parse(end).getTime() - format.parse(begin).getTime()) / 60000;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    private static List<Map<String, Object>> types(String codeKey, String nameKey, String[] names) {
        List<Map<String, Object>> types = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> type = new LinkedHashMap<>();
            type.put(codeKey, i + 1);
            type.put(nameKey, names[i]);
            types.add(type);
        }
        return types;
    }

    private static String name(String[] names, int code) {
        return code >= 1 && code <= names.length ? names[code - 1] : "";
    }

    /** First-level compensation types with their second-level categories (longest make-up in minutes). */
    private static List<Map<String, Object>> compensationTypes() {
        List<Map<String, Object>> types = new ArrayList<>();
        types.add(compensationType("车辆故障", new String[]{"车辆抛锚", "车机故障"}, new int[]{240, 120}));
        types.add(compensationType("平台原因", new String[]{"系统故障", "派单异常"}, new int[]{180, 120}));
        return types;
    }

    private static Map<String, Object> compensationType(String name, String[] seconds, int[] minutes) {
        Map<String, Object> type = new LinkedHashMap<>();
        type.put("compensationTypeName", name);
        List<Map<String, Object>> categories = new ArrayList<>();
        for (int i = 0; i < seconds.length; i++) {
            Map<String, Object> second = new LinkedHashMap<>();
            second.put("compensationTypeName", seconds[i]);
            second.put("compensationTypeUuid", name.hashCode() + "-" + i);
            second.put("recoupDuration", minutes[i]);
            categories.add(second);
        }
        type.put("secondOutageCategories", categories);
        return type;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> secondType(String uuid) {
        for (Map<String, Object> type : compensationTypes()) {
            for (Map<String, Object> second : (List<Map<String, Object>>) type.get("secondOutageCategories")) {
                if (second.get("compensationTypeUuid").equals(uuid)) {
                    second.put("firstName", type.get("compensationTypeName"));
                    return second;
                }
            }
        }
        throw new BackendServer.ApiError(3004, "补偿类型不存在");
    }

    @SuppressWarnings("unchecked")
    static List<String> list(Object value) {
        List<String> list = new ArrayList<>();
        if (value instanceof Collection) {
            for (Object item : (Collection<Object>) value) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }
}
