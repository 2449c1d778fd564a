package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Message endpoints of the back-end stand-in: the driver's notices (paged list, read mark, bulk
 * delete), the chat's quick-reply phrases and the IM signature.
 *
 * <p>Tables: "notices" (uuid -> {uuid, driverUuid, noticeType, noticeTitle, noticeSubTitle,
 * noticeDesc, noticeBanner, noticeLink, read (true once read; the home's unread count reads it
 * too), topAttr, isNew, upTimeNum}), listed with readStatus (2 unread, 1 read) from read;
 * "quickReplies" (id -> {imContent, orderScene (1 in service, 2 pre-order)}), seeded with a few
 * phrases on first use; the driver record gets "imSig" from the IM register call;
 * "orderNotices" (uuid -> {uuid, driverUuid, upTimeNum, ...}), listed by page (currPage from 1)
 * and deleted by the same call as the notices.
 *
 * <p>An operator sends a notice with "/stub/notice" {driverUuid (default: the driver who logged in
 * last), noticeType (1), noticeTitle, noticeSubTitle, noticeDesc (its tag), noticeLink}: it is
 * stored unread and pushed to the driver over the push socket as a pop-up (opCode 17001: its
 * title, summary and link, one button). An operator asks a driver for the face check before
 * going to work with "/stub/face/verify" {driverUuid, faceVerify (true)}: the driver record's
 * "faceVerify", which the work-on check answers as !isJumpFaceVerify; his face is then on file, so
 * a face picture he uploads matches (the upload-and-match, or the downgraded face page's upload
 * with driverCommon's token, then faceMatch {imageUrl: the file's uuid}); a driver not verified, or
 * an upload that is no picture, does not match.
 *
 * <p>A passenger on the IM cloud (carried by {@link PushServer}): "/stub/im/friend" {userID,
 * nickName, faceUrl, driverUuid} makes the passenger the driver's two-way friend (so the chat's
 * reply box shows), "/stub/im/send" {from, text, driverUuid} sends the driver a text message; what
 * the driver sends back is kept in "imMessages".
 *
 * <p>The face spot check (pickcheck): an operator gives a driver a task with "/stub/pickcheck"
 * {driverUuid, taskOverTime (minutes, 5)}: it is stored in "pickchecks" (uuid -> {uuid,
 * driverUuid, taskCompleteStatus 0 new / 1 started / 2 done, taskOverTime, startTime, createTime})
 * and pushed as 7103. recentTodoTask answers the driver's latest open task (flag 1: the latest of
 * any status), with taskTimeStatus 1 once taskOverTime has passed since its start (or creation)
 * by the stand-in's clock ("/stub/clock/advance");
 * taskStart starts it, taskComplete closes it, noticeForceOutLine closes it and takes the driver
 * off work; recordCheckFail {result} keeps a face check failed past its retries on the latest task
 * ("checkFail").
 *
 * <p>A vehicle unit shows its login QR code with "/stub/vehicle/qrcode" {plateNum}: its key is kept
 * in "vehicleCodes" (key -> {key, plateNum, driverUuid, loginTime}); the app's qrcode/app/login
 * {key} logs the driver in on it once (data: the plate), an unknown, empty or used key is refused.
 * The answer to a fatigue warning (safeFatigue/back {type 1 confirmed / 2 cancelled, tk, time}) is
 * kept in "fatigueAnswers" with the driver's uuid.
 */
