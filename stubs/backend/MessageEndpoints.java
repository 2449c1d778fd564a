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
 * noticeDesc, noticeBanner, noticeLink, readStatus (2 unread, 1 read), topAttr, isNew, upTimeNum});
 * "quickReplies" (id -> {imContent, orderScene (1 in service, 2 pre-order)}), seeded with a few
 * phrases on first use; the driver record gets "imSig" from the IM register call;
 * "orderNotices" (uuid -> {uuid, driverUuid, upTimeNum, ...}), listed by page (currPage from 1)
 * and deleted by the same call as the notices.
 */
final class MessageEndpoints {
    static final String NOTICE_LIST = "/driver-app-api/api/driver/v1/message/getDriverNoticeListByTypeNew";
    static final String NOTICE_DELETE = "/driver-app-api/api/driver/v1/message/deleteOrderNotice";
    static final String NOTICE_READ = "/driver-app-api/api/driver/v1/message/updateNoticeUnReadStatus";
    static final String QUICK_REPLIES = "/driver-app-api/api/im/v1/selectDriverIm";
    static final String IM_REGISTER = "/driver-app-api/api/im/v1/register";
    static final String ORDER_NOTICE_LIST = "/driver-app-api/api/driver/v1/message/searchOrderNoticePage";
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
            page.put("list", new ArrayList<>(mine.subList(Math.min(from, to), to)));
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
            notice.put("readStatus", READ);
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