final class MessageEndpoints {
    static final String NOTICE_LIST = "/driver-app-api/api/driver/v1/message/getDriverNoticeListByTypeNew";
    static final String NOTICE_DELETE = "/driver-app-api/api/driver/v1/message/deleteOrderNotice";
    static final String NOTICE_READ = "/driver-app-api/api/driver/v1/message/updateNoticeUnReadStatus";
    static final String QUICK_REPLIES = "/driver-app-api/api/im/v1/selectDriverIm";
    static final String IM_REGISTER = "/driver-app-api/api/im/v1/register";
    static final String ORDER_NOTICE_LIST = "/driver-app-api/api/driver/v1/message/searchOrderNoticePage";
    static final String PICKCHECK_RECENT = "/driver-app-api/api/driver/v1/pickcheck/recentTodoTask";
    static final String PICKCHECK_START = "/driver-app-api/api/driver/v1/pickcheck/taskStart";
    static final String PICKCHECK_COMPLETE = "/driver-app-api/api/driver/v1/pickcheck/taskComplete";
    static final String PICKCHECK_FORCE_OUT = "/driver-app-api/api/driver/v1/pickcheck/noticeForceOutLine";
    static final String PICKCHECK_FAIL = "/driver-app-api/api/driver/v1/pickcheck/recordCheckFail";
    static final String STUB_PICKCHECK = "/stub/pickcheck";
    static final String FACE_UPLOAD_MATCH = "/driver-app-api/driver-core-app-api/api/common/v2/baidu/faceMatch";
    static final String FACE_MATCH = "/driver-core-app-api/api/common/v1/baidu/faceMatch";
    static final String FACE_TOKEN = "/driver-app-api/api/driverCommon/v1/getToken";
    static final String STUB_NOTICE = "/stub/notice";
    static final String STUB_FACE_VERIFY = "/stub/face/verify";
    static final String STUB_IM_FRIEND = "/stub/im/friend";
    static final String STUB_IM_SEND = "/stub/im/send";
    static final String VEHICLE_LOGIN = "/driver-app-api/api/qrcode/app/login";
    static final String FATIGUE_BACK = "/driver-app-api/api/driver/v1/safeFatigue/back";
    static final String STUB_VEHICLE_QRCODE = "/stub/vehicle/qrcode";
    static final int SOCKET_POP = 17001;
    static final int SOCKET_PICKCHECK = 7103;
    static final int NOTICE_PAGE_SIZE = 10;
    static final int UNREAD = 2;
    static final int READ = 1;

    private MessageEndpoints() {
    }

    static void register() {
        BackendServer.register(NOTICE_LIST, request -> {
            String driverUuid = (String) request.driver().get("uuid");
            int type = request.integer("noticeType", 1);
            long cursorTime = Long.parseLong(request.string("upTimeNum") == null ? "0" : request.string("upTimeNum"));
            String cursorUuid = request.string("uuid");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> notice : BackendServer.table("notices").values()) {
                if (driverUuid.equals(notice.get("driverUuid")) && type == ((Number) notice.get("noticeType")).intValue()) {
                    mine.add(notice);
                }
            }
            mine.sort(Comparator.comparingLong((Map<String, Object> n) -> -((Number) n.get("upTimeNum")).longValue())
                    .thenComparing(n -> (String) n.get("uuid")));
            int from = 0;
            if (cursorTime > 0 && cursorUuid != null) {
                for (int i = 0; i < mine.size(); i++) {
                    if (cursorUuid.equals(mine.get(i).get("uuid"))) {
                        from = i + 1;
                        break;
                    }
                }
            }
            int to = Math.min(from + NOTICE_PAGE_SIZE, mine.size());
            Map<String, Object> page = new LinkedHashMap<>();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> notice : mine.subList(Math.min(from, to), to)) {
                Map<String, Object> row = new LinkedHashMap<>(notice);
                row.put("readStatus", Boolean.TRUE.equals(notice.get("read")) ? READ : UNREAD);
                list.add(row);
            }
            page.put("list", list);
            page.put("hasMore", to < mine.size());
            page.put("pageSize", NOTICE_PAGE_SIZE);
            page.put("totalCount", mine.size());
            return page;
        });
        BackendServer.register(NOTICE_DELETE, request -> {
            String driverUuid = (String) request.driver().get("uuid");
            String ids = request.string("uuidArray");
            if (ids == null || ids.isEmpty()) {
                throw new BackendServer.ApiError(1001, "请选择要删除的通知");
            }
            for (String table : new String[]{"notices", "orderNotices"}) {
                Map<String, Map<String, Object>> notices = BackendServer.table(table);
                for (String id : Arrays.asList(ids.split(","))) {
                    Map<String, Object> notice = notices.get(id.trim());
                    if (notice != null && driverUuid.equals(notice.get("driverUuid"))) {
                        notices.remove(id.trim());
                    }
                }
            }
            return null;
        });
        BackendServer.register(ORDER_NOTICE_LIST, request -> {
            String driverUuid = (String) request.driver().get("uuid");
            int currPage = Math.max(1, request.integer("currPage", 1));
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> notice : BackendServer.table("orderNotices").values()) {
                if (driverUuid.equals(notice.get("driverUuid"))) {
                    mine.add(notice);
                }
            }
            mine.sort(Comparator.comparingLong((Map<String, Object> n) -> -((Number) n.get("upTimeNum")).longValue()));
            int from = Math.min((currPage - 1) * NOTICE_PAGE_SIZE, mine.size());
            int to = Math.min(from + NOTICE_PAGE_SIZE, mine.size());
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("list", new ArrayList<>(mine.subList(from, to)));
            page.put("hasMore", to < mine.size());
            page.put("currPage", currPage);
            page.put("pageSize", NOTICE_PAGE_SIZE);
            page.put("totalCount", mine.size());
            return page;
        });
        BackendServer.register(NOTICE_READ, request -> {
            String driverUuid = (String) request.driver().get("uuid");
            Map<String, Object> notice = BackendServer.table("notices").get(request.string("uuid"));
            if (notice == null || !driverUuid.equals(notice.get("driverUuid"))) {
                throw new BackendServer.ApiError(1001, "通知不存在");
            }
            notice.put("read", true);
            return null;
        });
        BackendServer.register(QUICK_REPLIES, request -> {
            request.driver();
            int scene = request.integer("orderScene", 1);
            Map<String, Map<String, Object>> replies = BackendServer.table("quickReplies");
            if (replies.isEmpty()) {
                seedQuickReplies(replies);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> reply : replies.values()) {
                if (scene == ((Number) reply.get("orderScene")).intValue()) {
                    list.add(reply);
                }
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("list", list);
            page.put("hasMore", false);
            page.put("pageSize", list.size());
            page.put("totalCount", list.size());
            return page;
        });
        BackendServer.register(IM_REGISTER, request -> {
            Map<String, Object> driver = request.driver();
            if (driver.get("imSig") == null) {
                driver.put("imSig", UUID.randomUUID().toString().replace("-", ""));
            }
            Map<String, Object> sig = new LinkedHashMap<>();
            sig.put("identifier", driver.get("uuid"));
            sig.put("userSig", driver.get("imSig"));
            return sig;
        });
        BackendServer.register(STUB_NOTICE, MessageEndpoints::sendNotice);
        BackendServer.register(STUB_IM_FRIEND, request -> {
            Map<String, Object> frame = new LinkedHashMap<>();
            frame.put("type", "friend");
            frame.put("userID", request.string("userID"));
            frame.put("nickName", request.string("nickName"));
            frame.put("faceUrl", request.string("faceUrl"));
            PushServer.imSend(PushServer.driverOf(request), frame);
            return frame;
        });
        BackendServer.register(STUB_IM_SEND, request -> {
            Map<String, Object> frame = new LinkedHashMap<>();
            frame.put("type", "text");
            frame.put("from", request.string("from"));
            frame.put("text", request.string("text"));
            PushServer.imSend(PushServer.driverOf(request), frame);
            return frame;
        });
        BackendServer.register(STUB_PICKCHECK, MessageEndpoints::spotCheck);
        BackendServer.register(PICKCHECK_RECENT, request -> {
            Map<String, Object> task = latestPickcheck((String) request.driver().get("uuid"), request.integer("flag", 0) == 1);
            if (task == null) {
                return null;
            }
            Map<String, Object> row = new LinkedHashMap<>(task);
            long from = ((Number) task.get("startTime")).longValue() > 0 ? ((Number) task.get("startTime")).longValue()
                    : ((Number) task.get("createTime")).longValue();
            row.put("taskTimeStatus", BackendServer.now() > from + ((Number) task.get("taskOverTime")).intValue() * 60_000L ? 1 : 0);
            return row;
        });
        BackendServer.register(PICKCHECK_START, request -> {
            Map<String, Object> task = openPickcheck(request);
            if (((Number) task.get("taskCompleteStatus")).intValue() == 0) {
                task.put("taskCompleteStatus", 1);
                task.put("startTime", BackendServer.now());
            }
            return null;
        });
        BackendServer.register(PICKCHECK_COMPLETE, request -> {
            openPickcheck(request).put("taskCompleteStatus", 2);
            return null;
        });
        BackendServer.register(PICKCHECK_FORCE_OUT, request -> {
            Map<String, Object> task = latestPickcheck((String) request.driver().get("uuid"), false);
            if (task != null) {
                task.put("taskCompleteStatus", 2);
            }
            request.driver().put("workStatus", 0);
            return null;
        });
        BackendServer.register(PICKCHECK_FAIL, request -> {
            // The app also takes the driver off work for it, which may close the task first.
            Map<String, Object> task = latestPickcheck((String) request.driver().get("uuid"), true);
            if (task == null) {
                throw new BackendServer.ApiError(1001, "没有抽查任务");
            }
            task.put("checkFail", request.string("result"));
            return null;
        });
        BackendServer.register(FACE_UPLOAD_MATCH, request -> {
            Map<String, Object> driver = request.driver();
            Map<String, Object> file = FileEndpoints.upload(request);
            matchFace(driver, file);
            Map<String, Object> match = new LinkedHashMap<>();
            match.put("fileUuid", file.get("uuid"));
            return match;
        });
        BackendServer.register(FACE_TOKEN, request -> {
            request.driver();
            String token = UUID.randomUUID().toString();
            BackendServer.table("uploadTokens").put(token, new LinkedHashMap<>());
            return token;
        });
        BackendServer.register(FACE_MATCH, request -> {
            Map<String, Object> file = BackendServer.table("files").get(request.string("imageUrl"));
            matchFace(request.driver(), file);
            return file.get("uuid");
        });
        BackendServer.register(STUB_VEHICLE_QRCODE, request -> {
            Map<String, Object> code = new LinkedHashMap<>();
            code.put("key", UUID.randomUUID().toString().replace("-", ""));
            code.put("plateNum", request.string("plateNum") == null ? "沪A12345" : request.string("plateNum"));
            BackendServer.table("vehicleCodes").put((String) code.get("key"), code);
            return code;
        });
        BackendServer.register(VEHICLE_LOGIN, request -> {
            Map<String, Object> driver = request.driver();
            Map<String, Object> code = BackendServer.table("vehicleCodes").get(String.valueOf(request.string("key")));
            if (code == null || code.get("driverUuid") != null) {
                throw new BackendServer.ApiError(1001, "二维码无效");
            }
            code.put("driverUuid", driver.get("uuid"));
            code.put("loginTime", BackendServer.now());
            return code.get("plateNum");
        });
        BackendServer.register(FATIGUE_BACK, request -> {
            Map<String, Map<String, Object>> answers = BackendServer.table("fatigueAnswers");
            Map<String, Object> answer = new LinkedHashMap<>(request.params);
            answer.put("driverUuid", request.driver().get("uuid"));
            answers.put(String.valueOf(answers.size() + 1), answer);
            return null;
        });
        BackendServer.register(STUB_FACE_VERIFY, request -> {
            String driverUuid = PushServer.driverOf(request);
            Map<String, Object> driver = BackendServer.table("drivers").get(driverUuid);
            if (driver == null) {
                throw new BackendServer.ApiError(1001, "司机不存在");
            }
            driver.put("faceVerify", request.params.get("faceVerify") == null || Boolean.TRUE.equals(request.params.get("faceVerify")));
            return driver.get("faceVerify");
        });
    }

    private static Map<String, Object> sendNotice(BackendServer.Request request) {
        String driverUuid = PushServer.driverOf(request);
        if (driverUuid == null || BackendServer.table("drivers").get(driverUuid) == null) {
            throw new BackendServer.ApiError(1001, "司机不存在");
        }
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("uuid", UUID.randomUUID().toString());
        notice.put("driverUuid", driverUuid);
        notice.put("noticeType", request.integer("noticeType", 1));
        notice.put("noticeTitle", request.string("noticeTitle"));
        notice.put("noticeSubTitle", request.string("noticeSubTitle"));
        notice.put("noticeDesc", request.string("noticeDesc"));
        notice.put("noticeBanner", request.string("noticeBanner"));
        notice.put("noticeLink", request.string("noticeLink"));
        notice.put("read", false);
        notice.put("topAttr", 0);
        notice.put("isNew", 1);
        notice.put("upTimeNum", System.currentTimeMillis());
        BackendServer.table("notices").put((String) notice.get("uuid"), notice);
        Map<String, Object> pop = new LinkedHashMap<>();
        pop.put("title", notice.get("noticeTitle"));
        pop.put("content", notice.get("noticeSubTitle") != null ? notice.get("noticeSubTitle") : notice.get("noticeTitle"));
        pop.put("link", notice.get("noticeLink"));
        pop.put("confirmButtonStyle", Map.of("content", "我知道了"));
        PushServer.push(driverUuid, SOCKET_POP, pop);
        return notice;
    }

    /** An operator gives the driver a face spot-check task; it is pushed to him as 7103. */
    static Map<String, Object> spotCheck(BackendServer.Request request) {
        String driverUuid = PushServer.driverOf(request);
        if (driverUuid == null || BackendServer.table("drivers").get(driverUuid) == null) {
            throw new BackendServer.ApiError(1001, "司机不存在");
        }
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("uuid", UUID.randomUUID().toString());
        task.put("driverUuid", driverUuid);
        task.put("taskCompleteStatus", 0);
        task.put("taskOverTime", request.integer("taskOverTime", 5));
        task.put("startTime", 0L);
        task.put("createTime", BackendServer.now());
        BackendServer.table("pickchecks").put((String) task.get("uuid"), task);
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("content", task.get("uuid"));
        PushServer.push(driverUuid, SOCKET_PICKCHECK, push);
        return task;
    }

    /** The driver's latest spot-check task still open (any: of any status), or null. */
    private static Map<String, Object> latestPickcheck(String driverUuid, boolean any) {
        Map<String, Object> latest = null;
        for (Map<String, Object> task : BackendServer.table("pickchecks").values()) {
            if (driverUuid.equals(task.get("driverUuid")) && (any || ((Number) task.get("taskCompleteStatus")).intValue() < 2)
                    && (latest == null || ((Number) task.get("createTime")).longValue() >= ((Number) latest.get("createTime")).longValue())) {
                latest = task;
            }
        }
        return latest;
    }

    private static Map<String, Object> openPickcheck(BackendServer.Request request) {
        Map<String, Object> task = latestPickcheck((String) request.driver().get("uuid"), false);
        if (task == null) {
            throw new BackendServer.ApiError(1001, "没有待完成的抽查任务");
        }
        return task;
    }

    /** The uploaded face picture matches the face on file of a driver the stand-in verifies. */
    private static void matchFace(Map<String, Object> driver, Map<String, Object> file) {
        if (file == null || !Boolean.TRUE.equals(file.get("picture"))) {
            throw new BackendServer.ApiError(1001, "未检测到人脸");
        }
        if (!Boolean.TRUE.equals(driver.get("faceVerify"))) {
            throw new BackendServer.ApiError(1002, "人脸比对不通过");
        }
    }

    private static void seedQuickReplies(Map<String, Map<String, Object>> replies) {
        String[][] phrases = {
                {"1", "您好，我已到达上车点，请您尽快上车"},
                {"1", "好的，我马上到"},
                {"1", "路上有些堵车，请您稍等片刻"},
                {"2", "您好，我会按预约时间准时到达"},
                {"2", "好的，收到"},
        };
        for (String[] phrase : phrases) {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("imContent", phrase[1]);
            reply.put("orderScene", Integer.parseInt(phrase[0]));
            replies.put(String.valueOf(replies.size() + 1), reply);
        }
    }
}
