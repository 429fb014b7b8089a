/*
 * Stand-in for the app's backend (the hosts api.app.example, api.shop-app.example,
 * api.videoapp.example, api.forum.example, ... that web.ApiManager, net.MochaApi and
 * web.WebServiceHelper call). No such server can be had, so this one keeps a store in memory,
 * loaded at start from the JSON files in stubs/server/data (-Dstub.server.data; one array of
 * records per collection, in the shapes of the app's models; "$" fields stay out of replies), and
 * answers each endpoint from it through one table from path to store operation. Replies are the app's code/data envelope (GsonModel): code 0 with the
 * data, 1 for a bad request (missing field, unknown id, bad signature), 2 for a list page past the
 * end, 4 when the request needs a signed-in user and has none. A sign-in code "sent" to a phone
 * is printed on the console (and read by tests through sentCode).
 *
 * It is reached as the JVM's HTTP(S) proxy, so the app's URLs stay as they are: plain requests
 * arrive with absolute URIs, HTTPS ones as CONNECT tunnels, whose TLS ends here with a
 * self-signed certificate for the backend hosts (made with the JDK's keytool into the key store
 * file named by -Dstub.server.keystore, default target/stub-server.p12). The app's JVM takes
 * the flags that proxyProperties() lists (main prints them).
 *
 *   java stubs/server/src/stub/server/Server.java 8080
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class Server {
    /** The backend hosts answered here; a request for any other host gets 502. */
    static final Set<String> HOSTS = new LinkedHashSet<>(Arrays.asList("api.app.example",
            "api.shop-app.example", "api.shop.example", "api.store.example", "api.service.example",
            "api.videoapp.example", "api.forum.example", "api.chatapp.example", "api.skinapp.example",
            "api.backend.example", "api.example-app.example", "app-server.example"));
    /**
     * The cloud storage hosts the app's uploaders send files to (Qiniu's zone query and form upload, UpYun's form API): answered
     * in those services' own reply shapes, not the app's envelope, their endpoints keyed by host and path.
     */
    static final Set<String> STORAGE_HOSTS = new LinkedHashSet<>(Arrays.asList("uc.qbox.me", "upload.qiniup.com", "up.qiniup.com", "v0.api.upyun.com"));
    static {
        HOSTS.addAll(STORAGE_HOSTS);
    }

    static final int OK = 0, FAILED = 1, NO_MORE = 2, NOT_LOGGED_IN = 4;
    /** Items in a list page when the request names no count. */
    static final int PAGE = 10;
    /** The collection of the sources that replies (floors) hang on, by SourceType. */
    static final Map<Integer, String> SOURCES = new HashMap<>();
    static {
        SOURCES.put(1, "posts");
        SOURCES.put(2, "videos");
        SOURCES.put(3, "postphotos");
        SOURCES.put(4, "subjects");
        SOURCES.put(6, "answers");
    }

    /** The collection that content search (SearchContentModel) looks in, and the type its hits show, by searchType. */
    static final Map<Integer, String> SEARCHES = new HashMap<>();
    static final Map<Integer, Integer> HIT_TYPES = new HashMap<>();
    static {
        SEARCHES.put(1, "videos");
        SEARCHES.put(2, "posts");
        SEARCHES.put(3, "questions");
        HIT_TYPES.put(1, 2);
        HIT_TYPES.put(2, 1);
        HIT_TYPES.put(3, 8);
    }

    /** The viewer's flags that replies carry, by the relation each shows. */
    static final Map<String, Object> FLAGS = map("isLiked", "likes", "isILike", "likes", "isILiked", "likes", "isIToped", "likes",
            "isCollected", "collects", "isICollect", "collects", "isFollowed", "follows", "isWanted", "wants", "isUsed", "uses");

    interface Op {
        Object run(Call c);
    }

    /** A record of the given keys and values. */
    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** The endpoints: path to store operation. */
    static final Map<String, Op> TABLE = new HashMap<>();

    static void on(String path, Op op) {
        TABLE.put(path, op);
    }

    static {
        // sign-in by phone and the session
        on("/user/phone/code", c -> c.obj("seconds", c.store.sendCode(c.str("phone"))));
        on("/user/add/phone", c -> c.store.login(c.str("phone"), c.str("code")));
        on("/user/logout", c -> c.store.logout(c.me()));
        on("/user/login", c -> c.store.put("logins", c.obj("uid", c.uid(), "date", Store.today())));
        // home (selected) tab
        on("/v5/topnews/list", c -> c.obj("bannerList", c.index("beginIndex") == 0 ? c.all("banners") : null,
                "dataList", c.page("videos", "beginIndex", null, null), "subUnReadCount", 0));
        on("/v6/home/recommend", c -> c.obj("dataList", c.page("videos", "recommendBeginIndex", null, c.most("likeCount"))));
        on("/v7/community/admin/confirm/num/total", c -> c.obj("confirmListTotalNum", c.store.table("reports").size()));
        // reportUser's form (targetID, type, content), or userReport's (reportedId, reasonId, reasonDescription; reportType 1 a post,
        // 11 a video, 14 a question, 15 an answer, kept as the kind the admins' confirm lists read)
        on("/user/report", c -> c.store.put("reports", c.in.containsKey("reportedId")
                ? c.obj("uid", c.uid(), "targetID", c.num("reportedId"), "type", c.num("reasonId"), "content", c.in.get("reasonDescription"),
                        "kind", map("1", "posts", "11", "videos", "14", "questions", "15", "answers").get(String.valueOf(c.num("reportType"))))
                : c.obj("uid", c.uid(), "targetID", c.num("targetID"), "type", c.num("type"), "content", c.in.get("content"))));
        on("/front/event", c -> c.store.put("events", new LinkedHashMap<>(c.in)));
        on("/you/pin/list", c -> c.obj("bannerList", c.index("offset") == 0 ? c.all("banners") : null,
                "liveSectionList", c.index("offset") == 0 ? c.all("lives") : null, "dataList", c.page("videos", "offset", null, null), "subUnReadCount", 0));
        on("/album/info", c -> TABLE.get("/youpin/video/album").run(c));
        on("/album/list", c -> c.page("albums", "position", null, null));
        on("/explore", c -> c.all("explores"));
        // community tab
        on("/v7/community/home/newlist", c -> c.wrap(1, "dataPost", c.page("posts", "beginIndex", null, null)));
        on("/v7/community/home/rec", c -> c.obj("postDataList", c.wrap(1, "dataPost", c.page("posts", "beginIndex", null, c.most("likeCount"))),
                "questionDataList", c.index("beginIndex") == 0 ? c.wrap(8, "dataQuestion", c.all("questions")) : null));
        on("/v7/community/home/qa", c -> c.obj(
                "questionHotDataList", c.wrap(8, "dataQuestion", c.page("questions", "tempHotIndex", null, c.most("followCount"))),
                "questionNewDataList", c.wrap(8, "dataQuestion", c.page("questions", "newBeginIndex", null, null))));
        on("/v7/community/home/rec/themes", c -> c.obj("themeList", c.themed(c.page("themes", "topicBeginIndex", null, null))));
        on("/v7/active/home/list", c -> {
            int uid = c.uid();
            return c.obj("unreadCount", 0, "activeList", c.active(c.page("posts", "beginIndex",
                    r -> c.store.has("follows", uid, "users", Store.id(c.store.author(r))), null)));
        });
        // community admin: the lists to confirm are the reports, by the collection each names ("kind"; floors and replies
        // are the comment tab, status 251); an admin's operations are kept, and read back as a record's history
        on("/v7/community/admin/confirm/num/list", c -> {
            Map<String, Object> out = c.obj("questionCount", 0, "answerCount", 0, "postCount", 0, "videoCount", 0, "replyCount", 0);
            Map<String, Object> keys = c.obj("questions", "questionCount", "answers", "answerCount", "posts", "postCount", "videos", "videoCount",
                    "floors", "replyCount", "replies", "replyCount");
            for (Map<String, Object> r : c.all("reports")) {
                out.computeIfPresent(String.valueOf(keys.get(r.get("kind"))), (k, n) -> (Integer) n + 1);
            }
            return out;
        });
        on("/v7/community/admin/confirm/list", c -> {
            if (c.in.get("status") == null) {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> r : c.page("reports", "beginIndex", r -> "floors".equals(r.get("kind")) || "replies".equals(r.get("kind")), null)) {
                    Map<String, Object> floor = "floors".equals(r.get("kind")) ? c.store.find("floors", Store.num(r.get("targetID"))) : null;
                    int type = floor == null ? 0 : Store.num(floor.get("sourceType"));
                    out.add(c.obj("id", r.get("id"), "dataType", type == 1 ? 2 : type == 2 ? 3 : type == 4 ? 9 : 0,
                            "dataInfo", floor == null ? String.valueOf(r.get("targetID")) : floor.get("sourceID"),
                            "replyContent", floor == null ? r.get("content") : floor.get("content"),
                            "activeUser", floor == null ? c.store.find("users", Store.num(r.get("uid"))) : c.store.author(floor), "createTime", r.get("createTime")));
                }
                return c.obj("dataList", out);
            }
            int status = c.num("status");
            String kind = status == 2 ? "videos" : status == 1 ? "posts" : status == 8 ? "questions" : status == 9 ? "answers" : null;
            if (kind == null) {
                throw new Fail(FAILED, "bad field status");
            }
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> r : c.page("reports", "beginIndex", r -> kind.equals(r.get("kind")), null)) {
                Map<String, Object> record = c.store.find(kind, Store.num(r.get("targetID")));
                record = record != null && status == 9 ? c.store.find("questions", Store.num(record.get("questionID"))) : record;
                if (record != null) {
                    records.add(record);
                }
            }
            return c.obj("dataList", c.wrap(status == 9 ? 8 : status, status == 2 ? "dataVideo" : status == 1 ? "dataPost" : "dataQuestion", records));
        });
        on("/v7/community/admin/confirm/list/rmv", c -> {
            int status = c.num("status");
            String kind = status == 2 ? "videos" : status == 1 ? "posts" : status == 8 ? "questions" : status == 9 ? "answers" : null;
            return c.store.table("reports").removeIf(r -> kind == null ? "floors".equals(r.get("kind")) || "replies".equals(r.get("kind"))
                    : kind.equals(r.get("kind")));
        });
        on("/v7/community/admin/operation", c -> c.store.put("operations", c.obj("uid", c.uid(), "adminUserInfo", Store.ref(c.me()),
                "dataType", c.num("dataType"), "dataInfo", c.str("dataInfo"), "floorIndex", Store.num(c.in.get("floorIndex")),
                "replyReplyID", Store.num(c.in.get("replyReplyID")), "operationType", c.num("operationType"), "operationInfo", c.in.get("operationInfo"),
                "operationInfoParam", c.in.get("operationInfoParam"), "description", c.in.get("description"))));
        on("/v7/community/admin/operation/history", c -> {
            int type = c.num("dataType"), floor = c.index("floorIndex"), reply = c.index("subFloorId");
            String source = c.str("sourceId");
            // data type 0 is the records panel's own list: the admin whose uid is the source id
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : c.page("operations", "beginIndex", r -> type == 0 ? source.equals(String.valueOf(r.get("uid")))
                    : Store.num(r.get("dataType")) == type && source.equals(r.get("dataInfo"))
                    && Store.num(r.get("floorIndex")) == floor && Store.num(r.get("replyReplyID")) == reply, null)) {
                // with the title of what was acted on (ManageActivity's data types: 1 post, 2 video, 3 photo post, 5 subject, 8 question, 9 answer, 10 user)
                String table = Arrays.asList(null, "posts", "videos", "postphotos", null, "subjects", null, null, "questions", "answers", "users")
                        .get(Math.max(0, Math.min(10, Store.num(r.get("dataType")))));
                Map<String, Object> target = table == null ? null : c.store.find(table, Store.num(r.get("dataInfo")));
                Map<String, Object> record = new LinkedHashMap<>(r);
                record.put("title", target == null ? null : target.containsKey("title") ? target.get("title") : target.get(table.equals("users") ? "name" : "content"));
                out.add(record);
            }
            return c.obj("historyList", out);
        });
        // video albums and publishing a video
        on("/youpin/video/album", c -> {
            Map<String, Object> album = c.one("albums", "albumId");
            Map<String, Object> out = new LinkedHashMap<>(album);
            List<Map<String, Object>> others = new ArrayList<>();
            for (Map<String, Object> r : c.store.select("albums", r -> r != album)) {
                others.add(c.obj("id", r.get("id"), "picURL", r.get("picURL")));
            }
            out.put("albumList", others);
            return out;
        });
        on("/youpin/video/write", c -> {
            Map<String, Object> user = c.me();
            // the legacy upload form (VideoWriteModel) has no title and reads the new id as videoId
            Map<String, Object> video = c.store.put("videos", c.obj("sourceType", 1, "title", c.in.containsKey("title") ? c.str("title") : c.str("content"), "description", c.in.get("content"),
                    "content", c.in.get("content"), "picURL", c.in.get("userPicURL"), "videoViewURL", c.str("videoURI"), "authorUser", Store.ref(user),
                    "authUser", Store.ref(user), "duration", Store.num(c.in.get("duration")), "themeID", c.in.get("themeID"), "tagList", c.in.get("tagList"),
                    "productTagList", c.in.get("productTagList"), "likeCount", 0, "viewCount", 0, "replyCount", 0, "collectCount", 0, "shareCount", 0,
                    "isLiked", 0, "isILike", false, "isICollect", false));
            return c.obj("id", Store.id(video), "videoId", Store.id(video));
        });
        // photo posts (postphotos): their comment lists are the floors on them
        on("/v5/postphoto/info", c -> c.detail("postphotos", "poID", null, "commentList", "hotCommentList"));
        on("/v5/postphoto/like", c -> c.toggle("likes", c.one("postphotos", "postID"), c.bool("isLike"), "likeCount"));
        on("/v5/postphoto/collect", c -> c.toggle("collects", c.one("postphotos", "poID"), c.bool(c.in.containsKey("isCollect") ? "isCollect" : "collect"), "collectCount"));
        on("/v5/postphoto/delete", c -> c.store.table("postphotos").remove(c.own("postphotos", "postPhotoId")));
        on("/v5/postphoto/write", c -> {
            Map<String, Object> user = c.me();
            return c.obj("id", Store.id(c.store.put("postphotos", c.obj("photoList", c.list("photoList"), "tagList", c.in.get("tagList"),
                    "productTagList", c.in.get("productTagList"), "location", c.in.get("location"), "authorUser", Store.ref(user), "viewCount", 0,
                    "likeCount", 0, "replyCount", 0, "collectCount", 0, "shareCount", 0, "isLiked", false, "isCollected", false))));
        });
        on("/v5/postphoto/update", c -> c.store.update(c.own("postphotos", "id"), c.obj("photoList", c.list("photoList"), "tagList", c.in.get("tagList"),
                "productTagList", c.in.get("productTagList"), "location", c.in.get("location")), "photoList", "tagList", "productTagList", "location"));
        on("/v5/postphoto/reply/block", c -> c.store.relate("blocks", c.uid(), "floors", Store.id(c.one("floors", "floorId")), true));
        // details, replies, likes, follows
        on("/v7/community/forum/post/info", c -> c.detail("posts", "postId", "articleInfo", "normalReplyList", "topReplyList"));
        on("/youpin/video/info", c -> c.detail("videos", "videoId", null, "replyList", "hotReplyList"));
        on("/v6/source/reply", c -> c.obj("targetFloor", c.reply()));
        on("/v6/source/reply/home", c -> c.obj("floorList", c.floors(c.source(), 0), "hotFloorList", c.hot(c.source())));
        on("/v6/source/reply/page", c -> c.floors(c.source(), c.num("lastFloorIndex")));
        on("/v6/source/reply/like", c -> c.toggle("likes", c.floor(), c.num("likeType") == 1, "likeCount"));
        on("/forum/post/like", c -> c.toggle("likes", c.one("posts", "id"), c.bool("isChecked"), "likeCount"));
        on("/forum/post/collect", c -> c.toggle("collects", c.one("posts", "postId"), c.bool("isCollect"), "collectCount"));
        on("/youpin/video/like", c -> c.toggle("likes", c.one("videos", "id"), c.bool("isChecked"), "likeCount"));
        on("/youpin/video/collect", c -> {
            Map<String, Object> video = c.one("videos", "videoId");
            return c.obj("status", c.toggle("collects", video, c.bool("isSelected"), "collectCount"), "count", video.get("collectCount"));
        });
        on("/follow/user", c -> c.follow(c.in.containsKey("authorId") ? c.num("authorId") : c.num("userID"), c.bool("follow")));
        on("/v7/community/forum/post/add", c -> c.obj("postID", Store.id(c.publish())));
        on("/v7/community/forum/post/delete", c -> c.store.table("posts").remove(c.own("posts", "sourceID")));
        on("/v7/community/question/follow", c -> c.toggle("follows", c.one("questions", "questionId"), c.bool("isFollow"), "followCount"));
        on("/youpin/subject/info", c -> c.detail("subjects", "subjectId", null, "floorList", "hotFloorList"));
        on("/youpin/subject/like", c -> c.toggle("likes", c.one("subjects", "subjectId"), c.bool("isSelected"), "likeCount"));
        on("/youpin/subject/vote", c -> c.store.vote(c.uid(), c.one("subjects", "videoSubjectID"), c.num("voteID"), c.list("itemIDList")));
        on("/v6/source/reply/reply", c -> c.obj("replyReply", c.replyReply()));
        on("/v6/source/reply/report", c -> c.store.put("reports", c.obj("uid", c.uid(), "targetID", c.num("id"), "type", c.num("reasonId"),
                "content", c.in.get("reasonDescription"), "kind", "floors")));
        on("/v6/source/reply/reply/report", c -> c.store.put("reports", c.obj("uid", c.uid(), "targetID", c.num("id2"), "type", c.num("reasonId"),
                "content", c.in.get("reasonDescription"), "kind", "replies")));
        // groups: joining is the viewer's follow of a group; a group's feed is the posts published into it
        on("/v7/community/group/list", c -> c.obj("myGroupList", c.store.select("groups", r -> c.store.has("follows", c.viewer(), "groups", Store.id(r))),
                "groupSortList", c.tagged(c.all("groups"))));
        on("/v7/search/group", c -> c.tagged(c.page("groups", "beginIndex", c.matching("keyWord", "groupName", "des"), null)));
        on("/v7/community/group/join", c -> c.obj("joined", c.toggle("follows", c.one("groups", "groupId"), c.bool("join"), "groupUserCount")));
        on("/v7/community/group/info", c -> {
            Map<String, Object> group = c.one("groups", "groupId");
            int id = Store.id(group);
            List<Map<String, Object>> posts = c.store.select("posts", r -> Store.num(r.get("groupID")) == id);
            List<Map<String, Object>> hot = new ArrayList<>(posts);
            hot.sort(c.most("likeCount"));
            return c.obj("groupID", id, "groupType", group.get("groupType"), "groupName", group.get("groupName"), "groupDes", group.get("des"),
                    "groupPicURL", group.get("groupPicURL"), "groupBackPic", group.get("groupBackPic"), "groupUserCount", group.get("groupUserCount"),
                    "groupResourceCount", posts.size(), "groupFollowed", c.store.has("follows", c.viewer(), "groups", id),
                    "allDataList", c.wrap(1, "dataPost", posts.subList(0, Math.min(PAGE, posts.size()))),
                    "hotDataList", c.wrap(1, "dataPost", hot.subList(0, Math.min(PAGE, hot.size()))));
        });
        on("/v7/community/group/info/page", c -> {
            int id = Store.id(c.one("groups", "groupId"));
            return c.wrap(1, "dataPost", c.page("posts", "beginIndex", r -> Store.num(r.get("groupID")) == id, c.num("status") == 2 ? c.most("likeCount") : null));
        });
        // questions and their answers
        on("/v7/community/question/info", c -> {
            Map<String, Object> question = c.one("questions", "quesID");
            Map<String, Object> out = new LinkedHashMap<>(question);
            int viewer = c.viewer();
            Map<String, Object> mine = viewer == 0 ? null : c.store.first("answers", c.answering(question).and(c.by(viewer)));
            out.put("answerList", c.store.select("answers", c.answering(question)));
            out.put("groupInfo", c.store.find("groups", Store.num(question.get("groupID"))));
            out.put("myAnswerID", Store.id(mine));
            return out;
        });
        on("/v7/community/answer/page", c -> c.page("answers", "loadNumber", c.answering(c.one("questions", "questionId")), null));
        on("/v7/community/answer/info", c -> {
            Map<String, Object> answer = c.one("answers", "id");
            Map<String, Object> question = c.store.find("questions", Store.num(answer.get("questionID")));
            return c.obj("dataAnswer", answer, "title", question.get("title"), "questionID", Store.id(question),
                    "groupInfo", c.store.find("groups", Store.num(question.get("groupID"))));
        });
        on("/v7/community/question/pub", c -> {
            Map<String, Object> user = c.me();
            return c.obj("id", Store.id(c.store.put("questions", c.obj("postClass", 2, "title", c.str("title"), "questionDataList", c.in.get("dataList"),
                    "groupID", c.in.get("groupID"), "userInfo", Store.ref(user), "isFollowed", false, "followCount", 0, "answerCount", 0))));
        });
        on("/v7/community/question/update", c -> c.store.update(c.own("questions", "id"),
                c.obj("title", c.in.get("title"), "questionDataList", c.in.get("dataList"), "groupID", c.in.get("groupID")), "title", "questionDataList", "groupID"));
        on("/v7/community/question/del", c -> c.store.table("questions").remove(c.own("questions", "sourceID")));
        on("/v7/community/question/reply", c -> {
            Map<String, Object> user = c.me();
            Map<String, Object> question = c.one("questions", "id");
            List<?> data = c.list("dataList");
            Object text = data.get(0) instanceof Map ? ((Map<?, ?>) data.get(0)).get("content") : null;
            Map<String, Object> answer = c.store.put("answers", c.obj("questionID", Store.id(question), "userInfo", Store.ref(user), "content", text,
                    "dataList", data, "answerDataList", data, "likeCount", 0, "collectCount", 0, "replyCount", 0, "isLiked", false, "isCollected", false));
            question.put("answerCount", Store.num(question.get("answerCount")) + 1);
            c.store.notify(c.store.author(question), user, 1, String.valueOf(text));
            return c.obj("id", Store.id(answer));
        });
        on("/v7/community/answer/update", c -> c.store.update(c.own("answers", "id"), c.obj("dataList", c.list("dataList"), "answerDataList", c.list("dataList")),
                "dataList", "answerDataList"));
        on("/v7/community/answer/del", c -> {
            Map<String, Object> answer = c.own("answers", "sourceID");
            Map<String, Object> question = c.store.find("questions", Store.num(answer.get("questionID")));
            question.put("answerCount", Math.max(0, Store.num(question.get("answerCount")) - 1));
            return c.store.table("answers").remove(answer);
        });
        on("/v7/community/answer/action", c -> c.num("type") == 1
                ? c.toggle("collects", c.one("answers", "answerId"), c.bool("isSelected"), "collectCount")
                : c.toggle("likes", c.one("answers", "answerId"), c.bool("isSelected"), "likeCount"));
        on("/v7/user/question/myfollow", c -> c.page("questions", "beginIndex", r -> c.store.has("follows", c.uid(), "questions", Store.id(r)), null));
        // topics (themes): their posts are those published under them
        on("/v7/theme/detail", c -> {
            Map<String, Object> theme = c.one("themes", "topicId");
            int id = Store.id(theme);
            List<Map<String, Object>> posts = c.page("posts", "beginIndex", r -> Store.num(r.get("themeID")) == id, c.num("type") == 2 ? c.most("likeCount") : null);
            return c.obj("id", id, "title", theme.get("tittle"), "contentCount", c.store.select("posts", r -> Store.num(r.get("themeID")) == id).size(),
                    "isFollowed", c.store.has("follows", c.viewer(), "themes", id) ? 1 : 0, "dataList", theme.get("dataList"),
                    c.num("type") == 2 ? "hotList" : "comprehensiveList", c.wrap(1, "dataPost", posts));
        });
        on("/v7/theme/follow", c -> c.toggle("follows", c.one("themes", "topicId"), c.num("type") == 1, "followCount"));
        on("/v7/theme/myfollows", c -> c.themed(c.page("themes", "beginIndex", r -> c.store.has("follows", c.uid(), "themes", Store.id(r)), null)));
        // a floor's or sub floor's moderation: blocked ones leave their source; likes and mocha value (PostMochaValueModel) given by the amount in floorsId
        on("/v6/source/reply/block", c -> {
            c.uid();
            Map<String, Object> floor = c.one("floors", "floorId");
            Map<String, Object> source = c.store.find(SOURCES.get(Store.num(floor.get("sourceType"))), Store.num(floor.get("sourceID")));
            if (source != null) {
                source.put("replyCount", Math.max(0, Store.num(source.get("replyCount")) - 1));
            }
            return c.store.table("floors").remove(floor);
        });
        on("/v6/source/reply/reply/block", c -> {
            c.uid();
            List<?> replies = (List<?>) c.floor().get("replyList");
            int id = c.num("replyReplyID");
            if (replies == null || !replies.removeIf(r -> Store.num(((Map<?, ?>) r).get("id")) == id)) {
                throw new Fail(FAILED, "no such reply " + id);
            }
            return true;
        });
        on("/v6/source/reply/update", c -> {
            Map<String, Object> floor = c.floor();
            if (!c.by(c.uid()).test(floor)) {
                throw new Fail(FAILED, "no such floor " + c.in.get("floorIndex"));
            }
            c.store.update(floor, c.obj("content", c.str("content"), "dataList", c.in.get("dataList")), "content", "dataList");
            return floor;
        });
        on("/v6/source/reply/like/manage", c -> {
            c.uid();
            Map<String, Object> floor = c.one("floors", "floorId");
            floor.put("likeCount", Math.max(0, Store.num(floor.get("likeCount")) + c.num("floorsId")));
            return floor.get("likeCount");
        });
        on("/v6/source/reply/mochavalue", c -> {
            c.uid();
            Map<String, Object> floor = c.one("floors", "floorId");
            Map<String, Object> author = c.store.author(floor);
            int value = c.num("floorsId");
            List<Object> values = new ArrayList<>(floor.get("mochaValueList") instanceof List ? (List<?>) floor.get("mochaValueList") : Collections.emptyList());
            values.add(c.obj("mochaValue", String.valueOf(value), "reason", c.in.get("groupId")));
            floor.put("mochaValueList", values);
            if (author != null) {
                author.put("mochaValue", Store.num(author.get("mochaValue")) + value);
            }
            return floor.get("mochaValueList");
        });
        // the older forum: its interactions (Interaction) page and a post's moderation (delete removes it; top, digest, lock, sink and bill mark it, un- forms unmark it)
        on("/v5/forum/interactive", c -> c.page("interactions", "beginIndex", null, null));
        on("/v5/forum/manage", c -> {
            c.uid();
            Map<String, Object> post = c.one("posts", "poID");
            String op = c.str("op");
            if (op.equals("delete")) {
                return c.store.table("posts").remove(post);
            }
            post.put(op.replaceFirst("^un", ""), !op.startsWith("un"));
            return true;
        });
        // blocks: the viewer's hidden videos, users and reviews
        on("/youpin/video/block", c -> c.store.relate("blocks", c.uid(), "videos", Store.id(c.one("videos", "videoId")), true));
        on("/user/block", c -> c.store.relate("blocks", c.uid(), "users", Store.id(c.one("users", "viewId")), true));
        on("/comment/block", c -> c.store.relate("blocks", c.uid(), "reviews", Store.id(c.one("reviews", "blockId")), true));
        // profile
        on("/user/profile", c -> c.profile(c.num("uid") != 0 ? c.num("uid") : c.uid()));
        // a user's posts (pageType 1) or collected ones (3), as feed items of the older types FeedModel.getProcessModel reads (2 a post)
        on("/v7/user/post/list", c -> {
            int uid = c.num("uid");
            return c.wrap(2, "dataPost", c.page("posts", "beginIndex", c.num("pageType") == 3
                    ? r -> c.store.has("collects", uid, "posts", Store.id(r)) : c.by(uid), null));
        });
        // whom a user follows (type or selectedTab 1) or their fans (2): the user is the first of viewID, view_uid, the legacy uid2 (0 for one's own) and uid that is set
        on("/follow/list", c -> {
            int uid = Arrays.stream(new String[]{"viewID", "view_uid", "uid2", "uid"}).filter(k -> c.in.get(k) != null).mapToInt(c::num)
                    .filter(id -> id != 0).findFirst().orElse(0);
            boolean follows = (c.in.containsKey("selectedTab") ? c.num("selectedTab") : c.in.containsKey("type") ? c.num("type") : 1) == 1;
            return c.page("users", c.in.containsKey("offset") ? "offset" : "beginIndex", follows
                    ? r -> c.store.has("follows", uid, "users", Store.id(r))
                    : r -> c.store.has("follows", Store.id(r), "users", uid), null);
        });
        on("/v7/user/video/list", c -> c.page("videos", "beginIndex", c.by(c.num("uid")), null));
        on("/user/update", c -> c.store.update(c.me(), c.in, "name", "headUrl", "bgImgUrl", "signature"));
        on("/user/profile/by/account", c -> c.profile(c.num("userId") != 0 ? c.num("userId") : c.uid()));
        // the legacy post screen sends flag, the post detail isCollect
        on("/collect/post", c -> c.toggle("collects", c.one("posts", "postId"), c.bool(c.in.containsKey("isCollect") ? "isCollect" : "flag"), "collectCount"));
        on("/block/user", c -> c.store.relate("blocks", c.uid(), "users", Store.id(c.one("users", "uid")), true));
        on("/block/floor", c -> c.store.relate("blocks", c.uid(), "floors", Store.id(c.one("floors", "floorId")), true));
        on("/report/user", c -> c.store.put("reports", c.obj("uid", c.uid(), "targetID", c.num("pId"), "type", c.num("pType"), "content", c.in.get("reason"))));
        // shop tab, cart and orders
        on("/v5/market/home/tag", c -> c.all("tags"));
        on("/v6/market/home", c -> c.obj("bannerList", c.index("beginIndex") == 0 ? c.all("banners") : null,
                "commodityList", c.wrap(1, "dataCommodity", c.page("commodities", "beginIndex", c.inTag(c.num("id")),
                        c.num("orderByListChoice") == 1 ? c.most("soldCount") : null))));
        on("/v5/market/commodity/info", c -> c.one("commodities", "id"));
        on("/v6/market/topic/info", c -> c.one("topics", "topicId"));
        on("/v5/market/cart/count", c -> c.mine("carts").size());
        on("/v5/market/cart/add", c -> c.store.addToCart(c.uid(), c.one("commodities", "commodityId"), c.num("priceId"), c.num("count")));
        on("/v5/market/cart/update", c -> c.store.setCount(c.own("carts", "id"), c.num("resultCount")));
        on("/v5/market/cart/delete", c -> c.store.table("carts").remove(c.own("carts", "cartId")));
        on("/v5/market/cart/info", c -> c.obj("isFirstTimeOrder", c.mine("orders").isEmpty(),
                "shippingTypeList", Collections.singletonList(c.obj("shippingPlace", "", "cartList", c.store.cartLines(c.mine("carts"))))));
        on("/user/link/list", c -> c.mine("links"));
        on("/user/link/add", c -> c.obj("linkID", Store.id(c.store.addLink(c.uid(), new Call(c.store, c.record("model"))))));
        // the address list reloads on a delete's "0" and marks the default on a default's ""
        on("/user/link/delete", c -> {
            c.store.table("links").remove(c.own("links", "id"));
            return 0;
        });
        on("/user/link/default", c -> {
            c.store.setDefault(c.mine("links"), c.own("links", "aid"));
            return "";
        });
        // a flash sale's order (orderType 6) names the sale and no commodities: one of its commodity at the sale's price
        on("/v5/market/order/create", c -> c.store.order(c.uid(), c.num("orderType") == 6 ? Collections.<Object>singletonList(c.obj("commodityID",
                c.one("seckills", "seckillId").get("commodityID"), "seckillID", c.num("seckillId"), "resultCount", 1)) : c.list("commodities"), c.bool("fromCart"), c.num("orderType")));
        on("/v5/market/order/info", c -> c.own("orders", "orderId"));
        on("/v5/market/order/list", c -> c.page("orders", "beginIndex", c.by(c.uid()), null));
        on("/v5/market/order/cancel", c -> c.store.cancel(c.own("orders", "id")));
        on("/v5/market/order/coupon/valid", c -> c.store.coupons(c.own("orders", "orderID")));
        on("/v5/market/order/price", c -> c.obj("orderPrice", c.store.pay(c.own("orders", "id"), (List<?>) c.in.get("coupons"))));
        on("/v5/market/order/payment", c -> c.store.settle(c.own("orders", "id"), c.num("payType"), (List<?>) c.in.get("coupons")));
        on("/v5/market/order/paynotify", c -> {
            Map<String, Object> order = c.own("orders", "orderId");
            if (Store.num(order.get("orderStatus")) < 2 || Store.num(order.get("orderStatus")) > 4) {
                throw new Fail(FAILED, "order not paid");
            }
            return c.obj("orderID", Store.id(order), "detailURL", null);
        });
        on("/v5/market/order/address/update", c -> {
            Map<String, Object> order = c.own("orders", "id");
            Map<String, Object> link = c.store.find("links", Store.num(c.record("address").get("id")));
            if (link == null || !c.by(c.uid()).test(link) || Store.num(order.get("orderStatus")) != 0) {
                throw new Fail(FAILED, "address can't be changed");
            }
            order.putAll(c.obj("addressID", Store.id(link), "isUserLinkExist", true, "contactName", link.get("name"),
                    "contactPhone", link.get("phoneNo"), "contactAddress", link.get("address")));
            return null;
        });
        on("/v5/market/order/delete", c -> {
            Map<String, Object> order = c.own("orders", "orderId");
            if (Store.num(order.get("orderStatus")) != 99 && Store.num(order.get("orderStatus")) != 100) {
                throw new Fail(FAILED, "order can't be deleted");
            }
            return c.store.table("orders").remove(order);
        });
        on("/v5/market/order/package/delivery", c -> {
            Map<String, Object> pack = c.own("packages", "packageID");
            return c.obj("deliveryName", pack.get("deliveryName"), "deliveryCode", pack.get("deliveryCode"), "flowList", pack.get("flowList"));
        });
        on("/v5/market/order/package/receipt", c -> c.store.receive(c.own("packages", "orderId")));
        // product reviews
        on("/product/info", c -> c.store.product(c.one("products", "productId")));
        on("/comment/write", c -> c.store.review(c.me(), c.one("products", "productId"), c.str("content"), c.num("starNum")));
        // a page of a product's reviews by tab: best (all), favorable (4 stars and up) or poor (2 and down)
        on("/comment/page", c -> c.page("reviews", "offset", r -> Store.num(r.get("pid")) == c.num("productId")
                && ("favorable".equals(c.in.get("type")) ? Store.num(r.get("star")) >= 4 : !"poor".equals(c.in.get("type")) || Store.num(r.get("star")) <= 2), null));
        on("/comment/update", c -> c.store.update(c.own("reviews", "id"), c.obj("textContent", c.str("content"), "star", c.num("starNum")), "textContent", "star"));
        on("/comment/top", c -> c.toggle("likes", c.one("reviews", "comment_id"), c.bool("value"), "topCount"));
        on("/product/want", c -> {
            Map<String, Object> product = c.one("products", "productID");
            c.toggle("wants", product, c.bool("isWish"), "wantCount");
            return c.obj("wantCount", product.get("wantCount"), "productWantCount", product.get("wantCount"), "sourceWantCount", 0, "times", 0, "coupon", 0);
        });
        on("/product/used", c -> {
            Map<String, Object> product = c.one("products", "productId");
            return c.obj("status", c.toggle("uses", product, c.bool("used"), "usedCount"), "usedCount", product.get("usedCount"));
        });
        on("/activity/vote", c -> {
            Map<String, Object> product = c.one("products", "productId");
            return c.obj("isVoted", c.toggle("votes", product, c.bool("isLike"), "voteCount"), "voteCount", product.get("voteCount"));
        });
        // messages
        on("/message/home", c -> c.obj("commentCount", c.unread(1), "likeCount", c.unread(2), "newFansCount", c.unread(3), "xiaochaCount", c.unread(4)));
        on("/message/count", c -> c.obj("count", c.unread(0)));
        on("/unread/count", c -> c.obj("tongzhiCount", c.unread(1) + c.unread(2) + c.unread(3), "xiaochaCount", c.unread(4)));
        on("/message/like", c -> c.messages("startIndex", 2, 0));
        on("/sync/user/info", c -> c.store.select("users", r -> c.list("userIds").contains((long) Store.id(r))));
        on("/message/messageView", c -> c.store.read(c.mine("messages"), c.bool("all") ? null : c.str("messageID")));
        // coins and daily sign-in
        on("/user/level/sign/info", c -> c.obj("mochaValue", c.me().get("mochaValue"), "isTodaySign", c.store.signedOn(c.uid(), Store.today()),
                "isSignPush", Boolean.TRUE.equals(c.me().get("isSignPush")), "rouletteInfo", c.store.roulette(c.me()),
                "prizeInfo", c.store.prize(c.store.first("signins", r -> Store.num(r.get("uid")) == c.uid() && Store.today().equals(r.get("date"))))));
        on("/user/level/sign", c -> c.store.signIn(c.me()));
        // the sign-in reminder switch, turned over at each call: 1 on, 0 off
        on("/user/level/sign/notify", c -> {
            Map<String, Object> user = c.me();
            user.put("isSignPush", !Boolean.TRUE.equals(user.get("isSignPush")));
            return Boolean.TRUE.equals(user.get("isSignPush")) ? 1 : 0;
        });
        // messages by type, the contacts (followed users) and whether messages from others are received
        on("/message/comment", c -> c.messages("startIndex", 1, 1));
        on("/message/newfans", c -> c.messages("start", 3, 19));
        on("/message/list/xiaocha", c -> c.page("messages", "beginIndex", c.to(4), null));
        on("/message/contact/list", c -> {
            int uid = c.uid();
            return c.store.select("users", r -> c.store.has("follows", uid, "users", Store.id(r)));
        });
        on("/message/receivestatus/get", c -> c.obj("receiveStatus", Store.num(c.me().get("receiveStatus"))));
        on("/message/receivestatus/set", c -> {
            c.store.update(c.me(), c.obj("receiveStatus", c.num("status")), "receiveStatus");
            return c.obj("receiveStatus", c.num("status"));
        });
        // follows lists: users to follow
        on("/follow/list/recommend", c -> {
            int uid = c.num("uid");
            return c.page("users", "beginIndex", r -> Store.id(r) != uid && !c.store.has("follows", uid, "users", Store.id(r)), c.most("fansCount"));
        });
        // profile lists: a user's questions (pageType 1) or followed ones (ActiveModel), subjects (SubjectListModel) or liked ones
        on("/v7/user/qa/list", c -> {
            int uid = c.num("uid");
            return c.wrap(28, "dataQuestion", c.page("questions", "beginIndex", c.num("pageType") == 1 ? c.by(uid)
                    : r -> c.store.has("follows", uid, "questions", Store.id(r)), null));
        });
        on("/v5/user/subject", c -> {
            int uid = c.num("uid");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : c.page("subjects", "beginIndex", c.num("pageType") == 1 ? c.by(uid)
                    : s -> c.store.has("likes", uid, "subjects", Store.id(s)), null)) {
                out.add(c.obj("id", r.get("id"), "title", r.get("title"), "picURL", r.get("infoPicURL"), "listPicURL", r.get("infoPicURL"),
                        "authorUser", c.store.author(r), "likeCount", r.get("likeCount"), "replyCount", r.get("replyCount"), "createTime", r.get("createTime")));
            }
            return out;
        });
        // video: a view counted
        on("/youpin/video/viewcount/add", c -> {
            Map<String, Object> video = c.one("videos", "videoId");
            video.put("viewCount", Store.num(video.get("viewCount")) + 1);
            return null;
        });
        // coins given (or taken, with a "-" count) by a manager to the author of a floor of a post or video, with the bill they get
        on("/mochabill/encourage", c -> {
            c.me();
            Map<String, Object> source = c.num("postId") > 0 ? c.one("posts", "postId") : c.one("videos", "videoId");
            int index = c.num("floorIndex");
            Map<String, Object> floor = c.store.first("floors", c.onSource(source).and(r -> Store.num(r.get("floorIndex")) == index));
            if (floor == null) {
                throw new Fail(FAILED, "no such floor " + index);
            }
            return c.bill(c.store.author(floor), c.num("billCount"), c.str("billReason"), null);
        });
        // the coin mall (DuibaMallUrlModel): its page for the user and their coins, going on to the page they were at
        on("/mochabill/duiba", c -> {
            Map<String, Object> user = c.me();
            Object to = c.in.get("currentURL");
            return c.obj("URL", "https://api.app.example/mochabill/mall?uid=" + Store.id(user) + "&credits=" + Store.num(user.get("mochaValue"))
                    + (to == null || to.toString().isEmpty() ? "" : "&redirect=" + to));
        });
        // a user's achievement in a group tag (AchieveDetailModel): a point per post in the tag's groups and per like on them
        on("/v7/achieve/info", c -> {
            int tag = c.num("groupTagId");
            Map<String, Integer> scores = new HashMap<>();
            for (Map<String, Object> post : c.all("posts")) {
                Map<String, Object> group = c.store.find("groups", Store.num(post.get("groupID")));
                if (group != null && Store.num(group.get("groupTagID")) == tag) {
                    scores.merge(String.valueOf(Store.id(c.store.author(post))), 1 + Store.num(post.get("likeCount")), Integer::sum);
                }
            }
            int score = scores.getOrDefault(String.valueOf(c.num("uid")), 0);
            List<Map<String, Object>> levels = c.store.select("achieves", r -> Store.num(r.get("groupTagID")) == tag);
            levels.sort(Comparator.comparingInt(r -> Store.num(r.get("level"))));
            int at = -1;
            while (at + 1 < levels.size() && Store.num(levels.get(at + 1).get("achieveScore")) <= score) {
                at++;
            }
            if (at < 0) {
                throw new Fail(FAILED, "no achievements for group tag " + tag);
            }
            Map<String, Object> group = c.store.first("groups", r -> Store.num(r.get("groupTagID")) == tag);
            Map<String, Object> current = new LinkedHashMap<>(levels.get(at));
            current.putAll(c.obj("currentAchieveScore", score, "groupTagName", group == null ? null : group.get("groupTagName"),
                    "rank", 1 + (int) scores.values().stream().filter(s -> s > score).count(), "fromType", 0));
            return c.obj("curAchieve", current, "lastAchieve", at > 0 ? levels.get(at - 1) : null, "nextAchieve", at + 1 < levels.size() ? levels.get(at + 1) : null);
        });
        // a user's replies (ProfileCommentModel), each opening its source: dataType 2 post, 3 video, 9 subject
        on("/v7/user/comment/list", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : c.page("floors", "beginIndex", c.by(c.num("viewUid")), null)) {
                int type = Store.num(r.get("sourceType"));
                Map<String, Object> source = c.store.find(SOURCES.get(type), Store.num(r.get("sourceID")));
                out.add(c.obj("id", r.get("id"), "dataType", type == 1 ? 2 : type == 2 ? 3 : 9, "dataInfo", String.valueOf(r.get("sourceID")),
                        "dataInfoParam", String.valueOf(r.get("floorIndex")), "label", source == null ? null : source.get("title"),
                        "replyContent", r.get("content"), "activeUser", r.get("user"), "createTime", r.get("createTime"), "dataVideo", type == 2 ? source : null));
            }
            return out;
        });
        // a phone bound to the signed-in user with its code; one bound to another user moves only when changeBind (else code 33 asks)
        on("/user/phone/bind", c -> {
            Map<String, Object> user = c.me();
            String phone = c.str("phone");
            Map<String, Object> sent = c.store.first("codes", r -> phone.equals(r.get("phone")));
            if (sent == null || !c.str("code").equals(sent.get("code"))) {
                throw new Fail(FAILED, "wrong code");
            }
            Map<String, Object> other = c.store.first("users", r -> phone.equals(r.get("$phone")) && r != user);
            if (other != null && !c.bool("changeBind")) {
                throw new Fail(33, "This phone is bound to " + other.get("name") + ". Bind it to this account instead?");
            }
            c.store.table("codes").remove(sent);
            if (other != null) {
                other.remove("$phone");
            }
            user.put("$phone", phone);
            return null;
        });
        // beauty letter skin tests (SkinTestModel, by tag id): the user's answers and the result they chose, one each per test
        // a test's content is the viewer's: the result chosen, else its title once answered, else none (not tested yet)
        on("/v7/beautyletter/skintest/home", c -> {
            int uid = c.viewer();
            List<Map<String, Object>> tests = new ArrayList<>();
            for (Map<String, Object> test : c.all("skintests")) {
                Map<String, Object> chosen = c.store.first("skinresults", r -> Store.num(r.get("uid")) == uid && Store.num(r.get("tagID")) == Store.id(test));
                Object result = chosen == null ? null : ((List<?>) test.get("resultList")).stream().map(r -> (Map<?, ?>) r)
                        .filter(r -> Store.num(r.get("id")) == Store.num(chosen.get("scoreID"))).map(r -> r.get("resultName")).findFirst().orElse(null);
                boolean answered = c.store.first("skinanswers", r -> Store.num(r.get("uid")) == uid && Store.num(r.get("tagID")) == Store.id(test)) != null;
                Map<String, Object> mine = new LinkedHashMap<>(test);
                mine.put("content", result != null ? result : answered ? test.get("content") : null);
                tests.add(mine);
            }
            return tests;
        });
        on("/v7/beautyletter/skintest/info", c -> c.one("skintests", "tagID"));
        on("/v7/beautyletter/skintest/submit", c -> {
            int uid = c.uid();
            Map<String, Object> test = c.one("skintests", "tag_id");
            Set<Integer> questions = new LinkedHashSet<>();
            for (Object q : (List<?>) test.get("questionList")) {
                questions.add(Store.num(((Map<?, ?>) q).get("id")));
            }
            List<Object> answers = c.list("quesList");
            for (Object a : answers) {
                if (!(a instanceof Map) || !questions.contains(Store.num(((Map<?, ?>) a).get("quesID")))) {
                    throw new Fail(FAILED, "no such question in test " + Store.id(test));
                }
            }
            c.store.table("skinanswers").removeIf(r -> Store.num(r.get("uid")) == uid && Store.num(r.get("tagID")) == Store.id(test));
            return c.store.put("skinanswers", c.obj("uid", uid, "tagID", Store.id(test), "quesList", answers));
        });
        on("/v7/beautyletter/skintest/submit/result", c -> {
            int uid = c.uid();
            Map<String, Object> test = c.one("skintests", "tagID");
            int result = c.num("resultID");
            if (((List<?>) test.get("resultList")).stream().noneMatch(r -> Store.num(((Map<?, ?>) r).get("id")) == result)) {
                throw new Fail(FAILED, "no such result " + result);
            }
            c.store.table("skinresults").removeIf(r -> Store.num(r.get("uid")) == uid && Store.num(r.get("tagID")) == Store.id(test));
            return c.store.put("skinresults", c.obj("uid", uid, "tagID", Store.id(test), "scoreID", result));
        });
        // beauty letter evaluations: a letter's items (CommentEntranceModel), an item's questions (CommentObjectModel) with the user's answers, answers saved
        on("/v7/beautyletter/evaluation/entrance", c -> {
            int uid = c.uid();
            Map<String, Object> letter = c.one("letters", "letterId");
            List<Map<String, Object>> items = new ArrayList<>();
            boolean open = false;
            for (Object o : (List<?>) letter.get("items")) {
                Map<?, ?> item = (Map<?, ?>) o;
                boolean todo = c.store.first("evaluations", r -> Store.num(r.get("uid")) == uid
                        && Store.num(r.get("beautyLetterItemID")) == Store.num(item.get("id"))) == null;
                open |= todo;
                items.add(c.obj("id", item.get("id"), "isEvaluation", todo, "itemName", item.get("itemName"), "picURL", item.get("picURL"),
                        "letterObject", false, "letterId", Store.id(letter)));
            }
            return c.obj("id", Store.id(letter), "isEvaluation", open, "name", letter.get("name"), "listPicURL", letter.get("listPicURL"), "itemList", items);
        });
        on("/v7/beautyletter/evaluation/info", c -> {
            int uid = c.uid();
            Map<String, Object> letter = c.one("letters", "letterId");
            int itemId = c.num("itemId");
            Map<?, ?> item = ((List<?>) letter.get("items")).stream().map(o -> (Map<?, ?>) o).filter(o -> Store.num(o.get("id")) == itemId).findFirst()
                    .orElseThrow(() -> new Fail(FAILED, "no such item " + itemId));
            Map<String, Object> product = new LinkedHashMap<>();
            List<Map<String, Object>> questions = new ArrayList<>();
            for (Map.Entry<?, ?> e : item.entrySet()) {
                if (!"evaluationList".equals(e.getKey())) {
                    product.put((String) e.getKey(), e.getValue());
                }
            }
            for (Object o : (List<?>) item.get("evaluationList")) {
                Map<String, Object> question = new LinkedHashMap<>(c.obj("beautyLetterID", Store.id(letter), "beautyLetterItemID", itemId));
                ((Map<?, ?>) o).forEach((k, v) -> question.put((String) k, v));
                Map<String, Object> mine = c.store.first("evaluations", r -> Store.num(r.get("uid")) == uid
                        && Store.num(r.get("beautyLetterItemID")) == itemId && Store.num(r.get("evaluationID")) == Store.num(question.get("id")));
                question.put("evaluationValue", mine == null ? null : mine.get("evaluationValue"));
                questions.add(question);
            }
            return c.obj("beautyLetterItem", product, "beautyLetter", c.obj("id", Store.id(letter), "name", letter.get("name"), "listPicURL", letter.get("listPicURL")),
                    "evaluationList", questions);
        });
        on("/v7/beautyletter/evaluation/submit", c -> {
            int uid = c.uid();
            List<Object> answers = c.list("commitData");
            for (Object o : answers) {
                Map<?, ?> a = o instanceof Map ? (Map<?, ?>) o : Collections.emptyMap();
                Map<String, Object> letter = c.store.find("letters", Store.num(a.get("beautyLetterID")));
                boolean known = letter != null && ((List<?>) letter.get("items")).stream().map(i -> (Map<?, ?>) i)
                        .filter(i -> Store.num(i.get("id")) == Store.num(a.get("beautyLetterItemID")))
                        .flatMap(i -> ((List<?>) i.get("evaluationList")).stream()).anyMatch(e -> Store.num(((Map<?, ?>) e).get("id")) == Store.num(a.get("evaluationID")));
                if (!known) {
                    throw new Fail(FAILED, "no such evaluation " + a.get("evaluationID"));
                }
            }
            for (Object o : answers) {
                Map<?, ?> a = (Map<?, ?>) o;
                c.store.table("evaluations").removeIf(r -> Store.num(r.get("uid")) == uid && Store.num(r.get("beautyLetterItemID")) == Store.num(a.get("beautyLetterItemID"))
                        && Store.num(r.get("evaluationID")) == Store.num(a.get("evaluationID")));
                c.store.put("evaluations", c.obj("uid", uid, "beautyLetterID", Store.num(a.get("beautyLetterID")), "beautyLetterItemID", Store.num(a.get("beautyLetterItemID")),
                        "evaluationID", Store.num(a.get("evaluationID")), "evaluationValue", a.get("evaluationValue")));
            }
            return null;
        });
        // the beauty letter box card upgraded to a subscription, sent to the address the user chose (else their default one)
        on("/v7/beautyletter/boxcard/upgrade/address", c -> c.store.update(c.me(), c.obj("$letterLinkID", Store.id(c.own("links", "addressId"))), "$letterLinkID"));
        on("/v7/beautyletter/boxcard/upgrade", c -> {
            Map<String, Object> user = c.me();
            if (Boolean.TRUE.equals(user.get("isSubBeautyLetter"))) {
                throw new Fail(FAILED, "already subscribed");
            }
            Map<String, Object> link = c.store.find("links", Store.num(user.get("$letterLinkID")));
            if (link == null) {
                link = c.store.first("links", c.by(Store.id(user)).and(r -> Store.num(r.get("isDefault")) == 1));
            }
            if (link == null) {
                throw new Fail(FAILED, "add an address first");
            }
            user.put("isSubBeautyLetter", true);
            return c.obj("title", "Upgraded", "content", "Your beauty letters will go to " + link.get("name") + ", " + link.get("address"), "userLink", link);
        });
        // push: the device's token (sent at every start) and the user's push switch
        on("/message/devicetoken", c -> {
            String token = c.str("deviceToken");
            c.store.table("devices").removeIf(r -> token.equals(r.get("deviceToken")));
            return c.store.put("devices", c.obj("uid", c.viewer(), "deviceToken", token));
        });
        on("/message/getpush", c -> c.obj("isPush", !Boolean.FALSE.equals(c.me().get("isPush"))));
        TABLE.put("/push/state", TABLE.get("/message/getpush"));
        on("/message/setpush", c -> {
            c.store.update(c.me(), c.obj("isPush", c.bool("isPush")), "isPush");
            return c.obj("isPush", c.bool("isPush"));
        });
        // free trials
        on("/v6/freetry/wx", c -> c.page("freetries", "beginIndex", null, null));
        // the trial's bar for the viewer (FreeTryProductModel.tryStatus): 0 apply, 10 applied, 20 won without an address,
        // 30 won with one, 40 reported, 50 closed to the viewer; applyID and the report's postID/type are the viewer's
        on("/v6/freetry/info", c -> {
            Map<String, Object> tryout = c.one("freetries", "tryID");
            Map<String, Object> mine = c.store.first("applies", c.applying(tryout).and(r -> Store.num(r.get("uid")) == c.viewer()));
            boolean ended = Boolean.TRUE.equals(tryout.get("isEnd"));
            Map<String, Object> freeTry = new LinkedHashMap<>(tryout);
            freeTry.put("tryStatus", mine == null ? (ended ? 50 : 0) : !Boolean.TRUE.equals(mine.get("won")) ? (ended ? 50 : 10)
                    : Store.num(mine.get("postID")) > 0 ? 40 : mine.get("userLinkID") == null ? 20 : 30);
            freeTry.put("applyID", mine == null ? 0 : Store.id(mine));
            return c.obj("postID", mine == null ? 0 : Store.num(mine.get("postID")), "type", mine == null ? 0 : Store.num(mine.get("type")),
                    "isEnd", tryout.get("isEnd"), "freeTry", freeTry, "detail", tryout.get("detail"),
                    "freeTryUser", c.store.select("applies", c.applying(tryout).and(r -> Boolean.TRUE.equals(r.get("won")))),
                    "applyReason", c.page("applies", "offset", c.applying(tryout), null), "shareURL", tryout.get("shareURL"),
                    "report", c.store.select("applies", c.applying(tryout).and(r -> Store.num(r.get("postID")) > 0)));
        });
        on("/v6/freetry/reasons", c -> c.page("applies", "offset", c.applying(c.one("freetries", "tryID")), null));
        on("/v6/freetry/apply", c -> Store.id(c.store.apply(c.me(), c.one("freetries", "tryID"), c.str("reason"))));
        // the lottery of an application: a draw for every perTryCount likes it gathered; LotteryInfoModel's id is its trial's
        on("/v6/freetry/lottery/info", c -> {
            Map<String, Object> apply = c.own("applies", "applyId");
            Map<String, Object> tryout = c.store.find("freetries", Store.num(apply.get("tryID")));
            List<Map<String, Object>> fans = new ArrayList<>();
            for (Map<String, Object> r : c.store.select("likes", l -> "applies".equals(l.get("kind")) && Store.num(l.get("target")) == Store.id(apply))) {
                Map<String, Object> user = c.store.find("users", Store.num(r.get("uid")));
                fans.add(c.obj("userID", Store.id(user), "userHeadPic", user.get("headUrl")));
            }
            return c.obj("id", Store.id(tryout), "applyID", Store.id(apply), "likeCount", Store.num(apply.get("likeCount")), "likeUser", fans,
                    "perTryCount", tryout.get("perTryCount"), "leftTryCount", c.store.places(tryout), "leftLotteryCount", c.store.draws(apply, tryout),
                    "content", Boolean.TRUE.equals(apply.get("won")) ? "You won a trial of " + tryout.get("title") : null);
        });
        on("/v6/freetry/lottery", c -> c.store.draw(c.own("applies", "applyId")));
        on("/v6/freetry/users", c -> c.store.select("applies", c.applying(c.one("freetries", "applyId")).and(r -> Boolean.TRUE.equals(r.get("won")))));
        // a won trial's report (ReportPageModel): status 1 without an address, 5 with one while the trial runs,
        // 10 with one once it has ended (the addresses are sent out; the report can be written), 15 reported
        on("/v6/freetry/report/info", c -> {
            Map<String, Object> apply = c.own("applies", "applyId");
            if (!Boolean.TRUE.equals(apply.get("won"))) {
                throw new Fail(FAILED, "no trial won");
            }
            Map<String, Object> link = c.store.find("links", Store.num(apply.get("userLinkID")));
            Map<String, Object> post = c.store.find("posts", Store.num(apply.get("postID")));
            return c.obj("id", String.valueOf(Store.id(apply)), "type", post == null ? 0 : post.get("postClass"),
                    "status", Store.num(apply.get("postID")) > 0 ? 15 : link == null ? 1
                            : Boolean.TRUE.equals(c.store.find("freetries", Store.num(apply.get("tryID"))).get("isEnd")) ? 10 : 5,
                    "address", link == null ? null : link.get("address"),
                    "userLinkID", Store.id(link), "postID", Store.num(apply.get("postID")), "orderPackageID", 0);
        });
        on("/v6/freetry/update/address", c -> {
            Map<String, Object> apply = c.own("applies", "applyId");
            Map<String, Object> link = c.own("links", "addressId");
            if (!Boolean.TRUE.equals(apply.get("won")) || Store.num(apply.get("postID")) > 0) {
                throw new Fail(FAILED, "address can't be changed");
            }
            apply.put("userLinkID", Store.id(link));
            return "address saved";
        });
        on("/v6/freetry/submit/report", c -> {
            Map<String, Object> apply = c.own("applies", "applyId");
            Map<String, Object> post = c.own("posts", "postId");
            if (!Boolean.TRUE.equals(apply.get("won")) || apply.get("userLinkID") == null) {
                throw new Fail(FAILED, "add an address first");
            }
            apply.put("postID", Store.id(post));
            apply.put("type", c.num("type"));
            return null;
        });
        on("/v6/freetry/report/classics", c -> {
            List<Map<String, Object>> tries = new ArrayList<>();
            for (Map<String, Object> r : c.all("freetries")) {
                tries.add(c.obj("id", r.get("id"), "title", r.get("title")));
            }
            int tryId = c.index("tryID");
            return c.obj("selectReport", c.page("applies", "beginIndex", r -> Store.num(r.get("postID")) > 0 && (tryId == 0 || Store.num(r.get("tryID")) == tryId), null),
                    "freetryIDList", tries);
        });
        // search
        on("/v7/search/user", c -> c.page("users", "beginIndex", c.matching("key", "name", "signature"), null));
        on("/v7/search/question", c -> c.wrap(8, "dataQuestion", c.page("questions", "beginIndex", c.matching("keyWords", "title"), null)));
        on("/v7/search/content", c -> c.hits(c.num("searchType")));
        on("/v5/market/search/commodity", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : c.page("commodities", "beginIndex", c.matching("key", "name", "listContent"), null)) {
                Map<?, ?> price = (Map<?, ?>) r.get("defaultPrice");
                out.add(c.obj("id", r.get("id"), "name", r.get("name"), "picURL", r.get("picURL"), "listContent", r.get("listContent"),
                        "salePrice", price.get("salePrice"), "originPrice", price.get("originPrice"), "currStockCount", r.get("currStockCount")));
            }
            return out;
        });
        on("/product/search", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : c.page("products", "beginIndex", c.matching("key", "name", "detail"), null)) {
                Map<String, Object> product = c.store.product(r);
                out.add(c.obj("pid", r.get("id"), "name", r.get("name"), "picUrl", r.get("picURL"), "saleContent", r.get("detail"), "likeNum", r.get("likeNum"),
                        "usedCount", Store.num(r.get("usedCount")), "commentNum", product.get("commentNum"), "averageStar", product.get("averageStar")));
            }
            return out;
        });
        on("/v5/market/search/recommend", c -> {
            List<Object> names = new ArrayList<>();
            for (Map<String, Object> r : c.store.select("commodities", c.matching("keyword", "name"))) {
                names.add(r.get("name"));
            }
            return names;
        });
        // awards, live shows and flash sales
        on("/v6/baidashang/list", c -> c.store.first("awards", null));
        on("/v6/baidashang/app/detail", c -> c.one("awards", "awardID"));
        on("/v6/baidashang/app/itemdata", c -> {
            int item = c.num("itemID");
            for (Map<String, Object> award : c.all("awards")) {
                for (Object code : (List<?>) award.getOrDefault("itemCode", Collections.emptyList())) {
                    if (Store.num(((Map<?, ?>) code).get("id")) == item) {
                        return ((Map<?, ?>) code).get("dataList");
                    }
                }
            }
            throw new Fail(FAILED, "no such item " + item);
        });
        on("/v6/live/list/home", c -> c.obj("bannerList", c.index("beginIndex") == 0 ? c.all("banners") : null,
                "liveList", c.page("lives", "beginIndex", null, null)));
        on("/v6/live/user/video", c -> c.obj("liveList", c.page("lives", "beginIndex", c.by(c.uid()), null)));
        on("/v6/live/user/info/card", c -> c.one("users", "userId"));
        on("/v6/live/info", c -> {
            Map<String, Object> live = c.one("lives", "liveID");
            live.put("viewCount", Store.num(live.get("viewCount")) + 1);
            List<Map<String, Object>> ranks = c.ranks(c.inLive(live), "uid");
            return c.obj("liveID", Store.id(live), "picURL", live.get("picURL"), "liveUserInfo", c.store.author(live), "liveState", live.get("liveStatus"),
                    "imRoomID", live.get("imRoomID"), "liveRoomID", live.get("liveRoomID"), "streamTime", live.get("streamTime"),
                    "liveInfo", c.obj("currUserCount", live.get("currUserCount"), "liveState", live.get("liveStatus")), "endInfo", c.endInfo(live),
                    "recordInfo", live.containsKey("videoSourceURL") ? c.obj("picURL", live.get("picURL"), "videoSourceURL", live.get("videoSourceURL")) : null,
                    "intimacyList", ranks.subList(0, Math.min(3, ranks.size())));
        });
        on("/v5/market/seckill/info", c -> {
            Map<String, Object> seckill = c.one("seckills", "seckillId");
            Map<String, Object> out = new LinkedHashMap<>(c.store.find("commodities", Store.num(seckill.get("commodityID"))));
            out.put("seckill", seckill);
            return out;
        });
        // live rooms, sharing, IM conversations and upload tokens
        // live rooms: an anchor is a user with lives; a live is 10 before its start, 20 living, 30 ended, 40 with its replay (videoSourceURL). Red packets (redpackets)
        // bought from the balance (recharges) give the sender barrages and intimacy with the anchor; packets and barrages are the
        // live's messages (livemsgs, CustomModel), at their second of the live, which its playback replays
        on("/v6/live/want", c -> {
            Map<String, Object> living = c.store.first("lives", c.by(c.uid()).and(r -> Store.num(r.get("liveStatus")) == 20));
            return c.obj("isLiveUser", !c.mine("lives").isEmpty(), "liveID", Store.id(living));
        });
        on("/v6/live/advance/list", c -> c.page("advances", "beginIndex", null, null));
        on("/v6/live/advance/publish", c -> c.store.put("advances", c.obj("uid", c.anchor(), "user", Store.ref(c.me()), "subject", c.str("theme"), "liveTime", c.str("liveTime"))));
        on("/v6/live/advance/setinvalid", c -> {
            String time = c.str("liveTime");
            return c.store.table("advances").removeIf(c.by(c.uid()).and(r -> time.equals(r.get("liveTime"))));
        });
        on("/v6/live/start/before", c -> {
            Map<String, Object> live = c.store.put("lives", c.obj("uid", c.anchor(), "title", c.str("title"), "picURL", c.in.get("coverUrl"), "liveStatus", 10,
                    "currUserCount", 0, "viewCount", 0, "replyCount", 0, "authorUser", Store.ref(c.me())));
            live.putAll(c.obj("imRoomID", "room-" + Store.id(live), "liveRoomID", String.valueOf(1000 + Store.id(live))));
            return c.obj("liveID", Store.id(live), "imRoomID", live.get("imRoomID"), "liveRoomID", live.get("liveRoomID"));
        });
        on("/v6/live/start/after", c -> c.store.update(c.own("lives", "liveId"), c.obj("liveStatus", 20, "$start", Instant.now().getEpochSecond(),
                "$pushStream", c.record("pushStream"), "streamChanelID", c.record("pushStream").get("chanelId")), "liveStatus", "$start", "$pushStream", "streamChanelID"));
        on("/v6/live/end", c -> {
            Map<String, Object> live = c.own("lives", "liveID");
            live.putAll(c.obj("liveStatus", 30, "currUserCount", 0, "$fileIds", c.in.get("fileIds"), "$duration", c.second(live)));
            return c.obj("liveID", Store.id(live), "liveState", 30, "endInfo", c.endInfo(live));
        });
        on("/v6/live/sync", c -> {
            Map<String, Object> live = c.one("lives", "liveID");
            List<Map<String, Object>> ranks = c.ranks(c.inLive(live), "uid");
            return c.obj("currUserCount", live.get("currUserCount"), "liveState", live.get("liveStatus"), "streamChanelID", live.get("streamChanelID"),
                    "intimacyValue", ranks.stream().mapToInt(r -> Store.num(r.get("intimacyValue"))).sum(), "intimacyList", ranks.subList(0, Math.min(3, ranks.size())));
        });
        on("/v6/live/tls/sign", c -> c.obj("identifier", String.valueOf(c.uid()), "userSig", c.token("tls")));
        on("/v6/live/fans/connect", c -> {
            Map<String, Object> live = c.one("lives", "liveID");
            String why = Store.num(live.get("liveStatus")) != 20 ? "The live is not on" : Store.id(c.store.author(live)) == c.uid() ? "You are the anchor" : null;
            return c.obj("connectLive", why == null, "connectInfo", why);
        });
        on("/v6/live/msg/forbid", c -> c.store.put("gags", c.obj("uid", c.uid(), "liveID", Store.id(c.own("lives", "liveID")), "gagTime", c.num("gagTime"),
                "until", Instant.now().getEpochSecond() + 60L * c.num("gagTime"))));
        on("/v6/live/redpackets", c -> c.obj("redpacketList", c.all("redpackets"), "balance", c.me().getOrDefault("$balance", 0), "totalBarrageCount", Store.num(c.me().get("$barrages"))));
        on("/v6/live/order/payment", c -> {
            Map<String, Object> user = c.me();
            double amount = Double.parseDouble(c.str("amount")), balance = ((Number) user.getOrDefault("$balance", 0)).doubleValue() + amount;
            if (amount <= 0) {
                throw new Fail(FAILED, "bad field amount");
            }
            Map<String, Object> order = c.store.put("recharges", c.obj("uid", Store.id(user), "payType", c.num("payType"), "orderPrice", amount, "orderStatus", 2));
            user.put("$balance", balance);
            return c.obj("payType", order.get("payType"), "orderId", Store.id(order), "orderPrice", amount, "resultCode", 0, "alipayParam", "orderId=" + Store.id(order) + "&amount=" + amount);
        });
        on("/v6/live/redpacket/send", c -> {
            Map<String, Object> user = c.me(), packet = c.one("redpackets", "packetType"), live = c.one("lives", "liveId");
            double money = ((Number) packet.get("money")).doubleValue(), balance = ((Number) user.getOrDefault("$balance", 0)).doubleValue();
            if (money > balance || Store.id(c.store.author(live)) != c.num("liveUserId")) {
                throw new Fail(FAILED, money > balance ? "balance too low" : "not this live's anchor");
            }
            user.putAll(c.obj("$balance", balance - money, "$barrages", Store.num(user.get("$barrages")) + Store.num(packet.get("barrageCount"))));
            c.say(live, 257, money + "", c.obj("money", money, "intimacyValue", packet.get("intimacyValue")));
            return c.obj("balance", user.get("$balance"), "totalBarrageCount", user.get("$barrages"), "lastSend", c.store.select("livemsgs", c.inLive(live).and(c.by(Store.id(user))))
                    .stream().mapToDouble(r -> ((Number) r.getOrDefault("money", 0)).doubleValue()).sum());
        });
        on("/v6/live/mybarrage", c -> {
            if (Store.num(c.me().get("$barrages")) <= 0) {
                throw new Fail(FAILED, "send a red packet for barrages");
            }
            return c.obj("totalBarrageCount", c.me().get("$barrages"));
        });
        on("/v6/live/barrage/send", c -> {
            Map<String, Object> user = c.me(), live = c.one("lives", "liveID");
            long now = Instant.now().getEpochSecond();
            if (Store.num(user.get("$barrages")) <= 0 || c.store.first("gags", r -> Store.num(r.get("liveID")) == Store.id(live) && ((Number) r.get("until")).longValue() > now) != null
                    && Store.id(c.store.author(live)) != Store.id(user)) {
                throw new Fail(FAILED, Store.num(user.get("$barrages")) <= 0 ? "no barrages left" : "the live is muted");
            }
            user.put("$barrages", Store.num(user.get("$barrages")) - 1);
            return Store.id(c.say(live, 258, c.str("content"), c.obj()));
        });
        on("/v6/live/msg/list", c -> {
            int from = c.index("position");
            Map<String, Object> msgs = new java.util.TreeMap<>();
            for (Map<String, Object> r : c.store.select("livemsgs", c.inLive(c.one("lives", "liveID")).and(r -> Store.num(r.get("timePoint")) >= from && Store.num(r.get("timePoint")) < from + 60))) {
                ((List<Object>) msgs.computeIfAbsent(String.valueOf(r.get("timePoint")), k -> new ArrayList<>())).add(0, Json.write(c.obj("userAction", r.get("userAction"),
                        "userInfo", r.get("userInfo"), "actionParam", r.get("actionParam"))));
            }
            return c.obj("nextTimePoint", from + 60, "msgMap", msgs);
        });
        // intimacy: the red packets' intimacy summed by fan (with the viewer's own rank) or by anchor; liveuser is liveroom over all lives
        on("/v6/live/intimacy/liveroom", c -> {
            int host = c.num("liveUserId"), live = c.index("liveId");
            List<Map<String, Object>> ranks = c.ranks(r -> Store.num(r.get("liveUserId")) == host && (live == 0 || Store.num(r.get("liveID")) == live), "uid");
            return c.obj("curUser", ranks.stream().filter(r -> Store.num(r.get("userID")) == c.viewer()).findFirst().orElse(null), "liveUser", c.obj("userID", host,
                    "intimacyValue", ranks.stream().mapToInt(r -> Store.num(r.get("intimacyValue"))).sum(), "user", c.store.find("users", host)), "fansList", c.slice(ranks));
        });
        on("/v6/live/intimacy/liveuser", c -> {
            c.in.remove("liveId");
            return TABLE.get("/v6/live/intimacy/liveroom").run(c);
        });
        on("/v6/live/intimacy/contribution", c -> c.slice(c.ranks(null, "uid")));
        on("/v6/live/intimacy/week", c -> c.slice(c.ranks(r -> String.valueOf(r.get("createTime")).compareTo(Store.time(7)) > 0, "liveUserId")));
        on("/user/info/card", c -> TABLE.get("/v6/live/user/info/card").run(c));
        // sharing: a record's share texts (AllShareModel) by the share type's record (the app's own share, a link's page); a share is
        // counted when the app reports it done (/share/callback)
        on("/v6/share", c -> c.obj("common", "app".equals(c.str("type")) ? TABLE.get("/share/app").run(c) : "link".equals(c.str("type"))
                ? c.obj("detailURL", c.str("targetId")) : c.shown(c.str("type"), c.one(String.valueOf(Call.SHARED.getOrDefault(c.str("type"), "-")), "targetId"))));
        // IM conversations: a chat needs neither side to block the other; conversations are the users chatted with; a reported
        // conversation (convreports) shows who reported it, whom and when
        on("/open/openim/conv/new/before", c -> {
            int uid = c.uid(), other = Store.id(c.one("users", "targetUid"));
            boolean blocked = c.store.has("blocks", uid, "users", other) || c.store.has("blocks", other, "users", uid);
            return c.obj("succ", !blocked && uid != other, "message", blocked ? "You can't chat with this user" : uid == other ? "You can't chat with yourself" : "");
        });
        on("/open/openim/conv/save", c -> c.store.relate("conversations", c.uid(), "users", Store.id(c.one("users", "userId")), true));
        on("/open/openim/conv/report/info", c -> {
            Map<String, Object> conv = c.one("conversations", "conv_pk_id"), report = c.one("convreports", "history_id");
            if (Store.num(report.get("convID")) != Store.id(conv)) {
                throw new Fail(FAILED, "no such report " + c.in.get("history_id"));
            }
            int reporter = Store.num(report.get("uid"));
            return c.obj("client_id", String.valueOf(reporter), "be_report_uid", Store.num(conv.get(Store.num(conv.get("uid")) == reporter ? "target" : "uid")), "report_time", report.get("createTime"));
        });
        on("/user/status/forbbiden", c -> {
            if (Boolean.TRUE.equals(c.me().get("isForbidden"))) {
                throw new Fail(FAILED, "You are forbidden to chat");
            }
            return c.obj("isForbidden", false);
        });
        // upload tokens: made by the store for the signed-in user, in Qiniu's form, for the image or the video bucket
        on("/open/qiniu/image/token", c -> c.obj("token", c.uploadToken("mocha-image")));
        on("/open/qiniu/video/token", c -> c.obj("token", c.uploadToken("mocha-video")));
        // cloud storage: the zone of a bucket (its upload hosts), and a form upload that keeps the file (files) under its key in the
        // token's bucket (Qiniu: the reply's key and hash) or under the policy's save-key (UpYun: the reply's url)
        on("uc.qbox.me/v2/query", c -> {
            Map<String, Object> hosts = c.obj("main", Collections.singletonList("upload.qiniup.com"), "backup", Collections.singletonList("up.qiniup.com"));
            return c.obj("ttl", 86400, "up", c.obj("acc", hosts, "src", hosts, "old_acc", hosts, "old_src", hosts));
        });
        Op qiniuUpload = c -> {
            String[] token = c.str("token").split(":");
            Map<String, Object> policy = token.length == 3 ? (Map<String, Object>) Json.parse(new String(java.util.Base64.getUrlDecoder().decode(token[2]), StandardCharsets.UTF_8)) : null;
            Map<String, Object> issued = policy == null ? null : c.store.first("tokens", r -> token[1].equals(r.get("token")) && policy.get("scope").equals(r.get("kind")));
            if (issued == null || Store.num(policy.get("deadline")) < Instant.now().getEpochSecond() || !(c.in.get("file") instanceof byte[])) {
                throw new Fail(401, issued == null ? "bad token" : "expired token or no file");
            }
            byte[] data = (byte[]) c.in.get("file");
            String hash;
            try {
                byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(data);
                byte[] etag = new byte[sha1.length + 1];
                etag[0] = 0x16;
                System.arraycopy(sha1, 0, etag, 1, sha1.length);
                hash = java.util.Base64.getUrlEncoder().encodeToString(etag);
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            String key = c.in.get("key") != null ? c.str("key") : hash;
            c.store.put("files", c.obj("uid", issued.get("uid"), "bucket", policy.get("scope"), "key", key, "hash", hash, "size", data.length, "$data", data));
            return c.obj("hash", hash, "key", key);
        };
        on("upload.qiniup.com/", qiniuUpload);
        on("up.qiniup.com/", qiniuUpload);
        for (String bucket : new String[]{"mocha-image"}) {
            on("v0.api.upyun.com/" + bucket + "/", c -> {
                Map<String, Object> policy = (Map<String, Object>) Json.parse(new String(java.util.Base64.getMimeDecoder().decode(c.str("policy")), StandardCharsets.UTF_8));
                if (!bucket.equals(policy.get("bucket")) || ((Number) policy.get("expiration")).longValue() < Instant.now().getEpochSecond()
                        || c.str("signature").isEmpty() || !(c.in.get("file") instanceof byte[])) {
                    throw new Fail(401, "bad policy or no file");
                }
                byte[] data = (byte[]) c.in.get("file");
                Map<String, Object> file = c.store.put("files", c.obj("bucket", bucket, "key", policy.get("save-key"), "size", data.length, "$data", data));
                return c.obj("code", 200, "message", "ok", "url", file.get("key"), "time", Instant.now().getEpochSecond());
            });
        }

        // search discovery, home tabs, tags, votes, sign-up and the community leftovers
        // a vote activity (jiaren): its categories (jiaren) of products, voted for as products' votes; a first vote on a product earns a coin
        on("/activity/start", c -> c.jiarenPage(false));
        on("/activity/end", c -> c.jiarenPage(true));
        on("/activity/start/product", c -> c.jiaren(c.one("jiaren", "categoryId"), "beginIndex", false));
        on("/activity/end/product", c -> c.jiaren(c.one("jiaren", "categoryId"), "marker", true));
        on("/activity/jiaren/vote", c -> {
            boolean api = c.in.containsKey("productId");
            Map<String, Object> user = c.me(), product = c.one("products", api ? "productId" : "productID");
            boolean on = c.bool(api ? "isLike" : "action"), first = on && !c.store.has("votes", Store.id(user), "products", Store.id(product))
                    && c.store.first("bills", r -> Store.num(r.get("uid")) == Store.id(user) && ("vote " + Store.id(product)).equals(r.get("$for"))) == null;
            c.toggle("votes", product, on, "voteCount");
            Map<String, Object> bill = first ? c.bill(user, 1, "vote for " + product.get("name"), null) : null;
            if (bill != null) {
                bill.put("$for", "vote " + Store.id(product));
            }
            return c.obj("isVoted", on, "voteCount", product.get("voteCount"), "mochaBill", bill);
        });
        // sign-up by a third-party account (accountFromType and openID), and the device a user signs in on
        on("/user/add", c -> {
            c.str("accessToken");
            String account = c.str("accountFromType") + "/" + c.str("openID");
            Map<String, Object> user = c.store.first("users", r -> account.equals(r.get("$account")));
            if (user == null) {
                user = c.store.put("users", c.obj("name", c.in.get("name") != null ? c.in.get("name") : "user" + Integer.toHexString(account.hashCode()),
                        "headUrl", c.in.get("headUrl"), "signature", c.in.get("signature"), "$account", account, "fansCount", 0, "followCount", 0, "mochaValue", 0, "followType", 0));
                user.put("uid", user.remove("id"));
            }
            Map<String, Object> out = new LinkedHashMap<>(user);
            out.put("tToken", c.store.put("sessions", c.obj("uid", Store.id(user), "token", Long.toHexString(c.store.random.nextLong()) + Long.toHexString(c.store.random.nextLong()))).get("token"));
            out.put("phoneBound", user.get("$phone") != null);
            return out;
        });
        on("/device/info/sync", c -> c.store.put("deviceinfos", new LinkedHashMap<>(c.in)));
        // an exchange code (exchangecodes) redeemed once by each user for its coins
        on("/message/code", c -> {
            Map<String, Object> user = c.me(), code = c.store.first("exchangecodes", r -> r.get("code").equals(c.str("conde")));
            if (code == null || !c.store.relate("redeems", Store.id(user), "exchangecodes", Store.id(code), true)) {
                throw new Fail(FAILED, "no such code, or used already");
            }
            user.put("mochaValue", Store.num(user.get("mochaValue")) + Store.num(code.get("mochaValue")));
            return c.obj("mochaValue", user.get("mochaValue"));
        });
        // discovery: tag groups (taggroups: find and makeup sections), home tabs (hometabs) and their videos by tag, hot and suggested tags
        on("/front/explorev6", c -> {
            List<Object> hot = new ArrayList<>(), types = new ArrayList<>();
            c.usedTags().stream().limit(8).forEach(t -> hot.add(t.get("name")));
            c.store.select("taggroups", r -> "find".equals(r.get("$section"))).forEach(r -> types.add(c.obj("id", r.get("id"), "picURL", r.get("themePicURL"))));
            List<Map<String, Object>> users = new ArrayList<>(c.all("users"));
            users.sort(c.most("fansCount"));
            return c.obj("hotSearchList", hot, "tagGroupList", types, "hotUserList", users.subList(0, Math.min(PAGE, users.size())));
        });
        on("/front/explorev6/taggroup", c -> c.store.select("taggroups", r -> "find".equals(r.get("$section"))));
        on("/front/makeup/category", c -> c.store.select("taggroups", r -> "makeup".equals(r.get("$section"))));
        on("/front/makeup/info", c -> {
            Map<String, Object> group = c.one("taggroups", "categoryID");
            int tag = c.num("tagID");
            return c.page("videos", "beginIndex", r -> tag != 0 ? c.hasTag(r, tag, null)
                    : ((List<?>) group.get("tagList")).stream().anyMatch(t -> c.hasTag(r, Store.num(((Map<?, ?>) t).get("id")), null)), null);
        });
        on("/front/hometab/list", c -> c.all("hometabs"));
        on("/front/hometab/info", c -> {
            Map<String, Object> tab = c.one("hometabs", "tabID");
            int tag = c.num("tagID");
            return c.page("videos", "beginIndex", r -> Boolean.TRUE.equals(tab.get("isIndex")) || (tag != 0 ? c.hasTag(r, tag, null)
                    : ((List<?>) tab.get("tagList")).stream().anyMatch(t -> c.hasTag(r, Store.num(((Map<?, ?>) t).get("id")), null))), null);
        });
        on("/v6/home/wearlist", c -> c.page("videos", "beginIndex", r -> c.hasTag(r, 0, "wear"), null));
        on("/front/sync", c -> c.obj("syncURL", "https://api.app.example/front/lib/frontLib.json?v="
                + Integer.toHexString((c.all("products").toString() + c.all("commodities").toString()).hashCode())));
        on("/v5/tag/hot/tag", c -> c.usedTags().subList(0, Math.min(20, c.usedTags().size())));
        on("/v5/tag/suggest", c -> {
            String key = c.str("keyword").toLowerCase();
            List<Object> names = new ArrayList<>();
            c.usedTags().stream().filter(t -> String.valueOf(t.get("name")).toLowerCase().contains(key)).forEach(t -> names.add(t.get("name")));
            return names;
        });
        on("/v5/postphoto/reply/reply/block", c -> c.store.relate("blocks", c.uid(), "replies", c.num("replyId"), true));
        // beauty letter purchase: its types (lettertypes), a recommender's code (another user's id) for 10% off, the order (letterorders) settled here
        on("/v7/beautyletter/order/ready", c -> {
            Map<String, Object> user = c.me();
            return c.obj("beautyLetterList", c.all("lettertypes"), "boxCard", user.get("mochaBoxCard"),
                    "userLink", c.store.first("links", c.by(Store.id(user)).and(r -> Store.num(r.get("isDefault")) == 1)));
        });
        on("/v7/beautyletter/invite/discount", c -> {
            int type = c.num("subscribeType"), uid = c.uid();
            Map<String, Object> letter = c.store.first("lettertypes", r -> Store.num(r.get("subscribeType")) == type);
            if (letter == null || c.store.find("users", c.num("code")) == null || c.num("code") == uid) {
                throw new Fail(FAILED, "no such code");
            }
            return c.obj("discountPrice", Math.round(((Number) letter.get("salePrice")).doubleValue() * 10) / 100.0);
        });
        on("/v7/beautyletter/order/createpay", c -> {
            Map<String, Object> user = c.me();
            int type = c.num("subscribeType");
            Map<String, Object> letter = c.store.first("lettertypes", r -> Store.num(r.get("subscribeType")) == type);
            Map<String, Object> link = c.own("links", "addressID");
            if (letter == null) {
                throw new Fail(FAILED, "no such letter type " + type);
            }
            Map<String, Object> coupon = c.store.first("coupons", r -> Store.id(r) == c.index("couponID") && Store.num(r.get("uid")) == Store.id(user) && !Boolean.TRUE.equals(r.get("used")));
            double price = Math.max(0, ((Number) letter.get("salePrice")).doubleValue() - (coupon == null ? 0 : ((Number) coupon.get("couponPrice")).doubleValue()));
            if (coupon != null) {
                coupon.put("used", true);
            }
            Map<String, Object> order = c.store.put("letterorders", c.obj("uid", Store.id(user), "subscribeType", type, "addressID", Store.id(link),
                    "actionType", c.num("actionType"), "payType", c.index("payType"), "orderPrice", c.num("actionType") == 2 ? 0 : price));
            // nothing to pay (box times, or a coupon covering it) subscribes at once and answers payType 0; otherwise the
            // pay way asked for, with its parameters, and the subscription waits for a payment the pay SDKs report
            boolean free = ((Number) order.get("orderPrice")).doubleValue() == 0;
            if (free) {
                user.put("isSubBeautyLetter", true);
            }
            int id = Store.id(order);
            return c.obj("actionType", order.get("actionType"), "payment", c.obj("payType", free ? 0 : order.get("payType"), "orderId", id,
                    "orderPrice", order.get("orderPrice"), "alipayParam", "orderId=" + id + "&amount=" + order.get("orderPrice"),
                    "weixinpayParam", c.obj("prepayId", "letter-" + id, "package", "Sign=WXPay", "nonceStr", c.token("nonce"),
                            "timestamp", String.valueOf(Instant.now().getEpochSecond()), "orderId", id)));
        });
        // answers: the ids around one in its question (AnswerIDModel), views counted
        on("/v7/community/answer/idlist", c -> {
            Map<String, Object> answer = c.one("answers", "id");
            List<Object> ids = new ArrayList<>();
            c.store.select("answers", r -> Store.num(r.get("questionID")) == Store.num(answer.get("questionID"))).forEach(r -> ids.add(Store.id(r)));
            Collections.sort(ids, Comparator.comparingInt(o -> (Integer) o));
            int at = ids.indexOf(Store.id(answer)), order = c.num("order");
            return c.obj("answerCount", ids.size(), "ascIDList", order == 1 ? null : ids.subList(Math.max(0, at - 10), at),
                    "descIDList", order == 0 ? null : ids.subList(order == -1 ? at : at + 1, Math.min(ids.size(), at + 11)));
        });
        on("/v7/community/answer/viewed/callback", c -> {
            for (Object id : c.list("readIDList")) {
                Map<String, Object> answer = c.store.find("answers", Store.num(id));
                if (answer != null) {
                    answer.put("viewCount", Store.num(answer.get("viewCount")) + 1);
                }
            }
            return null;
        });
        // community: posts under topics, a post edited, groups' contributors, groups by size, inviting users (invites) to answer
        on("/v7/community/forum/post/activity", c -> c.wrap(1, "dataPost", c.page("posts", "beginIndex", r -> Store.num(r.get("themeID")) > 0, null)));
        on("/v7/community/forum/post/update", c -> {
            Map<String, Object> post = c.own("posts", "postID");
            c.store.update(post, c.obj("title", c.str("title"), "dataList", c.in.get("dataList"), "groupID", c.in.get("groupID"),
                    "themeID", c.in.get("themeID"), "picURL", c.in.get("infoPicURL"), "groupTagID", c.in.get("groupTagID")),
                    "title", "dataList", "groupID", "themeID", "picURL", "groupTagID");
            return c.obj("postID", Store.id(post));
        });
        on("/v7/community/group/contribute", c -> {
            int group = Store.id(c.one("groups", "groupId")), viewer = c.viewer();
            String since = c.num("rankType") == 2 ? Store.time(7) : "";
            Map<Integer, Integer> scores = new HashMap<>();
            c.store.select("posts", r -> Store.num(r.get("groupID")) == group && String.valueOf(r.get("createTime")).compareTo(since) >= 0)
                    .forEach(r -> scores.merge(Store.id(c.store.author(r)), 1 + Store.num(r.get("likeCount")), Integer::sum));
            List<Map<String, Object>> users = c.page("users", "beginIndex", r -> scores.containsKey(Store.id(r)), Comparator.comparingInt((Map<String, Object> r) -> -scores.get(Store.id(r))));
            return c.obj("rankNo", scores.containsKey(viewer) ? 1 + scores.values().stream().filter(s -> s > scores.get(viewer)).count() : 0,
                    "userInfo", viewer == 0 ? null : c.store.find("users", viewer), "userList", users);
        });
        on("/v7/community/group/list/sort", c -> {
            List<Map<String, Object>> groups = new ArrayList<>(c.all("groups"));
            groups.sort(c.most("groupUserCount"));
            return c.tagged(groups);
        });
        on("/v7/community/question/invite/users", c -> {
            int question = Store.id(c.one("questions", "questionID")), uid = c.uid();
            String key = c.in.get("keyWords") == null ? "" : c.in.get("keyWords").toString().toLowerCase();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : c.page("users", "beginIndex", r -> Store.id(r) != uid && String.valueOf(r.get("name")).toLowerCase().contains(key), c.most("fansCount"))) {
                out.add(c.obj("isInvited", c.store.first("invites", i -> Store.num(i.get("questionID")) == question && Store.num(i.get("target")) == Store.id(r)) != null, "userInfo", r));
            }
            return out;
        });
        on("/v7/community/question/invite", c -> {
            Map<String, Object> user = c.me(), question = c.one("questions", "questionID"), other = c.one("users", "uid");
            if (other == user || c.store.first("invites", i -> Store.num(i.get("questionID")) == Store.id(question) && Store.num(i.get("target")) == Store.id(other)) != null) {
                throw new Fail(FAILED, "already invited");
            }
            c.store.notify(other, user, 4, "invites you to answer: " + question.get("title"));
            return c.store.put("invites", c.obj("uid", Store.id(user), "questionID", Store.id(question), "target", Store.id(other)));
        });
        on("/v7/search/group/post", c -> TABLE.get("/v7/search/group").run(c));

        // the legacy forum: sections, posts, floors and their replies
        // sections (SectionModel, the forum's boards; -2 all posts, -1 the essence posts) and their post lists (PostListModel), 20 a page; -3 (followed users' posts) pages by /follow/post/page
        on("/forum/section/sync", c -> c.all("sections"));
        on("/section/base/info", c -> c.obj("bannerList", c.all("banners"), "pageDate", Store.today(), "postList", c.listed("postSeq", c.inSection(0))));
        on("/section/tag/post/info", c -> c.obj("bannerList", c.all("banners"), "pageDate", Store.today(), "postList", c.listed("postSeq", c.inSection(c.num("tagId")))));
        on("/section/post/page", c -> c.obj("postList", c.listed("postSeq", c.inSection(0))));
        on("/pic/section/info", c -> c.obj("bannerList", c.all("banners"), "postList", c.listed("offset", c.inSection(c.num("tagId")).and(r -> r.get("picURL") != null))));
        on("/section/pic/posts", c -> c.obj("postList", c.listed("offset", c.inSection(c.num("tagId")).and(r -> r.get("picURL") != null))));
        on("/follow/post/page", c -> {
            int uid = c.uid();
            return c.obj("postList", c.listed("postSeq", r -> c.store.has("follows", uid, "users", Store.id(c.store.author(r)))));
        });
        on("/search/post", c -> c.listed("skip", c.matching("key", "title", "content")));
        // a user's posts: published, collected, or replied to (listType related); /post/page with a productId: the posts showing that product
        on("/user/post/page", c -> {
            int uid = c.num("userId");
            String type = c.str("listType");
            return c.listed("page", type.equals("collect") ? r -> c.store.has("collects", uid, "posts", Store.id(r)) : type.equals("related")
                    ? r -> c.store.first("floors", c.onSource(r).and(c.by(uid))) != null : c.by(uid));
        });
        on("/post/page", c -> {
            if (c.in.get("productId") == null) {
                c.in.putAll(c.obj("userId", c.in.get("uid2"), "listType", c.in.get("postType"), "page", c.in.get("pageOffset")));
                return TABLE.get("/user/post/page").run(c);
            }
            int pid = Store.id(c.one("products", "productId"));
            return c.listed("start", r -> r.get("picDataList") instanceof List && ((List<?>) r.get("picDataList")).stream()
                    .anyMatch(p -> p instanceof Map && Store.num(((Map<?, ?>) p).get("pid")) == pid));
        });
        // the followed users' new posts (fromType 0) and replies to posts (2), newest first (ForumActiveModel)
        on("/active/sections", c -> {
            int uid = c.uid();
            Predicate<Map<String, Object>> followed = r -> c.store.has("follows", uid, "users", Store.id(c.store.author(r)));
            List<Map<String, Object>> done = c.store.select("posts", followed);
            done.addAll(c.store.select("floors", followed.and(r -> Store.num(r.get("sourceType")) == 1)));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : done) {
                Map<String, Object> post = "posts".equals(c.store.tableOf(r)) ? r : c.store.find("posts", Store.num(r.get("sourceID")));
                Map<String, Object> user = c.store.author(r), section = post == null ? null : c.store.find("sections", Store.num(post.get("sectionID")));
                if (post != null) {
                    out.add(c.obj("id", r.get("id"), "fromType", post == r ? 0 : 2, "postID", Store.id(post), "postTitle", post.get("title"), "content", r.get("content"),
                            "floorIndex", Store.num(r.get("floorIndex")), "createTime", r.get("createTime"), "uid", Store.id(user), "name", user.get("name"),
                            "headUrl", user.get("headUrl"), "levelName", user.get("levelName"), "sectionName", section == null ? null : section.get("name")));
                }
            }
            out.sort(Comparator.comparing((Map<String, Object> r) -> String.valueOf(r.get("createTime"))).reversed());
            int from = c.index("offset");
            if (from > 0 && from >= out.size()) {
                throw new Fail(NO_MORE, "no more data");
            }
            return c.obj("fameCount", String.valueOf(c.store.select("follows", r -> Store.num(r.get("uid")) == uid && "users".equals(r.get("kind"))).size()),
                    "pageDate", Store.today(), "activeList", new ArrayList<>(out.subList(from, Math.min(from + 20, out.size()))));
        });
        // a post (PostInfoModel), seen once more, from the floor asked for, and its floors (PostFloorModel) by order (1 up, 2 down) or by its author
        on("/post/info", c -> {
            Map<String, Object> post = c.one("posts", "postId");
            post.put("viewCount", Store.num(post.get("viewCount")) + 1);
            Map<String, Object> section = c.store.find("sections", Store.num(post.get("sectionID")));
            int floors = c.store.select("floors", c.onSource(post)).size(), viewer = c.viewer();
            return c.obj("id", Store.id(post), "postClass", post.get("postClass"), "title", post.get("title"), "content", post.get("content"),
                    "createTime", post.get("createTime"), "visitCount", post.get("viewCount"), "replyCount", post.get("replyCount"), "likeCount", post.get("likeCount"),
                    "shareCount", Store.num(post.get("shareCount")), "floorCount", floors, "moreFloorCount", floors, "authorUser", c.store.author(post),
                    "sectionID", Store.num(post.get("sectionID")), "sectionName", section == null ? null : section.get("name"), "tag_id", Store.num(post.get("tag_id")),
                    "picDataList", post.get("picDataList"), "mochaValueList", post.get("mochaValueList"), "isIToped", c.store.has("likes", viewer, "posts", Store.id(post)),
                    "isICollected", c.store.has("collects", viewer, "posts", Store.id(post)), "floorList", c.postFloors(post, null, c.index("floorIndex"), false),
                    "hotFloorList", c.floorViews(c.hot(post)));
        });
        on("/post/floor/order", c -> c.postFloors(c.one("posts", "postId"), null, c.index("index"), c.num("value") == 2));
        on("/post/owner", c -> {
            Map<String, Object> post = c.one("posts", "postId");
            return c.postFloors(post, c.by(Store.id(c.store.author(post))), 0, false);
        });
        // writing: a post (PostModel; picList shown as its picDataList), a floor on a post, video or subject, and a reply within a post's floor
        on("/write/post", c -> {
            if (Store.num(c.in.get("section_id")) != 0) {
                c.one("sections", "section_id");
            }
            Map<String, Object> post = c.publish();
            List<?> pics = c.in.get("picList") instanceof List ? (List<?>) c.in.get("picList") : Collections.emptyList();
            List<?> tags = c.in.get("tagList") instanceof List ? (List<?>) c.in.get("tagList") : Collections.emptyList();
            post.putAll(c.obj("sectionID", Store.num(c.in.get("section_id")), "tag_id", tags.isEmpty() ? 0 : Store.num(tags.get(0)), "content", c.in.get("content"),
                    "description", c.in.get("content"), "picDataList", pics, "picURL", pics.stream().filter(p -> p instanceof Map && ((Map<?, ?>) p).get("picUrl") != null)
                            .map(p -> ((Map<?, ?>) p).get("picUrl")).findFirst().orElse(null)));
            return c.obj("listPost", c.listed(post));
        });
        on("/update/post", c -> c.store.update(c.own("posts", "postId"), c.obj("title", c.in.get("title"), "content", c.in.get("content"),
                "description", c.in.get("content"), "picDataList", c.in.get("picList")), "title", "content", "description", "picDataList"));
        on("/reply/post", c -> {
            c.in.putAll(c.obj("sourceType", 1, "sourceId", c.in.get("postId"), "dataList", c.in.get("picList")));
            Map<String, Object> floor = c.reply();
            floor.put("picDataList", c.in.get("picList"));
            return c.obj("replyFloor", c.floorView(floor));
        });
        on("/update/post/reply", c -> {
            Map<String, Object> floor = c.own("floors", "floorReplyId");
            c.store.update(floor, c.obj("content", c.str("content"), "picDataList", c.in.get("picList"), "dataList", c.in.get("dataList")), "content", "picDataList", "dataList");
            return c.floorView(floor);
        });
        on("/post/video/reply", c -> {
            c.in.putAll(c.obj("sourceType", 2, "sourceId", c.in.get("videoID")));
            Map<String, Object> floor = new LinkedHashMap<>(c.reply());
            floor.put("authUser", floor.get("user"));
            return c.obj("replyFloor", floor);
        });
        on("/reply/subject", c -> {
            c.in.putAll(c.obj("sourceType", 4, "sourceId", c.in.get("subjectId")));
            Map<String, Object> floor = c.floorView(c.reply());
            floor.put("subjectID", Store.num(floor.get("sourceID")));
            return c.obj("floorPropertyModel", floor);
        });
        // a reply within a floor (PostFloorReplyModel), numbered across all floors so that it can be hidden by its id alone
        on("/reply/floor", c -> {
            Map<String, Object> floor = c.one("floors", "floorReplyId");
            String to = String.valueOf(c.in.get("replyUserId"));
            c.in.putAll(c.obj("sourceType", floor.get("sourceType"), "sourceId", floor.get("sourceID"), "floorIndex", floor.get("floorIndex"),
                    "replyUserID", to.matches("\\d+") ? to : null));
            if (Store.num(floor.get("sourceType")) != 1 || Store.num(floor.get("sourceID")) != c.num("postId")) {
                throw new Fail(FAILED, "no such floor " + Store.id(floor) + " on post " + c.in.get("postId"));
            }
            int id = 1 + c.all("floors").stream().filter(r -> r.get("replyList") instanceof List).flatMap(r -> ((List<?>) r.get("replyList")).stream())
                    .mapToInt(r -> Store.num(((Map<?, ?>) r).get("id"))).max().orElse(0);
            Map<String, Object> reply = c.replyReply();
            reply.put("id", id);
            return reply;
        });
        // likes: a post, a floor (by id), and a manager's likes added to a floor (AddZanStatus)
        on("/like/post", c -> c.toggle("likes", c.one("posts", "postId"), true, "likeCount"));
        on("/like/floor", c -> c.toggle("likes", c.one("floors", "position"), true, "likeCount"));
        on("/like/post/floor", c -> {
            c.uid();
            Map<String, Object> floor = c.one("floors", "operationTargetId");
            floor.put("likeCount", Math.max(0, Store.num(floor.get("likeCount")) + c.num("addVal")));
            return c.obj("likeCount", floor.get("likeCount"));
        });
        // a manager's moderation: a post's state (-1 or 5 delete, else top, untop, digest, undigest, lock, -, unlock, sink; PostManageRetModel
        // status -1 when the post is gone), hiding a reply within a floor, and coins to the author of a floor (by its index; 0 the post's author)
        on("/control/post", c -> {
            c.uid();
            Map<String, Object> post = c.one("posts", "postId");
            int state = c.num("selectedOperation");
            String[] ops = {"top", "untop", "digest", "undigest", "lock", "delete", "unlock", "sink"};
            if (state < -1 || state >= ops.length) {
                throw new Fail(FAILED, "bad field selectedOperation");
            }
            if (state == -1 || ops[state].equals("delete")) {
                c.store.table("posts").remove(post);
                return c.obj("status", -1);
            }
            post.put(ops[state].replaceFirst("^un", ""), !ops[state].startsWith("un"));
            return c.obj("status", state);
        });
        on("/block/floor/reply", c -> {
            c.uid();
            int id = c.num("selectedFloorId");
            for (Map<String, Object> floor : c.all("floors")) {
                if (floor.get("replyList") instanceof List && ((List<?>) floor.get("replyList")).removeIf(r -> Store.num(((Map<?, ?>) r).get("id")) == id)) {
                    return true;
                }
            }
            throw new Fail(FAILED, "no such reply " + id);
        });
        on("/encourage/floor", c -> {
            c.me();
            Map<String, Object> post = c.one("posts", "postId");
            int index = c.num("floorId"), count = c.num("value");
            Map<String, Object> floor = index == 0 ? post : c.store.first("floors", c.onSource(post).and(r -> Store.num(r.get("floorIndex")) == index));
            Map<String, Object> user = floor == null ? null : c.store.author(floor);
            if (user == null) {
                throw new Fail(FAILED, "no such floor " + index);
            }
            return c.bill(user, count, c.str("text"), null);
        });
        // following a user from their profile (UserFollowListModel back), the device's location, and a chat text (isOK unless a member blocked the sender)
        on("/section/tag/info", c -> {
            c.follow(c.num("uid2"), c.bool("follow"));
            return c.one("users", "uid2");
        });
        on("/post/location", c -> c.store.put("locations", c.obj("uid", c.viewer(), "latitude", c.str("value"), "longitude", c.str("value2"), "city", c.in.get("value3"))));
        on("/post/text/message", c -> {
            int uid = c.uid();
            List<Object> members = c.list("members");
            boolean ok = members.stream().noneMatch(m -> c.store.has("blocks", Store.num(m), "users", uid));
            c.store.put("chats", c.obj("uid", uid, "userId", c.in.get("userId"), "convId", c.str("convId"), "members", members, "text", c.str("text"), "sent", ok));
            return c.obj("isOK", ok);
        });
        // a user's one vote in a post's poll (the vote of one of its picDataList items); the poll (VoteModel) as they see it
        on("/forum/post/vote", c -> {
            Object pics = c.one("posts", "postID").get("picDataList");
            List<Object> polls = new ArrayList<>();
            (pics instanceof List ? (List<?>) pics : Collections.emptyList()).forEach(p -> polls.add(c.obj("dataVote", p instanceof Map ? ((Map<?, ?>) p).get("vote") : null)));
            return c.store.vote(c.uid(), c.obj("dataList", polls), c.num("voteID"), c.list("itemIDList"));
        });

        // the legacy videos, single products (danpin), subjects and video lists
        // videos: details, replies (floors) and their admin likes, deletes and blocks, likes and follows
        on("/video/info", c -> {
            Map<String, Object> out = c.detail("videos", "id", null, "replyList", "hotReplyList");
            out.put("likeList", c.store.select("users", c.liking("videos", c.num("id"))));
            return out;
        });
        on("/video/reply/page", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : c.floors(c.one("videos", "videoInfoId"), c.num("pageIndex"))) {
                out.add(new LinkedHashMap<>(r));
                out.get(out.size() - 1).put("authUser", r.get("user"));
            }
            return c.obj("replyList", out);
        });
        on("/like/video", c -> {
            Map<String, Object> video = c.one("videos", "videoId");
            return c.obj("status", c.toggle("likes", video, c.bool("isLike"), "likeCount"), "count", video.get("likeCount"));
        });
        on("/like/video/reply", c -> {
            c.uid();
            Map<String, Object> floor = c.one("floors", "replyId");
            floor.put("likeCount", Math.max(0, Store.num(floor.get("likeCount")) + c.num("opType")));
            return c.obj("likeCount", floor.get("likeCount"));
        });
        on("/delete/video/reply", c -> {
            c.in.put("floorId", c.get("replyId"));
            return TABLE.get("/v6/source/reply/block").run(c);
        });
        on("/block/video/reply/reply", c -> {
            int id = c.num("replyId");
            boolean known = c.store.select("floors", r -> Store.num(r.get("sourceType")) == 2).stream().anyMatch(r -> r.get("replyList") instanceof List
                    && ((List<?>) r.get("replyList")).stream().anyMatch(x -> Store.num(((Map<?, ?>) x).get("id")) == id));
            if (!known) {
                throw new Fail(FAILED, "no such reply " + id);
            }
            return c.store.relate("blocks", c.uid(), "replies", id, true);
        });
        on("/update/video/floor", c -> {
            Map<String, Object> floor = c.own("floors", "floorReplyID");
            c.store.update(floor, c.obj("content", c.str("content"), "dataList", c.in.get("dataList")), "content", "dataList");
            Map<String, Object> out = new LinkedHashMap<>(floor);
            out.put("authUser", floor.get("user"));
            return out;
        });
        on("/update/video/reply", c -> TABLE.get("/update/video/floor").run(c));
        on("/follow/user/by/id", c -> c.follow(c.num("value"), c.num("action") == 1));
        // coins given (or taken) to a floor's author, on a video (videoId) or a subject (value2), the floor by its index (coinCount)
        on("/encourage/floor/with/video", c -> {
            Map<String, Object> user = c.me();
            Map<String, Object> source = c.num("videoId") > 0 ? c.one("videos", "videoId") : c.one("subjects", "value2");
            int index = c.num("coinCount"), count = c.num("opType");
            Map<String, Object> floor = c.store.first("floors", c.onSource(source).and(r -> Store.num(r.get("floorIndex")) == index));
            if (floor == null) {
                throw new Fail(FAILED, "no such floor " + index);
            }
            Map<String, Object> bill = c.bill(c.store.author(floor), count, c.str("text"), null);
            bill.put("by", Store.id(user));
            return bill;
        });
        on("/list/video/likes", c -> c.page("users", "offset", c.liking("videos", Store.id(c.one("videos", "dataId"))), null));
        on("/video/token", c -> {
            int uid = c.uid();
            Map<String, Object> upload = c.store.put("uploads", c.obj("uid", uid, "videoWidth", c.num("videoWidth"), "videoHeight", c.num("videoHeight")));
            return c.obj("token", c.uploadToken("mocha-video"));
        });
        on("/video/privilege", c -> c.obj("postList", c.all("privileges")));
        // video lists: by tags (courses are videoType 2), tag packets (the sync's categories), albums and their labels, users, search
        on("/list/video/by/tags", c -> c.obj("videoList", c.clips(c.page("videos", "start", c.taggedWith(c.in.get("tagIds")).and(r -> Store.num(r.get("videoType")) != 2), null))));
        on("/list/course/by/tags", c -> c.obj("videoList", c.clips(c.page("videos", "offset", c.taggedWith(c.in.get("tagIds")).and(r -> Store.num(r.get("videoType")) == 2), null))));
        on("/you/pin/videos", c -> c.obj("bannerList", c.index("offset") == 0 ? c.all("banners") : null,
                "videoList", c.clips(c.page("videos", "offset", c.taggedWith(c.in.get("selectedTagIds")), null))));
        on("/you/pin/video/tag", c -> {
            Map<String, Object> tag = c.one("tags", "id");
            return c.obj("title", tag.get("name"), "videoList", c.page("videos", "start", c.taggedWith(Collections.singletonList(Store.id(tag))),
                    c.num("tabType") == 1 ? c.most("viewCount") : null));
        });
        on("/video/category", c -> {
            Map<String, Object> packet = c.one("packets", "id");
            return c.obj("title", packet.get("name"), "videoList", c.page("videos", "start", c.taggedWith((List<?>) packet.get("tagList")),
                    c.num("tabType") == 1 ? c.most("viewCount") : null));
        });
        on("/video/album", c -> {
            Map<String, Object> album = c.one("albums", "id");
            return c.obj("title", album.get("title"), "topBar", c.obj("content", String.valueOf(Store.id(album)), "name", album.get("title"), "picURL", album.get("picURL")),
                    "videoList", c.page("videos", "start", r -> ((List<?>) album.get("labelList")).stream().flatMap(l -> ((List<?>) ((Map<?, ?>) l).get("videoList")).stream())
                            .anyMatch(v -> ("videos/" + Store.id(r)).equals(((Map<?, ?>) v).get("$ref"))), c.num("tabType") == 1 ? c.most("viewCount") : null));
        });
        on("/search/video", c -> c.obj("title", c.str("key"), "videoList", c.clips(c.page("videos", "startIndex", c.matching("key", "title", "description"), null))));
        on("/user/videos", c -> {
            int user = Store.id(c.one("users", "userId")), tab = c.num("tabType");
            return c.clips(c.page("videos", "uid2", tab == 1 ? c.by(user) : r -> c.store.has(tab == 2 ? "likes" : "collects", user, "videos", Store.id(r)), null));
        });
        on("/youpin/follow", c -> {
            int uid = c.uid();
            return c.obj("fameCount", 0, "videoList", c.page("videos", "offset", r -> c.store.has("follows", uid, "users", Store.id(c.store.author(r))), null));
        });
        on("/youpin/custom", c -> {
            int viewer = c.viewer();
            return c.obj("problemsList", c.store.select("tags", r -> !Boolean.TRUE.equals(r.get("isIndex"))),
                    "videoList", c.page("videos", "offset", r -> !c.store.has("blocks", viewer, "videos", Store.id(r)), c.most("likeCount")));
        });
        // start: the splash, the home icons and the video tag packets with the most viewed titles
        on("/welcome", c -> c.obj("welcomeList", c.store.select("splashes", r -> String.valueOf(r.get("expireTime")).compareTo(Store.time(0)) > 0)));
        on("/front/welcome", c -> TABLE.get("/welcome").run(c));
        on("/icons", c -> c.obj("iconList", c.all("icons")));
        on("/sync/you/pin", c -> {
            List<Object> hot = new ArrayList<>();
            c.store.select("videos", null).stream().sorted(c.most("viewCount")).limit(5).forEach(r -> hot.add(r.get("title")));
            return c.obj("searchHotList", hot, "videoPacketList", c.store.select("packets", r -> "video".equals(r.get("kind"))),
                    "coursePacketList", c.store.select("packets", r -> "course".equals(r.get("kind"))));
        });
        // the video sale (vtao) screens: the albums, their labels (discovery) and a label's videos with their products
        on("/sync/vtao", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            c.all("albums").forEach(r -> out.add(c.obj("id", r.get("id"), "albumName", r.get("title"), "picURL", r.get("picURL"))));
            return out;
        });
        on("/vtao/discovery", c -> {
            List<Map<String, Object>> banners = new ArrayList<>(), albums = new ArrayList<>();
            c.all("banners").forEach(r -> banners.add(c.obj("picUrl", r.get("picURL"), "postID", Store.num(r.get("dataInfo")))));
            for (Map<String, Object> album : c.all("albums")) {
                List<Map<String, Object>> labels = new ArrayList<>();
                ((List<?>) album.get("labelList")).forEach(o -> labels.add(c.obj("id", ((Map<?, ?>) o).get("id"), "labelName", ((Map<?, ?>) o).get("picURL"), "picUrl", album.get("picURL"))));
                albums.add(c.obj("id", album.get("id"), "discoveryName", album.get("title"), "columnCount", 2, "labelList", labels));
            }
            return c.obj("bannerList", banners, "discoveryList", albums);
        });
        on("/vtao/video/sale/page", c -> {
            // label 0 (the sale page before an album is picked): the videos of every label
            int label = c.num("labelId");
            List<Object> videos = new ArrayList<>();
            c.all("albums").stream().flatMap(a -> ((List<?>) a.get("labelList")).stream()).map(l -> (Map<?, ?>) l)
                    .filter(l -> label == 0 || Store.num(l.get("id")) == label).forEach(l -> videos.addAll((List<?>) l.get("videoList")));
            if (videos.isEmpty() && label != 0) {
                throw new Fail(FAILED, "no such label " + label);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : c.page("videos", "offset", r -> videos.stream().anyMatch(v -> ("videos/" + Store.id(r)).equals(((Map<?, ?>) v).get("$ref"))), null)) {
                out.add(c.obj("id", r.get("id"), "postTitle", r.get("title"), "postID", r.get("id"), "videoPicURL", r.get("picURL"), "visitCount", String.valueOf(r.get("viewCount")),
                        "replyCount", String.valueOf(r.get("replyCount")), "content", r.get("description"), "productList", r.get("productTagList")));
            }
            return out;
        });
        // single products (danpins): details with their first comments and likers, comments, likes
        on("/danpin/info", c -> {
            Map<String, Object> danpin = c.one("danpins", "danpinId");
            Map<String, Object> out = new LinkedHashMap<>(danpin);
            out.put("commentCount", c.store.select("danpincomments", r -> Store.num(r.get("danpinID")) == Store.id(danpin)).size());
            out.put("commentList", c.page("danpincomments", "offset", r -> Store.num(r.get("danpinID")) == Store.id(danpin), null));
            out.put("likeList", c.store.select("users", c.liking("danpins", Store.id(danpin))));
            return out;
        });
        on("/danpin/comment/page", c -> c.page("danpincomments", "offset", r -> Store.num(r.get("danpinID")) == Store.id(c.one("danpins", "danpinId")), null));
        on("/like/danpin", c -> {
            Map<String, Object> danpin = c.one("danpins", "danpinId");
            return c.obj("status", c.toggle("likes", danpin, c.bool("choice"), "likeCount"), "count", danpin.get("likeCount"));
        });
        on("/list/danpin/likes", c -> c.page("users", "offset", c.liking("danpins", Store.id(c.one("danpins", "dataId"))), null));
        on("/block/danpin", c -> c.store.relate("blocks", c.uid(), "danpins", Store.id(c.one("danpins", "productId")), true));
        // a product's buy guide: its single products (danpins) and group buy items
        on("/buy/guide", c -> {
            int product = Store.id(c.one("products", "storeId"));
            List<Map<String, Object>> danpins = new ArrayList<>();
            for (Map<String, Object> r : c.store.select("danpins", r -> Store.num(r.get("productID")) == product)) {
                danpins.add(c.obj("id", r.get("id"), "picURL", ((List<?>) r.get("picList")).get(0), "name", r.get("name"), "salePrice", r.get("salePrice"),
                        "shopName", r.get("shopName"), "sellCount", r.get("sellCount"), "shipping", r.get("shipping"), "favCount", r.get("likeCount"),
                        "dataType", 4, "dataInfo", String.valueOf(r.get("id")), "targetID", r.get("id"), "targetType", 4));
            }
            return c.obj("productID", product, "danpinList", danpins, "topicItemList", c.store.select("gobuyitems", r -> Store.num(r.get("productID")) == product));
        });
        // group buys (gobuy): a topic's items, an item's details (interval: the milliseconds until its group buy ends), the users who want it
        on("/gobuy/info", c -> {
            Map<String, Object> topic = c.num("topicId") == 0 ? c.store.first("gobuytopics", r -> Boolean.TRUE.equals(r.get("currentTopic"))) : c.one("gobuytopics", "topicId");
            if (topic == null) {
                throw new Fail(FAILED, "no group buy now");
            }
            Map<String, Object> out = new LinkedHashMap<>(topic);
            out.putAll(c.obj("currentTopic", topic, "topicList", c.all("gobuytopics"),
                    "topicItemList", c.page("gobuyitems", "pageNumber", r -> Store.num(r.get("topicId")) == Store.id(topic), null)));
            return out;
        });
        on("/gobuy/item/detail", c -> {
            Map<String, Object> item = c.one("gobuyitems", "itemId");
            Map<String, Object> topic = c.store.find("gobuytopics", Store.num(item.get("topicId")));
            List<Map<String, Object>> likers = c.store.select("users", c.liking("gobuyitems", Store.id(item)));
            return c.obj("topicItem", item, "topNotice", topic.get("topNotice"),
                    "interval", String.valueOf(((Number) item.get("$end")).longValue() - System.currentTimeMillis()), "isILikeItem", c.store.has("likes", c.viewer(), "gobuyitems", Store.id(item)),
                    "likeUserList", likers, "likeUserCount", likers.size(), "itemDescList", item.get("itemDescList"), "itemPicList", item.get("picList"),
                    "videoList", c.clips(c.store.select("videos", r -> r.get("productTagList") instanceof List && ((List<?>) r.get("productTagList")).stream()
                            .anyMatch(p -> p instanceof Map && Store.num(((Map<?, ?>) p).get("id")) == Store.num(item.get("productID"))))),
                    "currentTopic", topic.get("currentTopic"), "isShared", topic.get("isShared"), "entityName", item.get("entityName"));
        });
        on("/gobuy/entity/like", c -> {
            Map<String, Object> item = c.one("gobuyitems", "entityId");
            c.toggle("likes", item, c.bool("like"), "likeUserCount");
            return c.obj("likeUserCount", item.get("likeUserCount"), "likeUserList", c.store.select("users", c.liking("gobuyitems", Store.id(item))));
        });
        on("/gobuy/like/users", c -> c.page("users", "offset", c.liking("gobuyitems", Store.id(c.one("gobuyitems", "dataId"))), null));
        // subjects: details, floor pages, the viewer's floor likes and blocks, admin likes and deletes
        on("/subject/info", c -> c.detail("subjects", "albumId", null, "floorList", "hotFloorList"));
        on("/subject/floor/list", c -> c.floors(c.one("subjects", "albumId"), c.num("targetIndex")));
        on("/like/subject/floor/by/id", c -> c.toggle("likes", c.one("floors", "id"), true, "likeCount"));
        on("/like/subject/floor", c -> {
            c.uid();
            Map<String, Object> floor = c.one("floors", "targetFloorId");
            floor.put("likeCount", Math.max(0, Store.num(floor.get("likeCount")) + c.num("value")));
            return c.obj("likeCount", floor.get("likeCount"));
        });
        on("/block/subject/floor/reply", c -> c.store.relate("blocks", c.uid(), "floors", Store.id(c.one("floors", "targetFloorId")), true));
        on("/block/subject/floor", c -> TABLE.get("/v6/source/reply/block").run(c));
        // a video edited by its author (WriteVideoSuccessModel), a reply within a video's or a subject's floor (by the floor's id),
        // and a subject floor edited by its author (SubjectFloorPropertyModel; the JSON body carries no session, so cur_uid names the author)
        on("/youpin/video/update", c -> {
            Map<String, Object> video = c.own("videos", "videoID");
            c.store.update(video, c.obj("content", c.in.get("content"), "description", c.in.get("content"), "tagList", c.in.get("tagList"),
                    "dataList", c.in.get("dataList"), "picURL", c.in.get("userPicURL")), "content", "description", "tagList", "dataList", "picURL");
            return c.obj("videoId", Store.id(video));
        });
        on("/youpin/video/reply/reply", c -> {
            Map<String, Object> floor = c.one("floors", "floorReplyID");
            if (Store.num(floor.get("sourceType")) != 2 || Store.num(floor.get("sourceID")) != c.num("videoID")) {
                throw new Fail(FAILED, "no such floor " + Store.id(floor) + " on video " + c.in.get("videoID"));
            }
            c.in.putAll(c.obj("sourceType", 2, "sourceId", floor.get("sourceID"), "floorIndex", floor.get("floorIndex")));
            return c.replyReply();
        });
        on("/youpin/subject/floor/reply", c -> {
            Map<String, Object> floor = c.one("floors", "floorId");
            if (Store.num(floor.get("sourceType")) != 4 || Store.num(floor.get("sourceID")) != c.num("subjectId")) {
                throw new Fail(FAILED, "no such floor " + Store.id(floor) + " on subject " + c.in.get("subjectId"));
            }
            c.in.putAll(c.obj("sourceType", 4, "sourceId", floor.get("sourceID"), "floorIndex", floor.get("floorIndex"), "replyUserID", c.in.get("replyUserId")));
            return c.replyReply();
        });
        on("/youpin/subject/floor/update", c -> {
            Map<String, Object> floor = c.one("floors", "floorID");
            if (Store.num(floor.get("sourceType")) != 4 || !c.by(c.num("cur_uid")).test(floor)) {
                throw new Fail(FAILED, "no such floor " + c.in.get("floorID"));
            }
            c.store.update(floor, c.obj("content", c.str("content"), "dataList", c.in.get("dataList")), "content", "dataList");
            Map<String, Object> out = c.floorView(floor);
            out.put("subjectID", Store.num(floor.get("sourceID")));
            return out;
        });

        // the legacy product library, comments, orders and payment
        // product reviews (the older screens): a review's id is its cid, its stars the commentType/score sent
        on("/add/comment", c -> c.store.find("reviews", Store.num(c.store.review(c.me(), c.one("products", "productId"), c.str("commentContent"), c.num("commentType")).get("id"))));
        on("/write/comment", c -> c.store.find("reviews", Store.num(c.store.review(c.me(), c.one("products", "productId"), c.str("commentText"), c.num("score")).get("id"))));
        on("/update/comment", c -> c.store.update(c.own("reviews", "myCommentId"), c.obj("textContent", c.str("commentContent"), "star", c.num("commentType")), "textContent", "star"));
        on("/comments", c -> {
            int pid = Store.id(c.one("products", "productId")), viewer = c.viewer();
            String type = c.str("listType");
            return c.page("reviews", "offset", r -> Store.num(r.get("pid")) == pid && !c.store.has("blocks", viewer, "reviews", Store.id(r))
                    && (type.equals("favorable") ? Store.num(r.get("star")) >= 4 : !type.equals("poor") || Store.num(r.get("star")) <= 2), type.equals("best") ? c.most("topCount") : null);
        });
        on("/used/comment", c -> {
            Map<String, Object> product = c.one("products", "productId");
            int uid = c.uid();
            return c.obj("usedCount", Store.num(product.get("usedCount")), "status", c.store.has("uses", uid, "products", Store.id(product)),
                    "comment", c.store.first("reviews", r -> Store.num(r.get("pid")) == Store.id(product) && Store.num(r.get("uid")) == uid));
        });
        on("/shield/comment", c -> c.store.relate("blocks", c.uid(), "reviews", Store.id(c.one("reviews", "reportedCommentId")), true));
        on("/block/comment", c -> c.store.relate("blocks", c.uid(), "reviews", Store.id(c.one("reviews", "position")), true));
        on("/top/comment", c -> {
            Map<String, Object> review = c.one("reviews", "commentId");
            return c.toggle("likes", review, !c.store.has("likes", c.uid(), "reviews", Store.id(review)), "topCount");
        });
        // the older product page's like: its commentId is the product, page 1 likes and 0 takes the like back
        on("/offer/like", c -> c.toggle("likes", c.one("products", "commentId"), c.num("page") == 1, "likeNum"));
        on("/vote", c -> {
            Map<String, Object> product = c.one("products", "productId");
            return c.obj("isVoted", c.toggle("votes", product, c.bool("isClicked"), "voteCount"), "voteCount", product.get("voteCount"));
        });
        // products: details with their reviews, the viewer's used/wanted marks, matches, search and the user's products
        on("/product/details", c -> {
            Map<String, Object> out = c.store.product(c.one("products", "productId"));
            List<Map<String, Object>> best = c.store.select("reviews", r -> Store.num(r.get("pid")) == Store.id(out));
            best.sort(c.most("topCount"));
            out.put("bestCommentsList", best.subList(0, Math.min(PAGE, best.size())));
            // where to buy it (ProductItemModel): its group-buy items and single products
            List<Map<String, Object>> danpins = new ArrayList<>();
            for (Map<String, Object> d : c.store.select("danpins", r -> Store.num(r.get("productID")) == Store.id(out))) {
                danpins.add(c.obj("id", Store.id(d), "picURL", ((List<?>) d.get("picList")).get(0), "name", d.get("name"), "salePrice", d.get("salePrice"),
                        "shopName", d.get("shopName"), "sellCount", d.get("sellCount"), "shipping", d.get("shipping"), "dataInfo", String.valueOf(Store.id(d))));
            }
            out.put("buyGuide", c.obj("productID", Store.id(out), "topicItemList", c.store.select("gobuyitems", r -> Store.num(r.get("productID")) == Store.id(out)),
                    "danpinList", danpins));
            return out;
        });
        on("/product/detail", c -> {
            Map<String, Object> p = c.store.product(c.one("products", "productId"));
            int id = Store.id(p), viewer = c.viewer();
            List<Map<String, Object>> latest = c.store.select("reviews", r -> Store.num(r.get("pid")) == id);
            return c.obj("pid", id, "name", p.get("name"), "detail", p.get("detail"), "picUrl", p.get("picURL"), "star", p.get("averageStar"),
                    "usedCount", Store.num(p.get("usedCount")), "wantCount", Store.num(p.get("wantCount")), "favorableCount", p.get("favorableCommentCount"),
                    "poorCount", p.get("poorCommentCount"), "iUsed", c.store.has("uses", viewer, "products", id), "iWanted", c.store.has("wants", viewer, "products", id),
                    "favorableComments", p.get("favorableCommentsList"), "poorComments", p.get("poorCommentsList"), "latestComments", latest,
                    "myComment", latest.stream().filter(r -> Store.num(r.get("uid")) == viewer).map(r -> r.get("textContent")).findFirst().orElse(null),
                    "price", c.store.select("danpins", r -> Store.num(r.get("productID")) == id).stream().map(r -> (String) r.get("salePrice"))
                            .min(Comparator.comparingDouble(Double::parseDouble)).orElse(null),
                    "favorable", String.valueOf(latest.isEmpty() ? 0 : 100 * Store.num(p.get("favorableCommentCount")) / latest.size()),
                    "usedAdvisorCount", String.valueOf(Store.num(p.get("usedCount"))));
        });
        on("/mark/product/used", c -> {
            c.in.put("used", c.get("value"));
            return TABLE.get("/product/used").run(c);
        });
        on("/set/product/want", c -> {
            c.in.putAll(c.obj("productID", c.get("productId"), "isWish", c.get("refreshing")));
            return TABLE.get("/product/want").run(c);
        });
        on("/match/product/user", c -> {
            Map<String, Object> p = c.store.product(c.one("products", "productId"));
            int id = Store.id(p), uid = c.uid();
            return c.obj("pid", id, "picUrl", p.get("picURL"), "name", p.get("name"), "iWanted", c.store.has("wants", uid, "products", id),
                    "iUsed", c.store.has("uses", uid, "products", id), "commentNum", p.get("commentNum"),
                    "isNoComment", c.store.first("reviews", r -> Store.num(r.get("pid")) == id && Store.num(r.get("uid")) == uid) == null);
        });
        on("/search/product", c -> c.goods(c.page("products", "skip", c.matching("key", "name", "detail"), null)));
        on("/today/sale", c -> c.goods(c.page("products", "row", null, c.most("likeNum"))));
        on("/front/list", c -> {
            Call request = new Call(c.store, c.record("request"));
            String key = request.in.get("search_key") == null ? "" : request.in.get("search_key").toString().toLowerCase();
            List<Map<String, Object>> found = c.store.select("products", r -> String.valueOf(r.get("name")).toLowerCase().contains(key));
            List<Map<String, Object>> page = request.page("products", "beginIndex", found::contains, null), out = c.goods(page);
            // the post composer's product chooser reads the rows as ProductListModel: price, detail and the favourable rate in percent
            for (int i = 0; i < page.size(); i++) {
                Map<String, Object> p = c.store.product(page.get(i));
                int reviews = Store.num(p.get("commentNum"));
                out.get(i).putAll(c.obj("price", p.get("price"), "detail", p.get("detail"),
                        "favorable", reviews == 0 ? 0 : 100 * Store.num(p.get("favorableCommentCount")) / reviews));
            }
            return c.obj("products", out, "count", found.size());
        });
        on("/user/product", c -> {
            int uid = c.num("uid");
            return c.obj("collectList", c.goods(c.store.select("products", r -> c.store.has("wants", uid, "products", Store.id(r)))),
                    "likeList", c.goods(c.store.select("products", r -> c.store.has("likes", uid, "products", Store.id(r)))),
                    "usedList", c.goods(c.store.select("products", r -> c.store.has("uses", uid, "products", Store.id(r)))));
        });
        on("/user/product/page", c -> {
            int uid = c.num("uid");
            String relation = c.str("listType").startsWith("like") ? "likes" : c.str("listType").startsWith("used") ? "uses" : "wants";
            return c.goods(c.page("products", "offset", r -> c.store.has(relation, uid, "products", Store.id(r)), null));
        });
        on("/user/product/select", c -> {
            int uid = c.uid();
            return c.obj("likeProducts", c.goods(c.store.select("products", r -> c.store.has("likes", uid, "products", Store.id(r)))),
                    "wantProducts", c.goods(c.store.select("products", r -> c.store.has("wants", uid, "products", Store.id(r)))),
                    "usedProducts", c.goods(c.store.select("products", r -> c.store.has("uses", uid, "products", Store.id(r)))));
        });
        on("/product/v6/contribute", c -> c.store.put("products", c.obj("uid", c.uid(), "name", c.str("name"), "alias", c.in.get("alias"), "price", c.in.get("price"),
                "picURL", c.in.get("picURL"), "detail", c.in.get("standard"), "likeNum", 0, "wantCount", 0, "isWanted", false, "isLiked", 0, "isUsed", 0)).get("id"));
        // the product library's filters (ProductLib) and the discovery screen (FoundInfoModel): hot searches are the most liked products, classes the shop tags
        on("/product/sync", c -> c.store.first("productlib", null));
        on("/discovery/sync", c -> {
            List<Object> names = new ArrayList<>();
            for (Map<String, Object> r : c.page("products", "offset", null, c.most("likeNum"))) {
                names.add(r.get("name"));
            }
            List<Map<String, Object>> classes = new ArrayList<>();
            for (Map<String, Object> tag : c.store.select("tags", r -> !Boolean.TRUE.equals(r.get("isIndex")))) {
                classes.add(c.obj("name", tag.get("name"), "tagList", Collections.singletonList(c.obj("id", tag.get("id"), "name", tag.get("name")))));
            }
            return c.obj("discoveryHot", c.obj("name", "Hot", "searchList", names, "tagList", c.store.select("tags", r -> Boolean.TRUE.equals(r.get("isIndex")))), "classList", classes);
        });
        on("/free/try/sections", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : c.all("freetries")) {
                out.add(c.obj("id", r.get("id"), "postID", r.get("postID"), "tryName", r.get("title"), "picURL", r.get("listPicURL"), "status", Boolean.TRUE.equals(r.get("isEnd")) ? 2 : 1,
                        "replyCount", c.store.select("applies", c.applying(r)).size(), "tryCount", r.get("tryCount"), "tryInfo", r.get("leftTime")));
            }
            return out;
        });
        // orders (the older screens)
        on("/my/orders", c -> c.page("orders", "offset", c.by(c.uid()), null));
        on("/order/detail", c -> {
            Map<String, Object> order = c.own("orders", "orderId");
            List<Object> flows = new ArrayList<>();
            for (Map<String, Object> pack : c.store.select("packages", r -> Store.num(r.get("orderID")) == Store.id(order))) {
                flows.addAll((List<?>) pack.getOrDefault("flowList", Collections.emptyList()));
            }
            return c.obj("order", order, "itemList", order.get("itemList"), "shippingFlowList", flows);
        });
        on("/cancel/order", c -> c.store.cancel(c.own("orders", "orderId")));
        on("/delete/order", c -> TABLE.get("/v5/market/order/delete").run(c));
        on("/notify/payment", c -> TABLE.get("/v5/market/order/paynotify").run(c));
        on("/pay/app/notify", c -> {
            c.in.put("orderId", c.get("order_id"));
            return TABLE.get("/v5/market/order/paynotify").run(c);
        });
        // paying an order (PayParamsModel): an unpaid one by order_id, or with is_create_order a new one (orderType 1) of orderProperty's items
        on("/gobuy/order/pay", c -> {
            Map<String, Object> order = c.bool("is_create_order") ? c.store.order(c.uid(),
                    c.wants(new Call(c.store, c.record("orderProperty")).list("orderItemList")), false, 1) : c.own("orders", "order_id");
            Map<String, Object> pay = c.store.settle(order, c.num("pay_type"), null);
            pay.putAll(c.obj("resultCode", 0, "resultDesc", "order " + order.get("orderNO"), "orderItemList", order.get("itemList")));
            return pay;
        });
        on("/user/idcard/valid", c -> {
            Map<String, Object> link = c.own("links", "addressID");
            if (!c.str("idCard").matches("\\d{17}[\\dXx]")) {
                throw new Fail(FAILED, "bad ID card number");
            }
            link.putAll(c.obj("IDCardNo", c.str("idCard"), "idName", c.str("name")));
            return c.obj("name", c.str("name"), "idNum", c.str("idCard"));
        });
        // the app wall: apps to install for coins, each claimed once a user
        on("/app/wall/list", c -> c.apps(c.page("apps", "offset", r -> Store.id(r) > c.index("oldId"), null)));
        on("/front/appwall/list", c -> c.apps(c.page("apps", "beginIndex", null, null)));
        on("/claim/app/wall/reward", c -> {
            Map<String, Object> user = c.me(), app = c.one("apps", "appInfoId");
            if (!c.store.relate("claims", Store.id(user), "apps", Store.id(app), true)) {
                throw new Fail(FAILED, "reward already claimed");
            }
            user.put("mochaValue", Store.num(user.get("mochaValue")) + Store.num(app.get("mochaValue")));
            return c.obj("appID", Store.id(app), "mochaValue", app.get("mochaValue"), "userID", Store.id(user));
        });
        on("/front/appwall/reward", c -> {
            c.in.put("appInfoId", c.get("appID"));
            return TABLE.get("/claim/app/wall/reward").run(c);
        });
        on("/front/appwall/statistics", c -> c.store.put("events", c.obj("event", "appwall", "uid", c.viewer(), "idList", c.list("idList"))));
        on("/report/app/wall/statistics", c -> c.store.put("events", c.obj("event", "appwall/accounts", "uid", c.viewer(), "accountList", c.in.get("accountList"))));
        on("/front/apps", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : c.all("apps")) {
                out.add(c.obj("id", r.get("id"), "appName", r.get("appName"), "content", r.get("content"), "logoUrl", r.get("picURL"), "downloadUrl", r.get("androidURL")));
            }
            return out;
        });
        // buying at once (PlaceOrderInfoModel): the confirmation of the items (BoughtItemModel, dataInfo the commodity) at their default price;
        // the order is made when it is paid (/gobuy/order/pay with is_create_order)
        on("/gobuy/order/buy", c -> {
            Map<String, Object> user = c.me();
            List<Map<String, Object>> lines = c.store.lines(c.wants(c.list("itemList")));
            return c.obj("userLink", c.store.first("links", c.by(Store.id(user)).and(r -> Store.num(r.get("isDefault")) == 1)), "orderItemList", lines,
                    "totalFee", Store.total(lines), "shippingPrice", 0, "mochaValue", Store.num(user.get("mochaValue")), "resultCode", 0, "resultDesc", "");
        });

        // the legacy levels, coins, prizes, tasks and shares
        // a user's level (LevelModel, by their levelName) and the page of levels; upgrading takes enough coins for the next one,
        // and a level with a gift gives its coins and a drawn prize, whose order counts once the draw is confirmed
        on("/level/info", c -> {
            Map<String, Object> user = c.me(), level = c.level(user);
            List<Map<String, Object>> prizes = new ArrayList<>();
            c.all("prizes").forEach(p -> prizes.add(c.obj("id", p.get("id"), "pid", p.get("pid"), "picURL", p.get("picUrl"), "content", p.get("name"))));
            int run = 0;
            while (c.store.signedOn(Store.id(user), LocalDate.now(ZoneOffset.UTC).minusDays(run + (c.store.signedOn(Store.id(user), Store.today()) ? 0 : 1)).toString())) {
                run++;
            }
            return c.obj("uid", Store.id(user), "headURL", user.get("headUrl"), "name", user.get("name"), "levelID", level.get("levelID"), "levelName", level.get("levelName"),
                    "levelPicURL", level.get("levelPicURL"), "mochaValue", Store.num(user.get("mochaValue")), "isTodaySign", c.store.signedOn(Store.id(user), Store.today()),
                    "mochaRank", 1 + c.store.select("users", r -> Store.num(r.get("mochaValue")) > Store.num(user.get("mochaValue"))).size(), "signContinueCount", run,
                    "isNewcomer", c.store.first("signins", c.by(Store.id(user))) == null, "role", Store.num(user.get("role")), "roleImg", user.get("roleImg"),
                    "isSignPush", Boolean.TRUE.equals(user.get("isSignPush")),
                    "prizeZone", c.obj("title", "Prizes", "btnText", "Exchange", "info", "Coins buy prizes", "prizeList", prizes), "welfareZone", c.obj("title", level.get("levelName") + " welfare",
                            "btnText", "Upgrade", "info", "Welfare of your level", "welfareModelList", level.get("welfareList")));
        });
        on("/level/detail", c -> {
            Map<String, Object> user = c.me(), level = c.level(user), next = c.store.first("levels", r -> Store.num(r.get("levelID")) == Store.num(level.get("levelID")) + 1);
            List<Map<String, Object>> levels = c.store.select("levels", null);
            levels.sort(Comparator.comparingInt(r -> Store.num(r.get("levelID"))));
            return c.obj("uid", Store.id(user), "name", user.get("name"), "headURL", user.get("headUrl"), "role", Store.num(user.get("role")), "roleImg", user.get("roleImg"),
                    "levelID", level.get("levelID"), "levelName", level.get("levelName"), "levelPicURL", level.get("levelPicURL"), "levelList", levels,
                    "isAllowUpgrade", next != null && Store.num(user.get("mochaValue")) >= Store.num(next.get("needValue")),
                    "btnText", next == null ? "Top level" : "Upgrade to " + next.get("levelName") + " (" + next.get("needValue") + " coins)");
        });
        on("/upgrade/level", c -> {
            Map<String, Object> user = c.me(), next = c.store.first("levels", r -> Store.num(r.get("levelID")) == Store.num(c.level(user).get("levelID")) + 1);
            if (next == null || Store.num(user.get("mochaValue")) < Store.num(next.get("needValue"))) {
                throw new Fail(FAILED, next == null ? "top level reached" : next.get("needValue") + " coins needed for " + next.get("levelName"));
            }
            user.put("levelName", next.get("levelName"));
            Map<String, Object> prize = c.store.find("prizes", Store.num(next.get("prizeID")));
            Map<String, Object> order = prize == null ? null : c.store.put("prizeorders", c.obj("uid", Store.id(user), "prizeID", Store.id(prize), "userHeadModel", Store.ref(user),
                    "prizeInfo", prize.get("name"), "productID", prize.get("pid"), "rouletteType", 2, "orderTime", Store.time(0), "confirmed", false));
            return c.obj("levelPrivilege", next.get("levelPrivilege"), "isPrize", order != null, "isGift", Store.num(next.get("giftValue")) > 0, "prizeID", Store.id(prize),
                    "prizeOrderID", Store.id(order), "mochaBill", Store.num(next.get("giftValue")) > 0 ? c.bill(user, Store.num(next.get("giftValue")), "upgrade to " + next.get("levelName"), "UPGRADE") : null);
        });
        on("/confirm/prize/order", c -> c.store.update(c.own("prizeorders", "prizeOrderId"), c.obj("confirmed", true), "confirmed"));
        // the sign-in rules: the coins of a day's sign-in (as Store.signIn gives them), of the levels and of the tasks
        on("/sign/rule", c -> {
            List<Object> rules = new ArrayList<>(Collections.singletonList("Sign in once a day: 5 coins on the first day, one more for each day in a row, 10 at most."));
            c.store.select("levels", r -> Store.num(r.get("needValue")) > 0).forEach(r -> rules.add(r.get("levelName") + " takes " + r.get("needValue") + " coins."));
            c.all("tasks").forEach(r -> rules.add(r.get("taskName") + ": " + r.get("mochaValue") + " coins, " + r.get("limitNum") + " a day."));
            return c.obj("rules", rules);
        });
        on("/user/level/sign/rule", c -> TABLE.get("/sign/rule").run(c));
        on("/sign/level", c -> TABLE.get("/user/level/sign").run(c));
        on("/sign/level/notify", c -> TABLE.get("/user/level/sign/notify").run(c));
        // coins: the user's (ExchangeListModel) with the prizes they buy and the day's tasks; a prize exchanged while in stock for its coins
        on("/user/mocha/value", c -> {
            int uid = c.viewer();
            List<Map<String, Object>> prizes = new ArrayList<>(), tasks = new ArrayList<>();
            c.store.select("prizes", r -> Store.num(r.get("mochaValue")) > 0).forEach(r -> prizes.add(c.obj("id", r.get("id"), "name", r.get("name"), "pid", r.get("pid"),
                    "picUrl", r.get("picUrl"), "mochaValue", r.get("mochaValue"), "exchangeInfo", r.get("exchangeInfo"), "isForLevel0", r.get("isForLevel0"), "isShare", r.get("isShare"),
                    "exchangeStatus", c.store.first("prizeorders", p -> Store.num(p.get("uid")) == uid && Store.num(p.get("prizeID")) == Store.id(r)) != null ? 4 : Store.num(r.get("stockNum")) > 0 ? 0 : 3)));
            c.all("tasks").forEach(r -> tasks.add(c.obj("id", r.get("id"), "taskKey", r.get("taskKey"), "taskName", r.get("taskName"), "taskIcon", r.get("taskIcon"),
                    "mochaValue", r.get("mochaValue"), "limitNum", r.get("limitNum"), "doneNum", c.done(uid, r.get("taskKey")), "jumpType", r.get("jumpType"))));
            return c.obj("mochaValue", uid == 0 ? 0 : Store.num(c.me().get("mochaValue")), "prizeList", prizes, "taskList", tasks);
        });
        on("/exchange/prize", c -> {
            Map<String, Object> user = c.me(), prize = c.one("prizes", "selectedPrizeId");
            int status = c.store.first("prizeorders", c.by(Store.id(user)).and(r -> Store.num(r.get("prizeID")) == Store.id(prize))) != null ? 4
                    : Store.num(prize.get("stockNum")) < 1 ? 3 : Store.num(user.get("mochaValue")) < Store.num(prize.get("mochaValue")) ? 5 : 0;
            if (status != 0) {
                return c.obj("resultStatus", status, "resultInfo", status == 4 ? "already exchanged" : status == 3 ? "out of stock" : prize.get("mochaValue") + " coins needed");
            }
            prize.put("stockNum", Store.num(prize.get("stockNum")) - 1);
            Map<String, Object> order = c.store.put("prizeorders", c.obj("uid", Store.id(user), "prizeID", Store.id(prize), "userHeadModel", Store.ref(user), "prizeInfo", prize.get("name"),
                    "productID", prize.get("pid"), "rouletteType", 1, "orderTime", Store.time(0), "confirmed", true));
            return c.obj("resultStatus", 0, "resultInfo", "exchanged " + prize.get("name"), "exchangeInfo", "exchanged " + order.get("orderTime"), "orderID", Store.id(order),
                    "mochaBill", c.bill(user, -Store.num(prize.get("mochaValue")), "exchanged " + prize.get("name"), "EXCHANGE"),
                    "userLink", c.store.first("links", c.by(Store.id(user)).and(r -> Store.num(r.get("isDefault")) == 1)));
        });
        on("/prize/info", c -> c.one("prizes", "pId"));
        on("/mochabill/prize/info", c -> c.one("prizes", "prize_id"));
        on("/prize/record/list", c -> c.obj("orderList", c.page("prizeorders", "start", r -> Boolean.TRUE.equals(r.get("confirmed")), null)));
        on("/user/level/prize/order/list", c -> c.obj("orderList", c.page("prizeorders", "beginIndex", r -> Boolean.TRUE.equals(r.get("confirmed")), null)));
        // coin rankings (UserMochaRankModel): by the coins of this month, or by all the coins users have
        on("/mocha/bill/rank", c -> c.rank(true));
        on("/mocha/bill/current/rank", c -> c.rank(false));
        on("/mochabill/rank", c -> c.rank(true));
        on("/mochabill/rank/current", c -> c.rank(false));
        on("/fame/hall", c -> {
            int section = c.num("sectionId");
            Map<Integer, Integer> scores = new HashMap<>();
            c.store.select("posts", r -> section <= 0 || Store.num(r.get("groupID")) == section || Store.num(r.get("sectionID")) == section)
                    .forEach(r -> scores.merge(Store.id(c.store.author(r)), 1 + Store.num(r.get("likeCount")), Integer::sum));
            List<Map<String, Object>> out = new ArrayList<>();
            c.page("users", "startId", r -> scores.containsKey(Store.id(r)), Comparator.comparingInt((Map<String, Object> r) -> -scores.get(Store.id(r)))).forEach(r -> out.add(c.obj("uid", Store.id(r),
                    "headUrl", r.get("headUrl"), "name", r.get("name"), "content", scores.get(Store.id(r)) + " points from posts and likes", "role", Store.num(r.get("role")),
                    "roleImg", r.get("roleImg"), "followType", c.store.followType(c.viewer(), Store.id(r)))));
            return out;
        });
        // coin tasks (MochaBillTaskInfoModel): done once more (shares count as SHARE), up to their daily limit; an invite code is the inviter's user id
        on("/task/info", c -> c.one("tasks", "taskId"));
        on("/sync/mocha/bill", c -> c.task(c.str("shareType"), "shared on platform " + c.in.get("sharePlatform")));
        on("/mochabill/sync", c -> c.task(c.str("type"), "shared on platform " + c.in.get("platform")));
        on("/send/weixin/invite", c -> {
            Map<String, Object> user = c.me(), inviter = c.one("users", "text");
            if (inviter == user || c.store.first("invites", c.by(Store.id(user))) != null) {
                throw new Fail(FAILED, "invite code can't be used");
            }
            c.store.relate("invites", Store.id(user), "users", Store.id(inviter), true);
            return c.obj("isInvited", true, "invitedInfo", "invited by " + inviter.get("name"), "mochaBill", c.task("WEIXIN_INVITE", "invited by " + inviter.get("name")).get("mochaBill"));
        });
        // shares (ShareModel) of the records, shelves, pages and the app; a share done is kept and counted on its record
        on("/share/product", c -> c.share("product", "productId"));
        on("/share/danpin", c -> c.share("danpin", "danpinId"));
        on("/share/gobuy/item", c -> c.share("gobuyitem", "buyItemId"));
        on("/share/gobuy/topic", c -> c.share("gobuytopic", "discountTopicId"));
        on("/share/post", c -> c.share("post", "postId"));
        on("/share/video", c -> c.share("video", "videoId"));
        on("/share/video/album", c -> c.share("videoalbum", "videoAlbumId"));
        on("/share/video/subject", c -> c.share("videosubject", "value"));
        on("/share/prize", c -> c.share("prize", "prizeId"));
        on("/share/selfie", c -> c.share("selfie", "selfieId"));
        on("/share/selfie/rank", c -> c.share("selfierank", "selfieListId"));
        on("/share/selfie/topic", c -> c.share("selfietopic", "selfieListId"));
        on("/share/collect/shelf", c -> c.shelf("collectshelf", "wish list", c.store.select("products", r -> c.store.has("wants", c.uid(), "products", Store.id(r)))));
        on("/share/cat/shelf", c -> c.shelf("catshelf", "used products", c.store.select("products", r -> c.store.has("uses", c.uid(), "products", Store.id(r)))));
        on("/share/star/shelf", c -> c.shelf("star5shelf", "five-star products", c.store.select("products",
                r -> c.store.first("reviews", c.by(c.uid()).and(v -> Store.num(v.get("pid")) == Store.id(r) && Store.num(v.get("star")) == 5)) != null)));
        on("/share/link", c -> c.obj("title", c.in.get("linkParam"), "content", c.in.get("linkParam"), "picURL", c.in.get("linkType"), "detailURL", c.str("linkKey")));
        on("/share/app", c -> c.shown("app", c.obj("id", c.viewer(), "title", "Mocha", "description", c.all("users").size() + " users share their beauty finds",
                "picURL", "http://api.app.example/pic/app_icon.png")));
        on("/share/callback", c -> {
            Object table = Call.SHARED.get(c.str("name"));
            Map<String, Object> record = table == null ? null : c.store.find((String) table, Store.num(c.in.get("data")));
            if (record != null) {
                record.put("shareCount", Store.num(record.get("shareCount")) + 1);
            }
            return c.store.put("shares", c.obj("uid", c.viewer(), "name", c.in.get("name"), "data", c.in.get("data"), "platform", Store.num(c.in.get("platform"))));
        });
        on("/share/content", c -> c.store.put("shares", c.obj("uid", c.viewer(), "name", "selfie", "data", String.valueOf(c.num("shareId")),
                "platform", c.in.get("platform"), "content", c.in.get("content"))));
        // the app's event and page logs, kept as they come
        on("/mochalog/uploadLogs", c -> {
            c.list("events").forEach(e -> c.store.put("events", c.obj("uid", c.viewer(), "event", e)));
            return c.list("events").size();
        });
        on("/mochalog/write", c -> {
            c.list("logs").forEach(e -> c.store.put("logs", c.obj("uid", c.viewer(), "log", e)));
            return c.list("logs").size();
        });

        // selfies, skin problems and subscriptions
        // selfie topics (selfietopics, status 1 open): their selfies, scored 0-100 by users (selfiescores), ranked, searched and blocked
        on("/selfie/topic/info", c -> {
            Map<String, Object> topic = c.selfieTopic("targetId");
            Map<String, Object> mine = c.selfieOf(c.viewer(), Store.id(topic));
            List<Map<String, Object>> topics = new ArrayList<>();
            for (Map<String, Object> r : c.all("selfietopics")) {
                topics.add(c.obj("id", r.get("id"), "title", r.get("title"), "status", r.get("status"), "currentTopic", r == topic));
            }
            return c.obj("scoreTimes", topic.get("scoreTimes"), "reviewDesc", topic.get("reviewDesc"), "targetTopic", topic, "topicList", topics,
                    "userSelfie", mine == null ? null : c.selfie(mine, null), "selfieList", c.selfies(c.selfieRanking(Store.id(topic), 0), "startIndex", null));
        });
        on("/selfie/rank", c -> {
            int topic = Store.id(c.selfieTopic("targetId"));
            List<Map<String, Object>> ranking = c.selfieRanking(topic, c.num("value"));
            Map<String, Object> mine = c.selfieOf(c.viewer(), topic);
            return c.obj("rankList", c.selfies(ranking, "rankID", ranking), "userRank", mine == null ? null : c.selfie(mine, ranking));
        });
        on("/selfie/info", c -> c.selfie(c.one("selfies", "selfieId"), null));
        on("/search/selfie", c -> {
            String key = c.str("kw").toLowerCase();
            List<Map<String, Object>> rows = c.selfieRanking(c.index("topicId"), 0);
            rows.removeIf(r -> !String.valueOf(c.store.author(r).get("name")).toLowerCase().contains(key));
            return c.selfies(rows, "start", null);
        });
        // the selfies whose authors scored the user's own selfie, with the score each gave (scoreMe) and when
        on("/score/selfie", c -> {
            Map<String, Object> selfie = c.own("selfies", "selfieId");
            List<Map<String, Object>> scores = c.store.select("selfiescores", r -> Store.num(r.get("selfieID")) == Store.id(selfie));
            List<Map<String, Object>> rows = c.selfieRanking(Store.num(selfie.get("topicID")), 0);
            rows.removeIf(r -> scores.stream().noneMatch(s -> Store.num(s.get("uid")) == Store.id(c.store.author(r))));
            List<Map<String, Object>> out = c.selfies(rows, "selfieId2", null);
            for (Map<String, Object> r : out) {
                Map<String, Object> score = scores.stream().filter(s -> Store.num(s.get("uid")) == Store.id(c.store.author(r))).findFirst().get();
                r.putAll(c.obj("scoreMe", String.valueOf(score.get("score")), "createTime", score.get("createTime")));
            }
            return out;
        });
        on("/score/selfie/entry", c -> {
            int uid = c.uid(), score = c.num("score");
            Map<String, Object> selfie = c.one("selfies", "sid");
            if (score < 0 || score > 100 || Store.id(c.store.author(selfie)) == uid || Store.num(c.store.find("selfietopics", Store.num(selfie.get("topicID"))).get("status")) != 1
                    || c.store.first("selfiescores", r -> Store.num(r.get("uid")) == uid && Store.num(r.get("selfieID")) == Store.id(selfie)) != null) {
                throw new Fail(FAILED, "this selfie can't be scored");
            }
            c.store.put("selfiescores", c.obj("uid", uid, "selfieID", Store.id(selfie), "topicID", selfie.get("topicID"), "score", score));
            return c.selfie(selfie, null);
        });
        on("/block/selfie", c -> c.store.relate("blocks", c.uid(), "selfies", Store.id(c.one("selfies", "selfieId")), true));
        on("/selfie/seed", c -> c.store.relate("seeds", c.uid(), "users", Store.id(c.store.author(c.one("selfies", "selfieId"))), true));
        on("/selfie/rule", c -> {
            Map<String, Object> topic = c.selfieTopic("targetId");
            return c.obj("id", Store.id(topic), "rulePicURL", topic.get("rulePicURL"), "status", topic.get("status"));
        });
        on("/publish/selfie", c -> {
            Map<String, Object> user = c.me(), topic = c.selfieTopic("targetId");
            if (Store.num(topic.get("status")) != 1 || c.selfieOf(Store.id(user), Store.id(topic)) != null) {
                throw new Fail(FAILED, "one selfie per open topic");
            }
            return c.obj("selfieID", Store.id(c.store.put("selfies", c.obj("topicID", Store.id(topic), "authUser", Store.ref(user),
                    "picURL", c.str("selfieUrl"), "postID", topic.get("postID")))));
        });
        on("/update/selfie", c -> c.store.update(c.own("selfies", "selfieId"), c.obj("picURL", c.str("selfieUrl")), "picURL"));
        // past topics (SelfieReviewModel, sourceType 5 opens a selfie topic), paged by the offset in id
        on("/selfie/topic/review", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : c.page("selfietopics", "id", t -> Store.num(t.get("status")) != 1, null)) {
                out.add(c.obj("id", r.get("id"), "title", r.get("title"), "picURL", r.get("picURL"), "createTime", r.get("createTime"),
                        "sourceType", 5, "sourceData", String.valueOf(r.get("id"))));
            }
            return out;
        });
        // the skin test (SkinTestResult items by key) kept per user (skinprofiles) with the skin problems its keys show;
        // the first test of a signed-in user earns coins
        on("/user/skintest/do", c -> {
            int uid = c.viewer();
            Set<Object> keys = new LinkedHashSet<>();
            for (Object v : c.in.values()) {
                for (Object item : v instanceof List ? (List<?>) v : Collections.singletonList(v)) {
                    keys.add(item instanceof Map ? ((Map<?, ?>) item).get("key") : null);
                }
            }
            List<Object> problems = new ArrayList<>();
            c.store.select("skinproblems", r -> ((List<?>) r.get("keys")).stream().anyMatch(keys::contains)).forEach(r -> problems.add(r.get("id")));
            boolean first = !c.store.table("skinprofiles").removeIf(r -> Store.num(r.get("uid")) == uid) && uid != 0;
            Map<String, Object> profile = new LinkedHashMap<>(c.in);
            profile.remove("tToken");
            profile.putAll(c.obj("uid", uid, "problemIDs", problems));
            c.store.put("skinprofiles", profile);
            @SuppressWarnings("unchecked")
            Map<String, Object> out = (Map<String, Object>) TABLE.get("/skin/problems").run(c);
            if (first) {
                out.put("mochaBill", c.bill(c.me(), 10, "first skin test", null));
            }
            return out;
        });
        on("/skin/problems", c -> {
            int uid = c.viewer();
            Map<String, Object> profile = c.store.first("skinprofiles", r -> Store.num(r.get("uid")) == uid);
            if (profile == null) {
                throw new Fail(FAILED, "take the skin test first");
            }
            List<Map<String, Object>> basic = new ArrayList<>(), problems = new ArrayList<>();
            for (String field : new String[]{"oilPart", "sensitivity", "identity"}) {
                Map<?, ?> item = profile.get(field) instanceof Map ? (Map<?, ?>) profile.get(field) : Collections.emptyMap();
                basic.add(c.obj("id", Store.num(item.get("id")), "name", item.get("issue") != null ? item.get("issue") : item.get("value")));
            }
            for (Object id : (List<?>) profile.get("problemIDs")) {
                Map<String, Object> problem = c.store.find("skinproblems", Store.num(id));
                problems.add(c.obj("id", Store.id(problem), "name", problem.get("name")));
            }
            Map<String, Object> first = problems.isEmpty() ? null : c.store.find("skinproblems", Store.id(problems.get(0)));
            Map<String, Object> counselor = first == null ? null : c.store.find("users", Store.num(first.get("supporterID")));
            Object oil = profile.get("oilPart") instanceof Map ? ((Map<?, ?>) profile.get("oilPart")).get("key") : null;
            return c.obj("uid", uid, "basicSkin", basic, "skinProblems", problems, "counselor", counselor == null ? null : c.obj("photoURL", counselor.get("headUrl"), "content", first.get("reason")),
                    "advisorCount", c.store.select("skinprofiles", r -> r != profile && r.get("oilPart") instanceof Map && oil != null && oil.equals(((Map<?, ?>) r.get("oilPart")).get("key"))).size());
        });
        // a skin problem (SkinProblemSolvedModel): its counselor's advice, the products for it and how many tested users have it
        on("/check/skin/problem", c -> {
            Map<String, Object> problem = c.one("skinproblems", "problemId");
            Map<String, Object> supporter = c.store.find("users", Store.num(problem.get("supporterID")));
            int viewer = c.viewer();
            List<Map<String, Object>> products = new ArrayList<>();
            for (Object o : (List<?>) problem.get("products")) {
                Map<String, Object> product = c.store.find("products", Store.num(((Map<?, ?>) o).get("pid")));
                Map<String, Object> figures = c.store.product(product);
                int id = Store.id(product), reviews = Store.num(figures.get("commentNum"));
                products.add(c.obj("pid", id, "name", product.get("name"), "picUrl", product.get("picURL"), "price", ((Map<?, ?>) o).get("price"),
                        "reason", ((Map<?, ?>) o).get("reason"), "favorable", String.valueOf(reviews == 0 ? 0 : 100 * Store.num(figures.get("favorableCommentCount")) / reviews),
                        "usedCount", Store.num(product.get("usedCount")), "isUsed", c.store.has("uses", viewer, "products", id), "isWanted", c.store.has("wants", viewer, "products", id)));
            }
            return c.obj("count", c.store.select("skinprofiles", r -> ((List<?>) r.get("problemIDs")).contains(problem.get("id"))).size(), "reason", problem.get("reason"),
                    "products", products, "supporterID", Store.id(supporter), "supporterName", supporter == null ? null : supporter.get("name"),
                    "supporterPhotoURL", supporter == null ? null : supporter.get("headUrl"), "supporterTitle", problem.get("supporterTitle"));
        });
        // subscriptions: subscribing to a publisher is following the user (action / isSubscribed 1 on, 2 off); their posts and videos are the items
        on("/change/subscription", c -> c.follow(c.num("publisherUserId"), c.num("action") == 1));
        on("/subscribe", c -> c.follow(c.num("publisherUserId"), c.num("isSubscribed") == 1));
        on("/subscription/list", c -> {
            int viewer = c.viewer(), type = c.num("type");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : c.page("users", "fromCount", u -> Store.id(u) != viewer && (type != 1 || !c.store.has("follows", viewer, "users", Store.id(u))), c.most("fansCount"))) {
                out.add(c.publisher(r));
            }
            return out;
        });
        on("/subscription/main", c -> {
            int uid = c.uid();
            List<Map<String, Object>> subscribed = new ArrayList<>(), recommended = new ArrayList<>();
            for (Map<String, Object> r : c.page("users", "offset", u -> c.store.has("follows", uid, "users", Store.id(u)), null)) {
                subscribed.add(c.publisher(r));
            }
            List<Map<String, Object>> others = c.store.select("users", u -> Store.id(u) != uid && !c.store.has("follows", uid, "users", Store.id(u)));
            others.sort(c.most("fansCount"));
            for (Map<String, Object> r : c.index("offset") == 0 ? others.subList(0, Math.min(4, others.size())) : Collections.<Map<String, Object>>emptyList()) {
                recommended.add(c.publisher(r));
            }
            return c.obj("recommended", recommended, "subscribed", subscribed);
        });
        // a publisher's page (SubscribeDetailsModel, items dataType 1 post, 2 video), which marks their items seen by the subscriber
        on("/subscription/homepage", c -> {
            Map<String, Object> publisher = c.publisher(c.one("users", "publisherId"));
            int viewer = c.viewer(), id = c.num("publisherId"), from = c.index("position");
            c.store.select("follows", r -> Store.num(r.get("uid")) == viewer && "users".equals(r.get("kind")) && Store.num(r.get("target")) == id)
                    .forEach(r -> r.put("seen", Store.time(0)));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> all = (List<Map<String, Object>>) publisher.get("$items");
            if (from > 0 && from >= all.size()) {
                throw new Fail(NO_MORE, "no more data");
            }
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> r : all.subList(from, Math.min(from + PAGE, all.size()))) {
                boolean video = "videos".equals(c.store.tableOf(r));
                items.add(c.obj("id", r.get("id"), "dataType", video ? 2 : 1, "sourceType", video ? 2 : 3, "title", r.get("title"), "des", r.get("description"),
                        "picURL", r.get("picURL"), "viewCount", Store.num(r.get("viewCount")), "visitCount", Store.num(r.get("viewCount")), "replyCount", Store.num(r.get("replyCount")),
                        "duration", Store.num(r.get("duration")), "postClass", Store.num(r.get("postClass")), "dataCreateTime", r.get("createTime"),
                        "changeUserID", id, "changeUsername", publisher.get("username"), "changeTime", r.get("createTime")));
            }
            return c.obj("publisher", publisher, "items", items);
        });

        // the legacy messages, chats, push settings, profile and jiaren
        // the vote activity (jiaren categories of products, actvType 1 running, 2 ended) on the older screens; votes are products' votes
        on("/jiaren/info", c -> c.jiarenInfo(false, "categoryId"));
        on("/jiaren/terminated/info", c -> c.jiarenInfo(true, "categoryId"));
        on("/activity/jiaren/start", c -> c.jiarenInfo(false, "categoryID"));
        on("/activity/jiaren/end", c -> c.jiarenInfo(true, "categoryID"));
        on("/jiaren/products", c -> c.jiarenProducts(c.one("jiaren", "categoryId"), false, "offset"));
        on("/jiaren/terminated/products", c -> c.jiarenProducts(c.one("jiaren", "categoryId"), true, "offset"));
        on("/activity/jiaren/start/product", c -> c.jiarenProducts(c.one("jiaren", "categoryID"), false, "beginIndex"));
        on("/activity/jiaren/end/product", c -> c.jiarenProducts(c.one("jiaren", "categoryID"), true, "beginIndex"));
        on("/vote/jiaren", c -> {
            Map<String, Object> product = c.one("products", "productId");
            return c.obj("isVoted", c.toggle("votes", product, c.bool("voted"), "voteCount"), "voteCount", product.get("voteCount"));
        });
        // legacy messages (MessageModel): the notices (type 4), or the comments, likes and new fans (tongzhi)
        on("/message/list", c -> {
            boolean notices = !Boolean.TRUE.equals(c.in.get("$tongzhi"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : c.page("messages", "beginIndex", c.to(0).and(r -> notices == (Store.num(r.get("messageType")) == 4)), null)) {
                out.add(c.message(r, notices ? 0 : Store.num(r.get("messageType"))));
            }
            return out;
        });
        on("/message/list/tongzhi", c -> {
            c.in.put("$tongzhi", true);
            return TABLE.get("/message/list").run(c);
        });
        // an invite code is the inviter's user id, used once per user for 5 coins; an exchange code (exchangecodes) once per user for its coins
        on("/message/user/invited", c -> {
            Map<String, Object> user = c.me(), inviter = c.one("users", "inviteCode");
            if (inviter == user || c.store.first("invites", r -> Store.num(r.get("uid")) == Store.id(user)) != null) {
                return c.obj("isInvited", false, "invitedInfo", inviter == user ? "That is your own code" : "You have been invited already");
            }
            c.store.relate("invites", Store.id(user), "users", Store.id(inviter), true);
            return c.obj("isInvited", true, "invitedInfo", "Invited by " + inviter.get("name"), "mochaBill", c.bill(user, 5, "invited by " + inviter.get("name"), null));
        });
        on("/send/verify/code", c -> {
            Map<String, Object> user = c.me(), code = c.store.first("exchangecodes", r -> r.get("code").equals(c.str("phone")));
            if (code == null || !c.store.relate("redeems", Store.id(user), "exchangecodes", Store.id(code), true)) {
                throw new Fail(FAILED, "no such code, or used already");
            }
            return c.obj("content", "", "mochaBill", c.bill(user, Store.num(code.get("mochaValue")), "exchange code " + code.get("code"), null));
        });
        // sign-in by phone, sign-out, the profile, its contact (the user's default address, links) and push settings
        on("/request/phone/code", c -> c.obj("seconds", c.store.sendCode(c.str("phone"))));
        on("/add/phone", c -> {
            Map<String, Object> user = c.store.login(c.str("mobile"), c.str("code"));
            user.put("accountId", String.valueOf(Store.id(user)));
            return user;
        });
        on("/logout", c -> c.store.logout(c.me()));
        on("/update/user", c -> TABLE.get("/user/update").run(c));
        on("/user/link", c -> c.store.first("links", c.by(c.uid()).and(r -> Store.num(r.get("isDefault")) == 1)));
        on("/user/link/get", c -> TABLE.get("/user/link").run(c));
        on("/add/user/link", c -> {
            int uid = c.uid();
            Map<String, Object> link = c.store.first("links", c.by(uid).and(r -> Store.num(r.get("isDefault")) == 1));
            if (link == null) {
                return c.store.addLink(uid, c);
            }
            c.store.update(link, c.obj("name", c.str("name"), "phoneNo", c.str("phoneNo"), "address", c.str("address"), "zipCode", c.in.get("zipCode")),
                    "name", "phoneNo", "address", "zipCode");
            return link;
        });
        on("/push/settings", c -> TABLE.get("/message/getpush").run(c));
        on("/set/push", c -> c.store.update(c.me(), c.obj("isPush", c.bool("open")), "isPush"));
        on("/user/info/sync", c -> {
            List<String> ids = Arrays.asList(c.str("userIDs").split(","));
            return c.store.select("users", r -> ids.contains(String.valueOf(Store.id(r))));
        });
        on("/search/user", c -> c.page("users", "skip", c.matching("key", "name", "signature"), null));
        on("/user/search", c -> c.page("users", "beginIndex", c.matching("searchKey", "name", "signature"), null));
        on("/user/location", c -> c.store.put("locations", c.obj("uid", c.viewer(), "latitude", c.get("latitude"), "longitude", c.get("longitude"),
                "address", c.in.get("address"))));
        on("/baichuan/login", c -> c.store.put("logins", c.obj("uid", c.viewer(), "taobaoUserId", c.str("userId"), "nick", c.in.get("nick"), "date", Store.today())));
        // private chats: a conversation (conversations) between the user and another, with its IM id once a member syncs it; a reported one
        // (convreports, by its conversation's IM id) opens to a manager, who can give or take coins from the reported user
        on("/private/conversation", c -> {
            int uid = c.uid(), other = c.list("members").stream().mapToInt(Store::num).filter(m -> m != uid).findFirst().orElse(0);
            Map<String, Object> conv = c.store.first("conversations", r -> r.get("convId") != null && (Store.num(r.get("uid")) == uid && Store.num(r.get("target")) == other
                    || Store.num(r.get("uid")) == other && Store.num(r.get("target")) == uid));
            return conv == null ? null : c.obj("conv_id", conv.get("convId"), "conv_pk_id", Store.id(conv));
        });
        on("/sync/conversation/members", c -> {
            int uid = c.uid(), other = c.list("ids").stream().mapToInt(Store::num).filter(m -> m != uid).findFirst().orElse(0);
            String convId = c.str("convId");
            Map<String, Object> conv = c.store.first("conversations", r -> Store.num(r.get("uid")) == uid && Store.num(r.get("target")) == other
                    || Store.num(r.get("uid")) == other && Store.num(r.get("target")) == uid);
            conv = conv != null ? conv : c.store.put("conversations", c.obj("uid", uid, "kind", "users", "target", Store.id(c.store.find("users", other))));
            if (Store.num(conv.get("target")) == 0) {
                c.store.table("conversations").remove(conv);
                throw new Fail(FAILED, "no such user " + other);
            }
            conv.put("convId", convId);
            return c.obj("conv_id", convId, "conv_pk_id", Store.id(conv));
        });
        on("/report/content", c -> {
            int uid = c.uid();
            String convId = c.str("contentId");
            Map<String, Object> conv = c.store.first("conversations", r -> convId.equals(r.get("convId")));
            if (conv == null) {
                throw new Fail(FAILED, "no such conversation " + convId);
            }
            return c.store.put("convreports", c.obj("convID", Store.id(conv), "uid", uid, "type", c.num("type"), "contentType", c.num("contentType"), "content", c.in.get("content")));
        });
        on("/report/conversation/info", c -> {
            c.uid();
            Map<String, Object> conv = c.one("conversations", "dataId"), report = c.one("convreports", "dataIdParam");
            if (Store.num(report.get("convID")) != Store.id(conv)) {
                throw new Fail(FAILED, "no such report " + c.in.get("dataIdParam"));
            }
            int reporter = Store.num(report.get("uid"));
            return c.obj("conv_id", conv.get("convId"), "client_id", String.valueOf(reporter), "client_accountId", String.valueOf(reporter),
                    "be_report_uid", Store.num(conv.get(Store.num(conv.get("uid")) == reporter ? "target" : "uid")), "report_time", report.get("createTime"));
        });
        on("/encourage/conversation", c -> {
            c.in.put("dataId", c.get("convPkId"));
            c.in.put("dataIdParam", c.get("historyId"));
            Map<?, ?> info = (Map<?, ?>) TABLE.get("/report/conversation/info").run(c);
            return c.bill(c.store.find("users", Store.num(info.get("be_report_uid"))), c.num("money"), c.str("text"), null);
        });
        // a LeanCloud IM signature: the MD5 of the operation's fields, a time and a nonce
        on("/sign/lean/cloud/conversation", c -> {
            c.uid();
            List<String> peers = new ArrayList<>();
            ((List<?>) c.in.getOrDefault("list", Collections.emptyList())).forEach(p -> peers.add(String.valueOf(p)));
            Collections.sort(peers);
            long time = Instant.now().getEpochSecond();
            String nonce = Long.toHexString(c.store.random.nextLong());
            return c.obj("signature", md5(c.in.get("clientId") + ":" + c.in.get("conversationId") + ":" + String.join(",", peers) + ":" + time + ":" + nonce
                    + ":" + c.in.get("action")), "timestamp", time, "nonce", nonce);
        });
    }

    // ---------------------------------------------------------------- request

    /** One request: its payload fields and the store, with the operations the table composes. */
    static final class Call {
        final Store store;
        final Map<String, Object> in;

        Call(Store store, Map<String, Object> in) {
            this.store = store;
            this.in = in;
        }

        Object get(String key) {
            Object value = in.get(key);
            if (value == null) {
                throw new Fail(FAILED, "missing field " + key);
            }
            return value;
        }

        int num(String key) {
            Object value = get(key);
            try {
                return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
            } catch (NumberFormatException e) {
                throw new Fail(FAILED, "bad field " + key);
            }
        }

        String str(String key) {
            String value = get(key).toString().trim();
            if (value.isEmpty()) {
                throw new Fail(FAILED, "empty field " + key);
            }
            return value;
        }

        boolean bool(String key) {
            Object value = get(key);
            return Boolean.TRUE.equals(value) || "true".equals(value.toString()) || "1".equals(value.toString());
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> record(String key) {
            if (!(get(key) instanceof Map)) {
                throw new Fail(FAILED, "bad field " + key);
            }
            return (Map<String, Object>) get(key);
        }

        @SuppressWarnings("unchecked")
        List<Object> list(String key) {
            Object value = get(key);
            if (!(value instanceof List) || ((List<Object>) value).isEmpty()) {
                throw new Fail(FAILED, "empty field " + key);
            }
            return (List<Object>) value;
        }

        int index(String key) {
            return in.get(key) == null ? 0 : Math.max(0, num(key));
        }

        /** The wanted items (commodityID, commodityPropValueID at its default price, resultCount) of the older screens' bought items (dataInfo, dataNum). */
        List<Object> wants(List<Object> bought) {
            List<Object> items = new ArrayList<>();
            for (Object o : bought) {
                Map<String, Object> commodity = store.find("commodities", Store.num(((Map<?, ?>) o).get("dataInfo")));
                if (commodity == null) {
                    throw new Fail(FAILED, "no such commodity " + ((Map<?, ?>) o).get("dataInfo"));
                }
                items.add(obj("commodityID", Store.id(commodity), "commodityPropValueID", Store.num(((Map<?, ?>) commodity.get("defaultPrice")).get("id")),
                        "resultCount", Store.num(((Map<?, ?>) o).get("dataNum"))));
            }
            return items;
        }

        /** The signed-in user: the session of the payload's tToken, which must be cur_uid's. */
        Map<String, Object> me() {
            Map<String, Object> session = store.first("sessions", r -> r.get("token").equals(in.get("tToken")));
            if (session == null || Store.num(session.get("uid")) != Store.num(in.get("cur_uid"))) {
                throw new Fail(NOT_LOGGED_IN, "not logged in");
            }
            return store.find("users", Store.num(session.get("uid")));
        }

        int uid() {
            return Store.id(me());
        }

        /** The viewer for per-user flags: the signed-in user, or 0. */
        int viewer() {
            try {
                return uid();
            } catch (Fail e) {
                return 0;
            }
        }

        Map<String, Object> obj(Object... keyValues) {
            return map(keyValues);
        }

        /** A record of a collection by the id in the given field; code 1 when there is none. */
        Map<String, Object> one(String table, String idField) {
            Map<String, Object> record = store.find(table, num(idField));
            if (record == null) {
                throw new Fail(FAILED, "no such " + table + " " + in.get(idField));
            }
            return record;
        }

        /** A record of the signed-in user's own. */
        Map<String, Object> own(String table, String idField) {
            Map<String, Object> record = one(table, idField);
            if (!by(uid()).test(record)) {
                throw new Fail(FAILED, "no such " + table + " " + in.get(idField));
            }
            return record;
        }

        List<Map<String, Object>> all(String table) {
            return store.table(table);
        }

        List<Map<String, Object>> mine(String table) {
            int uid = uid();
            return store.select(table, by(uid));
        }

        Predicate<Map<String, Object>> by(int uid) {
            return r -> Store.num(r.get("uid")) == uid || Store.id(store.author(r)) == uid;
        }

        Predicate<Map<String, Object>> to(int type) {
            int uid = uid();
            return r -> Store.num(r.get("uid")) == uid && (type == 0 || Store.num(r.get("messageType")) == type);
        }

        Predicate<Map<String, Object>> inTag(int tag) {
            Map<String, Object> tab = store.find("tags", tag);
            return r -> tag == 0 || tab != null && Boolean.TRUE.equals(tab.get("isIndex")) || Store.num(r.get("tagID")) == tag;
        }

        Comparator<Map<String, Object>> most(String field) {
            return Comparator.comparingInt((Map<String, Object> r) -> Store.num(r.get(field))).reversed();
        }

        /** A page of a collection from the index in the given field: code 2 past the end. */
        List<Map<String, Object>> page(String table, String indexField, Predicate<Map<String, Object>> filter,
                                       Comparator<Map<String, Object>> order) {
            List<Map<String, Object>> rows = store.select(table, filter);
            if (order != null) {
                rows.sort(order);
            }
            int from = index(indexField);
            int count = in.get("count") == null ? PAGE : Math.max(1, num("count"));
            if (from > 0 && from >= rows.size()) {
                throw new Fail(NO_MORE, "no more data");
            }
            return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + count, rows.size())));
        }

        /** Feed entries (FeedModel) holding each record under the key of its dataType. */
        List<Map<String, Object>> wrap(int dataType, String key, List<Map<String, Object>> records) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : records) {
                out.add(obj("id", r.get("id"), "dataType", dataType, key, r));
            }
            return out;
        }

        /** Theme rows (TopicFeedModel) with their posts as feed entries (communityList): a post is its theme's by themeID. */
        List<Map<String, Object>> themed(List<Map<String, Object>> themes) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : themes) {
                Map<String, Object> theme = new LinkedHashMap<>(r);
                theme.put("communityList", wrap(1, "dataPost", store.select("posts", p -> Store.num(p.get("themeID")) == Store.id(r))));
                out.add(theme);
            }
            return out;
        }

        /** Activity entries (ActiveModel) of followed users' posts. */
        List<Map<String, Object>> active(List<Map<String, Object>> posts) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : posts) {
                out.add(obj("id", r.get("id"), "dataType", 1, "createTime", r.get("createTime"),
                        "activeUser", store.author(r), "dataPost", r));
            }
            return out;
        }

        /** Tags (GroupListModel) with their groups, in the order the groups come. */
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> tagged(List<Map<String, Object>> groups) {
            Map<Object, Map<String, Object>> tags = new LinkedHashMap<>();
            for (Map<String, Object> r : groups) {
                Map<String, Object> tag = tags.computeIfAbsent(r.get("groupTagID"), k -> obj("groupTagID", k, "groupTagName", r.get("groupTagName"), "groupList", new ArrayList<>()));
                ((List<Object>) tag.get("groupList")).add(r);
            }
            return new ArrayList<>(tags.values());
        }

        /** The answers to a question. */
        Predicate<Map<String, Object>> answering(Map<String, Object> question) {
            return r -> Store.num(r.get("questionID")) == Store.id(question);
        }

        /** A source's detail, seen once more, with its replies and its most liked replies. */
        Map<String, Object> detail(String table, String idField, String into, String floorsKey, String hotKey) {
            Map<String, Object> record = one(table, idField);
            record.put("viewCount", Store.num(record.get("viewCount")) + 1);
            Map<String, Object> out = into == null ? new LinkedHashMap<>(record) : obj(into, record);
            out.put(floorsKey, floors(record, 0));
            out.put(hotKey, hot(record));
            return out;
        }

        Map<String, Object> source() {
            String table = SOURCES.get(num("sourceType"));
            Object id = in.containsKey("sourceId") ? in.get("sourceId") : in.get("sourceID");
            Map<String, Object> record = table == null ? null : store.find(table, Store.num(id));
            if (record == null) {
                throw new Fail(FAILED, "no such source " + id);
            }
            return record;
        }

        List<Map<String, Object>> floors(Map<String, Object> source, int after) {
            List<Map<String, Object>> floors = store.select("floors", onSource(source));
            floors.removeIf(r -> Store.num(r.get("floorIndex")) <= after);
            floors.sort(Comparator.comparingInt(r -> Store.num(r.get("floorIndex"))));
            return floors.subList(0, Math.min(PAGE, floors.size()));
        }

        List<Map<String, Object>> hot(Map<String, Object> source) {
            List<Map<String, Object>> floors = store.select("floors", onSource(source).and(r -> Store.num(r.get("likeCount")) > 0));
            floors.sort(most("likeCount"));
            return floors.subList(0, Math.min(3, floors.size()));
        }

        Predicate<Map<String, Object>> onSource(Map<String, Object> source) {
            String table = store.tableOf(source);
            return r -> table.equals(SOURCES.get(Store.num(r.get("sourceType")))) && Store.num(r.get("sourceID")) == Store.id(source);
        }

        Map<String, Object> floor() {
            Map<String, Object> source = source();
            int index = num("floorIndex");
            Map<String, Object> floor = store.first("floors", onSource(source).and(r -> Store.num(r.get("floorIndex")) == index));
            if (floor == null) {
                throw new Fail(FAILED, "no such floor " + index);
            }
            return floor;
        }

        /** A new floor on a source; the source's author gets a comment message. */
        Map<String, Object> reply() {
            Map<String, Object> user = me();
            Map<String, Object> source = source();
            String content = str("content");
            Map<String, Object> floor = store.put("floors", obj("sourceType", num("sourceType"), "sourceID", String.valueOf(Store.id(source)),
                    "floorIndex", store.select("floors", onSource(source)).size() + 1, "user", Store.ref(user),
                    "content", content, "dataList", in.get("dataList"), "likeCount", 0, "isIToped", false));
            source.put("replyCount", Store.num(source.get("replyCount")) + 1);
            store.notify(store.author(source), user, 1, content, source);
            return floor;
        }

        /** A reply within a floor (SubFloorModel), to the floor's author or to the user it names. */
        @SuppressWarnings("unchecked")
        Map<String, Object> replyReply() {
            Map<String, Object> user = me();
            Map<String, Object> floor = floor();
            Map<String, Object> to = store.find("users", in.get("replyUserID") == null ? 0 : num("replyUserID"));
            to = to != null ? to : store.author(floor);
            List<Object> replies = (List<Object>) floor.computeIfAbsent("replyList", k -> new ArrayList<>());
            Map<String, Object> reply = obj("id", replies.size() + 1, "content", str("content"), "authorUserID", Store.id(user),
                    "authorUserName", user.get("name"), "replyUserID", Store.id(to), "replyUserName", to == null ? null : to.get("name"));
            replies.add(reply);
            store.notify(to, user, 1, (String) reply.get("content"));
            return reply;
        }

        /** Sets the viewer's relation to a record, keeping its count; the new state. */
        boolean toggle(String relation, Map<String, Object> record, boolean on, String countField) {
            Map<String, Object> user = me();
            if (store.relate(relation, Store.id(user), store.tableOf(record), Store.id(record), on)) {
                record.put(countField, Math.max(0, Store.num(record.get(countField)) + (on ? 1 : -1)));
                if (on && relation.equals("likes")) {
                    store.notify(store.author(record), user, 2, String.valueOf(record.get("title")), record);
                }
            }
            return on;
        }

        Map<String, Object> follow(int target, boolean on) {
            Map<String, Object> user = me();
            Map<String, Object> other = store.find("users", target);
            if (other == null || other == user) {
                throw new Fail(FAILED, "no such user " + target);
            }
            if (store.relate("follows", Store.id(user), "users", target, on)) {
                other.put("fansCount", Math.max(0, Store.num(other.get("fansCount")) + (on ? 1 : -1)));
                user.put("followCount", Math.max(0, Store.num(user.get("followCount")) + (on ? 1 : -1)));
                if (on) {
                    store.notify(other, user, 3, "");
                }
            }
            return obj("status", true, "info", "", "followType", store.followType(Store.id(user), target));
        }

        Map<String, Object> publish() {
            Map<String, Object> user = me();
            String title = str("title");
            List<?> data = (List<?>) in.get("dataList");
            StringBuilder text = new StringBuilder();
            for (Object item : data == null ? Collections.emptyList() : data) {
                Object content = item instanceof Map ? ((Map<?, ?>) item).get("content") : null;
                text.append(content == null ? "" : content);
            }
            return store.put("posts", obj("postClass", 0, "title", title, "description", text.toString(), "content", text.toString(),
                    "dataList", data, "userInfo", Store.ref(user), "likeCount", 0, "collectCount", 0, "replyCount", 0,
                    "viewCount", 0, "isLiked", false, "isCollected", false, "groupID", in.get("groupID"), "themeID", in.get("themeID"),
                    "groupTagID", in.get("groupTagID"), "picURL", in.get("infoPicURL")));
        }

        Map<String, Object> profile(int uid) {
            Map<String, Object> user = store.find("users", uid);
            if (user == null) {
                throw new Fail(FAILED, "no such user " + uid);
            }
            return obj("uid", uid, "name", user.get("name"), "headUrl", user.get("headUrl"), "bgImgUrl", user.get("bgImgUrl"),
                    "signature", user.get("signature"), "phoneNo", uid == viewer() ? user.get("$phone") : null, "levelName", user.get("levelName"),
                    "fansCount", user.get("fansCount"), "followCount", user.get("followCount"), "mochaValue", user.get("mochaValue"),
                    "followType", store.followType(viewer(), uid), "isSigned", store.signedOn(uid, Store.today()) ? 1 : 0,
                    "publishPostCount", store.select("posts", by(uid)).size(),
                    "collectPostCount", store.select("collects", r -> Store.num(r.get("uid")) == uid && "posts".equals(r.get("kind"))).size(),
                    "likeVideoCount", store.select("likes", r -> Store.num(r.get("uid")) == uid && "videos".equals(r.get("kind"))).size(),
                    "collectVideoCount", store.select("collects", r -> Store.num(r.get("uid")) == uid && "videos".equals(r.get("kind"))).size());
        }

        /** Records with the request's key (any case) in one of the given fields. */
        Predicate<Map<String, Object>> matching(String keyField, String... fields) {
            String key = str(keyField).toLowerCase();
            return r -> Arrays.stream(fields).anyMatch(f -> r.get(f) != null && r.get(f).toString().toLowerCase().contains(key));
        }

        /** The applications for a free trial. */
        Predicate<Map<String, Object>> applying(Map<String, Object> tryout) {
            return r -> Store.num(r.get("tryID")) == Store.id(tryout);
        }

        /** A page of content search hits (SearchContentModel) of the searched collection. */
        List<Map<String, Object>> hits(int searchType) {
            String table = SEARCHES.get(searchType);
            if (table == null) {
                throw new Fail(FAILED, "bad field searchType");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : page(table, "beginIndex", matching("key", "title", "description"), null)) {
                out.add(obj("type", HIT_TYPES.get(searchType), "id", r.get("id"), "postClass", r.get("postClass"), "title", r.get("title"),
                        "picUrl", r.get("picURL"), "content", r.get("description"), "replycount", String.valueOf(Store.num(r.get("replyCount"))),
                        "likecount", Store.num(r.get("likeCount")), "userModel", store.author(r)));
            }
            return out;
        }

        /** A stored message as a MessageModel, with the app's messageType (0 routes by its data, a post's dataType 2). */
        Map<String, Object> message(Map<String, Object> r, int messageType) {
            Map<String, Object> from = store.find("users", Store.num(r.get("sendUserID")));
            return obj("id", r.get("id"), "messageType", messageType, "messageContent", r.get("messageContent"),
                    "sendUID", r.get("sendUserID"), "sendUName", r.get("userName"), "sendUHeadUrl", from == null ? null : from.get("headUrl"), "userInfo", from,
                    "postid", Store.num(r.get("postID")), "dataType", r.get("postID") == null ? 0 : 2, "dataID", r.get("postID") == null ? null : String.valueOf(r.get("postID")),
                    "isRead", Boolean.TRUE.equals(r.get("isRead")), "createTime", r.get("createTime"));
        }

        /** A page of the signed-in user's messages of a type (1 comment, 2 like, 3 new fan, 4 notice) as MessageModels of the given messageType. */
        List<Map<String, Object>> messages(String indexField, int type, int messageType) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : page("messages", indexField, to(type), null)) {
                out.add(message(r, messageType));
            }
            return out;
        }

        int unread(int type) {
            return store.select("messages", to(type).and(r -> !Boolean.TRUE.equals(r.get("isRead")))).size();
        }

        // (h1)
        /** A user who has lives (an anchor): their id. */
        int anchor() {
            if (mine("lives").isEmpty()) {
                throw new Fail(FAILED, "not an anchor");
            }
            return uid();
        }

        /** A new upload or sign token of the signed-in user's, kept by the store. */
        String token(String kind) {
            String token = Long.toHexString(store.random.nextLong()) + Long.toHexString(store.random.nextLong());
            store.put("tokens", obj("uid", uid(), "kind", kind, "token", token));
            return token;
        }

        /** A Qiniu upload token for a bucket: access key, a token() of the store's as its signature, and the URL-safe Base64 put policy. */
        String uploadToken(String bucket) {
            String policy = Json.write(obj("scope", bucket, "deadline", Instant.now().getEpochSecond() + 3600));
            return "stand-in:" + token(bucket) + ":" + java.util.Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        }

        /** The messages (livemsgs) of a live. */
        Predicate<Map<String, Object>> inLive(Map<String, Object> live) {
            return r -> Store.num(r.get("liveID")) == Store.id(live);
        }

        /** A live's totals (LiveEndModel): so far, or at its end. */
        Map<String, Object> endInfo(Map<String, Object> live) {
            return obj("intimacyValue", ranks(inLive(live), "liveUserId").stream().mapToInt(r -> Store.num(r.get("intimacyValue"))).sum(),
                    "viewCount", live.get("viewCount"), "replyCount", store.select("livemsgs", inLive(live)).size(), "redPacketCount", store.select("livemsgs", inLive(live))
                    .stream().mapToDouble(r -> ((Number) r.getOrDefault("money", 0)).doubleValue()).sum(), "duration", live.containsKey("$duration") ? live.get("$duration") : second(live));
        }

        /** The second of a live now (0 before it started). */
        int second(Map<String, Object> live) {
            Object start = live.get("$start");
            return start == null ? 0 : (int) (Instant.now().getEpochSecond() - ((Number) start).longValue());
        }

        /** A message (CustomModel) of the signed-in user's in a live, at its second now. */
        Map<String, Object> say(Map<String, Object> live, int action, String content, Map<String, Object> param) {
            Map<String, Object> user = me();
            param.put("content", content);
            param.putIfAbsent("paramValue", content);
            return store.put("livemsgs", obj("liveID", Store.id(live), "uid", Store.id(user), "liveUserId", Store.id(store.author(live)), "timePoint", second(live),
                    "userAction", action, "money", param.get("money"), "intimacyValue", Store.num(param.get("intimacyValue")), "userInfo", obj("userID", Store.id(user),
                    "userName", user.get("name"), "userHeadPic", user.get("headUrl"), "levelURL", user.get("levelPicURL"), "roleURL", user.get("roleImg")), "actionParam", param));
        }

        /** Intimacy ranks (IntimacyModel): the red packets' intimacy among the live messages that pass, summed by the user in the given field. */
        List<Map<String, Object>> ranks(Predicate<Map<String, Object>> filter, String byField) {
            Map<Integer, Integer> sums = new LinkedHashMap<>();
            for (Map<String, Object> r : store.select("livemsgs", r -> Store.num(r.get("userAction")) == 257 && (filter == null || filter.test(r)))) {
                sums.merge(Store.num(r.get(byField)), Store.num(r.get("intimacyValue")), Integer::sum);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            sums.forEach((uid, value) -> out.add(obj("userID", uid, "intimacyValue", value, "user", store.find("users", uid))));
            out.sort(most("intimacyValue"));
            for (int i = 0; i < out.size(); i++) {
                out.get(i).put("intimacyRank", i + 1);
            }
            return out;
        }

        /** A page of a list from the request's beginIndex: code 2 past the end. */
        List<Map<String, Object>> slice(List<Map<String, Object>> rows) {
            int from = index("beginIndex");
            if (from > 0 && from >= rows.size()) {
                throw new Fail(NO_MORE, "no more data");
            }
            return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE, rows.size())));
        }

        // (h2)
        /** Whether a record's tagList has the tag of the given id, or one of the given name (any case). */
        boolean hasTag(Map<String, Object> r, int id, String name) {
            return r.get("tagList") instanceof List && ((List<?>) r.get("tagList")).stream().map(t -> (Map<?, ?>) t)
                    .anyMatch(t -> id > 0 && Store.num(t.get("id")) == id || name != null && name.equalsIgnoreCase(String.valueOf(t.get("name"))));
        }

        /** The tags (Tag) on videos, photo posts and subjects, the most used first, then the discovery groups' unused ones. */
        List<Map<String, Object>> usedTags() {
            Map<String, Map<String, Object>> tags = new LinkedHashMap<>();
            Map<String, Integer> uses = new HashMap<>();
            for (String table : new String[]{"videos", "postphotos", "subjects", "taggroups"}) {
                for (Map<String, Object> r : store.table(table)) {
                    for (Object o : r.get("tagList") instanceof List ? (List<?>) r.get("tagList") : Collections.emptyList()) {
                        Map<?, ?> t = (Map<?, ?>) o;
                        String name = String.valueOf(t.get("name")).toLowerCase();
                        tags.putIfAbsent(name, obj("id", Store.num(t.get("id")), "name", t.get("name"), "dataType", 1, "dataInfo", String.valueOf(t.get("id"))));
                        uses.merge(name, table.equals("taggroups") ? 0 : 1, Integer::sum);
                    }
                }
            }
            List<Map<String, Object>> out = new ArrayList<>(tags.values());
            out.removeIf(t -> t.get("name") == null);
            out.sort(Comparator.comparingInt(t -> -uses.get(String.valueOf(t.get("name")).toLowerCase())));
            return out;
        }

        /** A vote activity's products (JiarenProductModel) of a category, from the index in the given field: the most voted first once it ended. */
        List<Map<String, Object>> jiaren(Map<String, Object> category, String indexField, boolean ended) {
            List<?> ids = (List<?>) category.get("productIDs");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : page("products", indexField, p -> ids.contains((long) Store.id(p)), ended ? most("voteCount") : null)) {
                Map<String, Object> product = store.product(r);
                out.add(obj("id", Store.id(r), "isVoted", store.has("votes", viewer(), "products", Store.id(r)), "picURL", r.get("picURL"),
                        "productName", r.get("name"), "isContainVideo", false, "averageStar", product.get("averageStar"),
                        "commentCount", product.get("commentNum"), "voteCount", Store.num(r.get("voteCount"))));
            }
            return out;
        }

        /** A vote activity's page (JiarenModel) of the category asked for, else the activity's first. */
        Map<String, Object> jiarenPage(boolean ended) {
            int type = num("actvType"), id = index("categoryId");
            List<Map<String, Object>> categories = store.select("jiaren", r -> Store.num(r.get("actvType")) == type);
            Map<String, Object> current = categories.stream().filter(r -> id == 0 || Store.id(r) == id).findFirst()
                    .orElseThrow(() -> new Fail(FAILED, "no such category " + id));
            List<Map<String, Object>> shown = new ArrayList<>();
            for (Map<String, Object> r : categories) {
                shown.add(obj("id", Store.id(r), "categoryName", r.get("categoryName"), "productCount", ((List<?>) r.get("productIDs")).size()));
            }
            return obj("categoryCurrent", shown.get(categories.indexOf(current)), "categoryList", shown, "shareURL", current.get("shareURL"),
                    "productList", jiaren(current, "beginIndex", ended), "bannerList", all("banners"),
                    "videoList", store.select("videos", r -> hasTag(r, 0, String.valueOf(current.get("categoryName")))));
        }

        // (h3)

        /** A legacy forum post as its lists show it (PostListModel). */
        Map<String, Object> listed(Map<String, Object> post) {
            Map<String, Object> section = store.find("sections", Store.num(post.get("sectionID")));
            return obj("id", post.get("id"), "postClass", post.get("postClass"), "title", post.get("title"), "allContent", post.get("content"),
                    "authorUser", store.author(post), "likeCount", post.get("likeCount"), "replyCount", post.get("replyCount"),
                    "visitCount", post.get("viewCount"), "picUrl", post.get("picURL"), "isPicIn", post.get("picURL") == null ? 0 : 1,
                    "changeTime", post.get("createTime"), "sectionName", section == null ? null : section.get("name"));
        }

        /** A page of legacy forum posts (PostListModel), 20 a page, from the index in the given field. */
        List<Map<String, Object>> listed(String indexField, Predicate<Map<String, Object>> filter) {
            in.putIfAbsent("count", 20);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : page("posts", indexField, filter, null)) {
                out.add(listed(r));
            }
            return out;
        }

        /** The posts of the request's section (sectionModelId; -2 all of them) and, unless 0, tag. */
        Predicate<Map<String, Object>> inSection(int tag) {
            int id = num("sectionModelId");
            if (id != -2 && id != -1) {
                one("sections", "sectionModelId");
            }
            // -1, as the section (the forum's 精选 page) or as a section's tag (精华), is the essence posts: postClass 1
            return r -> (id < 0 || Store.num(r.get("sectionID")) == id) && (tag <= 0 || Store.num(r.get("tag_id")) == tag)
                    && (id != -1 && tag != -1 || Store.num(r.get("postClass")) == 1);
        }

        /** A floor of a legacy forum post as its screens show it (PostFloorModel), with its author's figures. */
        Map<String, Object> floorView(Map<String, Object> floor) {
            Map<String, Object> out = new LinkedHashMap<>(floor);
            Map<String, Object> author = store.author(floor);
            out.putAll(obj("authorUserID", Store.id(author), "authorName", author == null ? null : author.get("name"),
                    "authorHeadUrl", author == null ? null : author.get("headUrl"), "levelName", author == null ? null : author.get("levelName")));
            return out;
        }

        List<Map<String, Object>> floorViews(List<Map<String, Object>> floors) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : floors) {
                out.add(floorView(r));
            }
            return out;
        }

        /** Up to 20 floors of a post (of those the filter takes) from the given index (0: the first, or down: the last), up or down. */
        List<Map<String, Object>> postFloors(Map<String, Object> post, Predicate<Map<String, Object>> filter, int from, boolean down) {
            List<Map<String, Object>> floors = store.select("floors", onSource(post).and(filter == null ? r -> true : filter)
                    .and(r -> from == 0 || (down ? Store.num(r.get("floorIndex")) <= from : Store.num(r.get("floorIndex")) >= from)));
            floors.sort(Comparator.comparingInt(r -> (down ? -1 : 1) * Store.num(r.get("floorIndex"))));
            return floorViews(floors.subList(0, Math.min(20, floors.size())));
        }

        // (h4)
        /** The users who like a record of the given collection. */
        Predicate<Map<String, Object>> liking(String kind, int target) {
            return r -> store.has("likes", Store.id(r), kind, target);
        }

        /** Videos with one of the given tags (TagModel records or ids) in their tagList: all for none or an index tag. */
        Predicate<Map<String, Object>> taggedWith(Object tags) {
            Set<Integer> ids = new LinkedHashSet<>();
            for (Object t : tags instanceof List ? (List<?>) tags : Collections.emptyList()) {
                ids.add(Store.num(t instanceof Map ? ((Map<?, ?>) t).get("id") : t));
            }
            boolean all = ids.isEmpty() || ids.stream().map(id -> store.find("tags", id)).anyMatch(t -> t != null && Boolean.TRUE.equals(t.get("isIndex")));
            return r -> all || r.get("tagList") instanceof List && ((List<?>) r.get("tagList")).stream()
                    .anyMatch(t -> ids.contains(Store.num(t instanceof Map ? ((Map<?, ?>) t).get("id") : t)));
        }

        /** Videos as list items (NewVideoListModel): with its picUrl, des and videoType (2 a course, else 1). */
        List<Map<String, Object>> clips(List<Map<String, Object>> videos) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : videos) {
                Map<String, Object> clip = new LinkedHashMap<>(r);
                clip.putAll(obj("picUrl", r.get("picURL"), "des", r.get("description"), "videoType", Store.num(r.get("videoType")) == 2 ? 2 : 1));
                out.add(clip);
            }
            return out;
        }

        // (h5)

        /** Products as the older product lists show them (NewProductListModel, UserProduct). */
        List<Map<String, Object>> goods(List<Map<String, Object>> products) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : products) {
                Map<String, Object> p = store.product(r);
                out.add(obj("pid", r.get("id"), "name", r.get("name"), "picUrl", r.get("picURL"), "saleContent", r.get("detail"), "likeNum", Store.num(r.get("likeNum")),
                        "usedCount", Store.num(r.get("usedCount")), "commentNum", p.get("commentNum"), "averageStar", p.get("averageStar"), "catID", r.get("catID")));
            }
            return out;
        }

        /** Apps of the app wall (AppInfoModel), completed once the viewer claimed their reward. */
        List<Map<String, Object>> apps(List<Map<String, Object>> apps) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : apps) {
                Map<String, Object> app = new LinkedHashMap<>(r);
                app.put("isCompleted", store.has("claims", viewer(), "apps", Store.id(r)));
                out.add(app);
            }
            return out;
        }

        // (h6)

        /** The collections of the records shared, by the share's name. */
        static final Map<String, Object> SHARED = map("product", "products", "danpin", "danpins", "gobuyitem", "gobuyitems", "gobuytopic", "gobuytopics",
                "post", "posts", "video", "videos", "videoalbum", "albums", "videosubject", "subjects", "prize", "prizes", "selfie", "selfies",
                "selfierank", "selfietopics", "selfietopic", "selfietopics", "live", "lives", "postphoto", "postphotos", "group", "groups",
                "commodity", "commodities", "awards", "awards", "baidashang", "awards", "question", "questions", "answer", "answers",
                "freetry", "freetries", "topic", "topics", "ordergift", "orders");

        /** Sharing the record of the given share name by the id in the given field. */
        Map<String, Object> share(String name, String idField) {
            return shown(name, one((String) SHARED.get(name), idField));
        }

        /** What sharing a record shows (ShareModel): its title, text and picture, and the page the share opens. */
        Map<String, Object> shown(String name, Map<String, Object> record) {
            Object[] shown = new Object[3];
            String[][] keys = {{"title", "name", "tittle", "itemName"}, {"description", "detail", "listContent", "content", "signature"}, {"picURL", "picUrl", "infoPicURL", "listPicURL", "headUrl"}};
            for (int i = 0; i < keys.length; i++) {
                for (String key : keys[i]) {
                    shown[i] = shown[i] == null ? record.get(key) : shown[i];
                }
            }
            for (Object item : record.get("dataList") instanceof List ? (List<?>) record.get("dataList") : Collections.emptyList()) {
                Object text = item instanceof Map ? ((Map<?, ?>) item).get("dataText") : null, pic = item instanceof Map ? ((Map<?, ?>) item).get("dataPic") : null;
                shown[0] = shown[0] == null && text instanceof Map ? ((Map<?, ?>) text).get("textData") : shown[0];
                shown[2] = shown[2] == null && pic instanceof Map ? ((Map<?, ?>) pic).get("picURL") : shown[2];
            }
            return obj("title", shown[0], "content", shown[1], "picURL", shown[2], "detailURL", "http://api.app.example/share/" + name + "/" + Store.id(record) + "?from=" + viewer());
        }

        /** Sharing a shelf of the signed-in user's products. */
        Map<String, Object> shelf(String name, String title, List<Map<String, Object>> products) {
            Map<String, Object> user = me();
            return shown(name, obj("id", Store.id(user), "title", user.get("name") + "'s " + title, "description", products.size() + " products",
                    "picURL", products.isEmpty() ? user.get("headUrl") : products.get(0).get("picURL")));
        }

        /** A change of a user's coins (MochaBillModel), kept in the bills with the task it is for. */
        Map<String, Object> bill(Map<String, Object> user, int value, String content, String taskKey) {
            user.put("mochaValue", Store.num(user.get("mochaValue")) + value);
            return store.put("bills", obj("uid", Store.id(user), "actionValue", value, "actionContent", content, "currentValue", user.get("mochaValue"), "taskKey", taskKey));
        }

        /** The times a user did a coin task today. */
        int done(int uid, Object taskKey) {
            return store.select("bills", r -> Store.num(r.get("uid")) == uid && taskKey.equals(r.get("taskKey")) && String.valueOf(r.get("createTime")).startsWith(Store.today())).size();
        }

        /** A coin task (an unknown one is a share) done once more by the signed-in user (UserMochaBillSyncModel): its coins while under its daily limit. */
        Map<String, Object> task(String taskKey, String content) {
            Map<String, Object> user = me();
            Map<String, Object> task = store.first("tasks", r -> taskKey.equals(r.get("taskKey")));
            task = task != null ? task : store.first("tasks", r -> "SHARE".equals(r.get("taskKey")));
            Object key = task.get("taskKey");
            boolean more = done(Store.id(user), key) < Store.num(task.get("limitNum"));
            return obj("mochaBill", more ? bill(user, Store.num(task.get("mochaValue")), task.get("taskName") + ": " + content, (String) key) : null, "currentValue", user.get("mochaValue"));
        }

        /** A user's level (by their levelName; the first level when none matches). */
        Map<String, Object> level(Map<String, Object> user) {
            Map<String, Object> level = store.first("levels", r -> r.get("levelName").equals(user.get("levelName")));
            return level != null ? level : store.first("levels", r -> Store.num(r.get("levelID")) == 0);
        }

        /** The coin ranking (UserMochaRankModel): the first users by their coins of this month or by all, and the viewer with their neighbours below. */
        Map<String, Object> rank(boolean month) {
            String since = Store.today().substring(0, 7);
            Map<Integer, Integer> monthly = new HashMap<>();
            store.select("bills", r -> String.valueOf(r.get("createTime")).startsWith(since) && Store.num(r.get("actionValue")) > 0).forEach(r -> monthly.merge(Store.num(r.get("uid")), Store.num(r.get("actionValue")), Integer::sum));
            store.select("signins", r -> String.valueOf(r.get("date")).startsWith(since)).forEach(r -> monthly.merge(Store.num(r.get("uid")), Store.num(r.get("coins")), Integer::sum));
            List<Map<String, Object>> rows = new ArrayList<>();
            all("users").forEach(u -> rows.add(obj("uid", Store.id(u), "name", u.get("name"), "headUrl", u.get("headUrl"), "mochaValue", Store.num(u.get("mochaValue")),
                    "mochaValueMonth", monthly.getOrDefault(Store.id(u), 0))));
            rows.sort(most(month ? "mochaValueMonth" : "mochaValue"));
            int viewer = viewer(), at = -1, top = Math.min(PAGE, rows.size());
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).put("mochaRank", i + 1);
                at = Store.num(rows.get(i).get("uid")) == viewer ? i : at;
            }
            return obj("currentTime", Store.time(0), "topList", new ArrayList<>(rows.subList(0, top)),
                    "downList", at < top ? new ArrayList<>() : new ArrayList<>(rows.subList(Math.max(top, at - 1), Math.min(rows.size(), at + 2))));
        }

        // (h7)

        /** A selfie topic by the id in the given field; 0: the open one. */
        Map<String, Object> selfieTopic(String idField) {
            Map<String, Object> topic = index(idField) == 0 ? store.first("selfietopics", r -> Store.num(r.get("status")) == 1) : one("selfietopics", idField);
            if (topic == null) {
                throw new Fail(FAILED, "no open selfie topic");
            }
            return topic;
        }

        /** A user's selfie in a topic, or null. */
        Map<String, Object> selfieOf(int uid, int topic) {
            return uid == 0 ? null : store.first("selfies", r -> Store.num(r.get("topicID")) == topic && Store.id(store.author(r)) == uid);
        }

        /** A selfie's average score, the scores it got, and those its author gave in its topic. */
        double[] selfieFigures(Map<String, Object> selfie) {
            List<Map<String, Object>> got = store.select("selfiescores", r -> Store.num(r.get("selfieID")) == Store.id(selfie));
            int author = Store.id(store.author(selfie));
            return new double[]{got.stream().mapToInt(r -> Store.num(r.get("score"))).average().orElse(0), got.size(),
                    store.select("selfiescores", r -> Store.num(r.get("uid")) == author && Store.num(r.get("topicID")) == Store.num(selfie.get("topicID"))).size()};
        }

        /** A topic's selfies (topic 0: all) newest first, or ranked: 1 by average score, 2 by scores got, 3 by scores their author gave. */
        List<Map<String, Object>> selfieRanking(int topic, int by) {
            if (by < 0 || by > 3) {
                throw new Fail(FAILED, "bad ranking " + by);
            }
            List<Map<String, Object>> rows = store.select("selfies", r -> topic == 0 || Store.num(r.get("topicID")) == topic);
            if (by > 0) {
                rows.sort(Comparator.comparingDouble(r -> -selfieFigures(r)[by - 1]));
            }
            return rows;
        }

        /** A selfie (SelfieListModel) as the viewer sees it: its figures, whether they scored it, its rank in a ranking (null: by score in its topic). */
        Map<String, Object> selfie(Map<String, Object> selfie, List<Map<String, Object>> ranking) {
            double[] figures = selfieFigures(selfie);
            int viewer = viewer();
            List<Map<String, Object>> ranks = ranking != null ? ranking : selfieRanking(Store.num(selfie.get("topicID")), 1);
            Map<String, Object> out = new LinkedHashMap<>(selfie);
            out.putAll(obj("score", String.valueOf(Math.round(figures[0] * 10) / 10.0), "scoreCount", (int) figures[1], "voteCount", (int) figures[2],
                    "isScore", store.first("selfiescores", r -> Store.num(r.get("uid")) == viewer && Store.num(r.get("selfieID")) == Store.id(selfie)) != null,
                    "rank", String.valueOf(ranks.indexOf(selfie) + 1)));
            return out;
        }

        /** A page of 20 of the given selfies the viewer hasn't blocked, from the index in the given field; code 2 past the end. */
        List<Map<String, Object>> selfies(List<Map<String, Object>> rows, String indexField, List<Map<String, Object>> ranking) {
            int viewer = viewer(), from = index(indexField);
            List<Map<String, Object>> shown = new ArrayList<>(rows);
            shown.removeIf(r -> store.has("blocks", viewer, "selfies", Store.id(r)));
            if (from > 0 && from >= shown.size()) {
                throw new Fail(NO_MORE, "no more data");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : shown.subList(Math.min(from, shown.size()), Math.min(from + 20, shown.size()))) {
                out.add(selfie(r, ranking));
            }
            return out;
        }

        /**
         * A user as a publisher (SubscribeRecommendModel, SubscribedListModel) the viewer may subscribe to (follow): their
         * posts and videos newest first ("$items"), those since the subscriber last saw their page unread.
         */
        Map<String, Object> publisher(Map<String, Object> user) {
            int id = Store.id(user), viewer = viewer();
            List<Map<String, Object>> items = store.select("videos", by(id));
            int videos = items.size();
            items.addAll(store.select("posts", by(id)));
            items.sort(Comparator.comparing((Map<String, Object> r) -> String.valueOf(r.get("createTime"))).reversed());
            Map<String, Object> follow = store.first("follows", r -> Store.num(r.get("uid")) == viewer && "users".equals(r.get("kind")) && Store.num(r.get("target")) == id);
            Object at = follow == null ? null : follow.get("seen") != null ? follow.get("seen") : follow.get("createTime");
            String seen = at == null ? "" : at.toString();
            return obj("publisherType", videos > 0 ? 1 : 0, "publisherUserID", String.valueOf(id), "username", user.get("name"), "photoURL", user.get("headUrl"),
                    "signature", user.get("signature"), "describe", user.get("signature"), "isSubscribed", follow != null, "followCount", Store.num(user.get("fansCount")),
                    "videoCount", videos, "postCount", items.size() - videos, "roleImg", user.get("roleImg"), "levelPicURL", user.get("levelPicURL"),
                    "unreadCount", follow == null ? 0 : (int) items.stream().filter(r -> String.valueOf(r.get("createTime")).compareTo(seen) > 0).count(),
                    "recentActive", items.isEmpty() ? null : items.get(0).get("title"), "$items", items);
        }

        // (h8)

        /** A vote activity's page (JiarenModel), running or ended: the category (jiaren) in the given field, else its first. */
        Map<String, Object> jiarenInfo(boolean ended, String idField) {
            int id = index(idField);
            List<Map<String, Object>> categories = store.select("jiaren", r -> Store.num(r.get("actvType")) == (ended ? 2 : 1));
            List<Map<String, Object>> shown = new ArrayList<>();
            Map<String, Object> current = null;
            for (Map<String, Object> r : categories) {
                shown.add(obj("id", Store.id(r), "categoryName", r.get("categoryName"), "productCount", ((List<?>) r.get("productIDs")).size()));
                current = current == null && (id == 0 || Store.id(r) == id) ? r : current;
            }
            if (current == null) {
                throw new Fail(FAILED, "no such category " + id);
            }
            String name = String.valueOf(current.get("categoryName")).toLowerCase();
            return obj("categoryCurrent", shown.get(categories.indexOf(current)), "categoryList", shown, "shareURL", current.get("shareURL"),
                    "productList", jiarenProducts(current, ended, null), "bannerList", all("banners"),
                    "videoList", store.select("videos", r -> String.valueOf(r.get("title")).toLowerCase().contains(name)));
        }

        /** A page (20) of a vote activity category's products (JiarenProductModel) from the index in the given field: most voted first once ended. */
        List<Map<String, Object>> jiarenProducts(Map<String, Object> category, boolean ended, String indexField) {
            in.putIfAbsent("count", 20);
            return jiaren(category, indexField, ended);
        }
    }

    /** An error reply: the code and the message the app shows. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    // ---------------------------------------------------------------- store

    /** The collections in memory; records are maps in the app's model shapes. */
    static final class Store {
        final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
        final SecureRandom random = new SecureRandom();

        @SuppressWarnings("unchecked")
        Store(File dir) throws IOException {
            File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
            if (files == null) {
                throw new IOException("no data directory " + dir);
            }
            for (File file : files) {
                String name = file.getName().replace(".json", "");
                for (Object record : (List<Object>) Json.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))) {
                    ((Map<String, Object>) record).put("$of", name);
                    table(name).add((Map<String, Object>) record);
                }
            }
        }

        static String today() {
            return LocalDate.now(ZoneOffset.UTC).toString();
        }

        /** A time in the app's form, "yyyy-MM-dd HH:mm:ss" (what utils/TimeUtils parses), this many days back from now. */
        static String time(long daysAgo) {
            return LocalDateTime.now(ZoneOffset.UTC).minusDays(daysAgo).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        }

        static int num(Object value) {
            if (value instanceof Number) {
                return ((Number) value).intValue();
            }
            try {
                return value == null ? 0 : Integer.parseInt(value.toString().trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        static int id(Map<String, Object> record) {
            return record == null ? 0 : num(record.containsKey("uid") && !record.containsKey("id") ? record.get("uid") : record.get("id"));
        }

        static Map<String, Object> ref(Map<String, Object> user) {
            return map("$ref", "users/" + id(user));
        }

        List<Map<String, Object>> table(String name) {
            return tables.computeIfAbsent(name, k -> new ArrayList<>());
        }

        /** The collection a record (or a copy of it) is in: its "$of" field (replies leave out "$" fields). */
        String tableOf(Map<String, Object> record) {
            return (String) record.get("$of");
        }

        List<Map<String, Object>> select(String table, Predicate<Map<String, Object>> filter) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : table(table)) {
                if (filter == null || filter.test(r)) {
                    out.add(r);
                }
            }
            return out;
        }

        Map<String, Object> first(String table, Predicate<Map<String, Object>> filter) {
            List<Map<String, Object>> rows = select(table, filter);
            return rows.isEmpty() ? null : rows.get(0);
        }

        Map<String, Object> find(String table, int id) {
            return first(table, r -> id(r) == id);
        }

        /** Adds a record in front (lists show the newest first), with a new id and a time. */
        Map<String, Object> put(String table, Map<String, Object> record) {
            int id = 0;
            for (Map<String, Object> r : table(table)) {
                id = Math.max(id, id(r));
            }
            record.put("id", id + 1);
            record.putIfAbsent("createTime", Store.time(0));
            record.put("$of", table);
            table(table).add(0, record);
            return record;
        }

        /** The user a record is by: its author reference, or its uid. */
        @SuppressWarnings("unchecked")
        Map<String, Object> author(Map<String, Object> record) {
            for (String key : new String[]{"userInfo", "authorUser", "authUser", "author", "user"}) {
                if (record.get(key) instanceof Map) {
                    return find("users", num(String.valueOf(((Map<String, Object>) record.get(key)).get("$ref")).replace("users/", "")));
                }
            }
            return find("users", num(record.get("uid")));
        }

        boolean has(String relation, int uid, String kind, int target) {
            return first(relation, r -> num(r.get("uid")) == uid && kind.equals(r.get("kind")) && num(r.get("target")) == target) != null;
        }

        /** Adds or removes a relation; whether that changed anything. */
        boolean relate(String relation, int uid, String kind, int target, boolean on) {
            if (has(relation, uid, kind, target) == on) {
                return false;
            }
            if (on) {
                put(relation, map("uid", uid, "kind", kind, "target", target));
            } else {
                table(relation).removeIf(r -> num(r.get("uid")) == uid && kind.equals(r.get("kind")) && num(r.get("target")) == target);
            }
            return true;
        }

        /** 0 none, 1 uid follows other, 2 other follows uid, 3 both (as the app's follow buttons read it). */
        int followType(int uid, int other) {
            return (has("follows", uid, "users", other) ? 1 : 0) + (has("follows", other, "users", uid) ? 2 : 0);
        }

        /** A message to a user (1 comment, 2 like, 3 new fan, 4 notice), unless it is from them. */
        void notify(Map<String, Object> to, Map<String, Object> from, int type, String content) {
            notify(to, from, type, content, null);
        }

        /** A message about a record: a post's message names it (postID), which its row opens. */
        void notify(Map<String, Object> to, Map<String, Object> from, int type, String content, Map<String, Object> about) {
            if (to != null && to != from) {
                put("messages", map("uid", id(to), "messageType", type, "sendUserID", id(from), "userName", from.get("name"),
                        "messageContent", content, "isRead", false, "postID", about != null && "posts".equals(tableOf(about)) ? id(about) : null));
            }
        }

        Object read(List<Map<String, Object>> messages, String id) {
            for (Map<String, Object> m : messages) {
                if (id == null || id.equals(String.valueOf(id(m)))) {
                    m.put("isRead", true);
                }
            }
            return null;
        }

        int sendCode(String phone) {
            String code = String.format("%04d", random.nextInt(10000));
            table("codes").removeIf(r -> phone.equals(r.get("phone")));
            put("codes", map("phone", phone, "code", code));
            System.out.println("stub server: sign-in code for " + phone + " is " + code);
            return 60;
        }

        /** Signs in the user of a phone (a new user for a new phone) with its code. */
        Map<String, Object> login(String phone, String code) {
            Map<String, Object> sent = first("codes", r -> phone.equals(r.get("phone")));
            if (sent == null || !code.equals(sent.get("code"))) {
                throw new Fail(FAILED, "wrong code");
            }
            table("codes").remove(sent);
            Map<String, Object> user = first("users", r -> phone.equals(r.get("$phone")));
            if (user == null) {
                int uid = 0;
                for (Map<String, Object> r : table("users")) {
                    uid = Math.max(uid, id(r));
                }
                user = map("uid", uid + 1, "name", "user" + phone.substring(Math.max(0, phone.length() - 4)), "$phone", phone,
                        "fansCount", 0, "followCount", 0, "mochaValue", 0, "followType", 0, "$of", "users");
                table("users").add(0, user);
            }
            Map<String, Object> session = put("sessions", map("uid", id(user),
                    "token", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong())));
            Map<String, Object> out = new LinkedHashMap<>(user);
            // UserModel.levelPrivilege: the privilege bits of the user's level (by its levelName), which the app keeps as the level privilege
            Map<String, Object> level = first("levels", r -> r.get("levelName").equals(out.get("levelName")));
            out.put("levelPrivilege", level == null ? 0 : level.get("levelPrivilege"));
            out.put("tToken", session.get("token"));
            out.put("phoneBound", true);
            return out;
        }

        Object logout(Map<String, Object> user) {
            table("sessions").removeIf(r -> num(r.get("uid")) == id(user));
            return "logged out";
        }

        /** Sets the given fields of a record to those the request has. */
        Object update(Map<String, Object> record, Map<String, Object> in, String... keys) {
            for (String key : keys) {
                if (in.get(key) != null) {
                    record.put(key, in.get(key));
                }
            }
            return null;
        }

        /** A user's one vote in a poll (VoteModel) of a subject, for some of its items; the poll as they see it. */
        @SuppressWarnings("unchecked")
        Map<String, Object> vote(int uid, Map<String, Object> subject, int voteId, List<Object> items) {
            Map<String, Object> poll = null;
            for (Object data : (List<Object>) subject.getOrDefault("dataList", Collections.emptyList())) {
                Object v = ((Map<String, Object>) data).get("dataVote");
                poll = v instanceof Map && id((Map<String, Object>) v) == voteId ? (Map<String, Object>) v : poll;
            }
            List<Map<String, Object>> choices = new ArrayList<>();
            for (Object item : poll == null ? Collections.emptyList() : (List<Object>) poll.get("itemList")) {
                if (items.contains((long) id((Map<String, Object>) item))) {
                    choices.add((Map<String, Object>) item);
                }
            }
            if (choices.size() != items.size() || !relate("votes", uid, "polls", voteId, true)) {
                throw new Fail(FAILED, poll == null ? "no such vote " + voteId : "bad or second vote");
            }
            poll.put("voteCount", num(poll.get("voteCount")) + 1);
            Map<String, Object> out = new LinkedHashMap<>(poll);
            List<Map<String, Object>> shown = new ArrayList<>();
            for (Object o : (List<Object>) poll.get("itemList")) {
                Map<String, Object> item = (Map<String, Object>) o;
                item.put("voteCount", num(item.get("voteCount")) + (choices.contains(item) ? 1 : 0));
                item.put("votePercent", Math.round(100f * num(item.get("voteCount")) / num(poll.get("voteCount"))) + "%");
                Map<String, Object> copy = new LinkedHashMap<>(item);
                copy.put("isIVote", choices.contains(item));
                shown.add(copy);
            }
            out.put("itemList", shown);
            return out;
        }

        /** A user's one application (FreeTryFloorModel) for a free trial, with their reason. */
        Map<String, Object> apply(Map<String, Object> user, Map<String, Object> tryout, String reason) {
            if (first("applies", r -> num(r.get("tryID")) == id(tryout) && num(r.get("uid")) == id(user)) != null) {
                throw new Fail(FAILED, "already applied");
            }
            Map<String, Object> apply = put("applies", map("tryID", id(tryout), "uid", id(user), "userID", id(user), "userName", user.get("name"),
                    "userHeadPic", user.get("headUrl"), "content", reason, "replyCount", 0, "isFollow", false, "won", false));
            apply.put("applyID", id(apply));
            tryout.put("applyCount", num(tryout.get("applyCount")) + 1);
            return apply;
        }

        /** A free trial's places not yet won. */
        int places(Map<String, Object> tryout) {
            return Math.max(0, num(tryout.get("tryCount")) - select("applies", r -> num(r.get("tryID")) == id(tryout) && Boolean.TRUE.equals(r.get("won"))).size());
        }

        /** An application's draws left: one per perTryCount likes, less those drawn. */
        int draws(Map<String, Object> apply, Map<String, Object> tryout) {
            return Math.max(0, num(apply.get("likeCount")) / Math.max(1, num(tryout.get("perTryCount"))) - num(apply.get("draws")));
        }

        /** A draw (LuckyDrawModel): the trial itself (awardType 1) while places are left and not yet won, else thanks (3). */
        Map<String, Object> draw(Map<String, Object> apply) {
            Map<String, Object> tryout = find("freetries", num(apply.get("tryID")));
            if (draws(apply, tryout) == 0) {
                throw new Fail(FAILED, "no draws left");
            }
            apply.put("draws", num(apply.get("draws")) + 1);
            if (Boolean.TRUE.equals(apply.get("won")) || places(tryout) == 0) {
                return map("awardType", 3, "awardInfo", 0);
            }
            apply.put("won", true);
            return map("awardType", 1, "awardInfo", id(tryout));
        }

        boolean signedOn(int uid, String day) {
            return first("signins", r -> num(r.get("uid")) == uid && day.equals(r.get("date"))) != null;
        }

        /** Today's sign-in: coins for the run of days signed in a row (5 + 1 a day, 10 at most). */
        Map<String, Object> signIn(Map<String, Object> user) {
            int uid = id(user);
            LocalDate day = LocalDate.now(ZoneOffset.UTC);
            if (signedOn(uid, day.toString())) {
                throw new Fail(FAILED, "already signed in today");
            }
            int run = 1;
            while (signedOn(uid, day.minusDays(run).toString())) {
                run++;
            }
            int coins = Math.min(10, 4 + run);
            user.put("mochaValue", num(user.get("mochaValue")) + coins);
            Map<String, Object> signin = put("signins", map("uid", uid, "date", day.toString(), "coins", coins, "rouletteType", run > 5 ? 2 : 1));
            int rank = 1;
            for (Map<String, Object> other : table("users")) {
                rank += num(other.get("mochaValue")) > num(user.get("mochaValue")) ? 1 : 0;
            }
            return map("mochaRank", rank, "signContinueCount", run,
                    "mochaBill", map("actionValue", coins, "actionContent", "sign-in day " + run, "currentValue", user.get("mochaValue")),
                    "prizeInfo", prize(signin), "rouletteInfo", roulette(user));
        }

        /** The days in a row a user has signed in, up to today (or up to yesterday before today's sign-in). */
        int signRun(int uid) {
            LocalDate day = LocalDate.now(ZoneOffset.UTC);
            int run = 0;
            for (LocalDate d = signedOn(uid, day.toString()) ? day : day.minusDays(1); signedOn(uid, d.toString()); d = d.minusDays(1)) {
                run++;
            }
            return run;
        }

        /**
         * The sign-in wheel (RouletteInfo) a user sees: 1 the daily wheel, 2 the lucky wheel after 5 days in a row; the share of users
         * with fewer coins and the latest prize winners.
         */
        Map<String, Object> roulette(Map<String, Object> user) {
            int run = signRun(id(user)), fewer = 0;
            for (Map<String, Object> other : table("users")) {
                fewer += num(other.get("mochaValue")) < num(user.get("mochaValue")) ? 1 : 0;
            }
            List<Map<String, Object>> winners = new ArrayList<>();
            for (Map<String, Object> order : select("prizeorders", r -> Boolean.TRUE.equals(r.get("confirmed")))) {
                Map<String, Object> winner = find("users", num(order.get("uid")));
                winners.add(map("info", (winner == null ? "" : winner.get("name")) + " won " + order.get("prizeInfo")));
            }
            return map("type", run >= 5 ? 2 : 1, "continuousSign", run, "beatenPercent", 100 * fewer / table("users").size() + "%",
                    "tip", signedOn(id(user), today()) ? run + " days in a row" : "1 free spin today", "winnerList", winners);
        }

        /** The prize (PrizeInfo) of a day's sign-in: its coins, on the wheel's sector for that amount (5 to 10 coins: sectors 0 to 5). */
        Map<String, Object> prize(Map<String, Object> signin) {
            return signin == null ? null : map("prizeID", num(signin.get("coins")) - 5, "prizeName", "茶妖币" + signin.get("coins"),
                    "info", "+" + signin.get("coins") + " coins", "rouletteType", signin.get("rouletteType"));
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> price(Map<String, Object> commodity, int priceId) {
            Object prices = commodity.get("propPrice") instanceof Map ? ((Map<String, Object>) commodity.get("propPrice")).get("propValueList") : null;
            for (Object p : prices instanceof List ? (List<Object>) prices : Collections.emptyList()) {
                if (id((Map<String, Object>) p) == priceId) {
                    return (Map<String, Object>) p;
                }
            }
            throw new Fail(FAILED, "no such price " + priceId);
        }

        Object addToCart(int uid, Map<String, Object> commodity, int priceId, int count) {
            int stock = num(price(commodity, priceId).get("currStock"));
            Map<String, Object> line = first("carts", r -> num(r.get("uid")) == uid && num(r.get("commodityID")) == id(commodity)
                    && num(r.get("commodityPropValueID")) == priceId);
            int total = count + (line == null ? 0 : num(line.get("resultCount")));
            if (count < 1 || total > stock) {
                throw new Fail(FAILED, "only " + stock + " in stock");
            }
            if (line == null) {
                line = put("carts", map("uid", uid, "commodityID", id(commodity), "commodityPropValueID", priceId));
            }
            line.put("resultCount", total);
            return null;
        }

        /** A new address of a user's (its first one is the default), from its fields in a call. */
        Map<String, Object> addLink(int uid, Call link) {
            return put("links", map("uid", uid, "userID", uid, "name", link.str("name"), "phoneNo", link.str("phoneNo"),
                    "province", link.in.get("province"), "city", link.in.get("city"), "district", link.in.get("district"),
                    "address", link.str("address"), "zipCode", link.in.get("zipCode"),
                    "isDefault", select("links", r -> num(r.get("uid")) == uid).isEmpty() ? 1 : 0));
        }

        Object setDefault(List<Map<String, Object>> links, Map<String, Object> link) {
            for (Map<String, Object> r : links) {
                r.put("isDefault", r == link ? 1 : 0);
            }
            return null;
        }

        Object setCount(Map<String, Object> line, int count) {
            if (count < 1) {
                throw new Fail(FAILED, "bad count " + count);
            }
            line.put("resultCount", count);
            return null;
        }

        /** Cart lines (CartModel) with their commodity's name, picture and price; propStatus 0 in stock, 1 sold out, 2 fewer left than wanted. */
        List<Map<String, Object>> cartLines(List<Map<String, Object>> lines) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> line : lines) {
                Map<String, Object> commodity = find("commodities", num(line.get("commodityID")));
                Map<String, Object> price = price(commodity, num(line.get("commodityPropValueID")));
                int stock = num(price.get("currStock"));
                int status = stock <= 0 ? 1 : stock < num(line.get("resultCount")) ? 2 : 0;
                Map<String, Object> m = new LinkedHashMap<>(line);
                m.putAll(map("commodityName", commodity.get("name"), "commodityPicURL", commodity.get("picURL"),
                        "propContent", status == 1 ? "sold out" : status == 2 ? "only " + stock + " left" : price.get("propName"), "propStatus", status, "propPrice", price));
                out.add(m);
            }
            return out;
        }

        /**
         * The lines (BoughtItemModel) of wanted items: commodityID and commodityPropValueID (or a flash sale's seckillID, at its
         * price and stock) and resultCount, each in stock.
         */
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> lines(List<Object> items) {
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Object item : items) {
                Map<String, Object> want = (Map<String, Object>) item;
                Map<String, Object> commodity = find("commodities", num(want.get("commodityID")));
                if (commodity == null) {
                    throw new Fail(FAILED, "no such commodity " + want.get("commodityID"));
                }
                Map<String, Object> price = want.containsKey("seckillID") ? find("seckills", num(want.get("seckillID")))
                        : price(commodity, num(want.get("commodityPropValueID")));
                int count = num(want.get("resultCount"));
                if (count < 1 || count > num(price.get("currStock"))) {
                    throw new Fail(FAILED, "only " + price.get("currStock") + " in stock");
                }
                Map<String, Object> line = new LinkedHashMap<>(want);
                line.putAll(map("dataInfo", String.valueOf(id(commodity)), "dataName", commodity.get("name"), "dataPicURL", commodity.get("picURL"),
                        "dataPropName", price.get("propName"), "dataPrice", price.get("salePrice"), "originalPrice", price.get("originPrice"), "dataNum", count));
                lines.add(line);
            }
            return lines;
        }

        static double total(List<Map<String, Object>> lines) {
            double total = 0;
            for (Map<String, Object> line : lines) {
                total += num(line.get("dataNum")) * ((Number) line.get("dataPrice")).doubleValue();
            }
            return total;
        }

        /** An order's state: its code (0 unpaid, 2 paid, 3 shipped, 4 completed, 99 cancelled) and the words shown for it. */
        static void state(Map<String, Object> order, int code, String words) {
            order.putAll(map("orderStatus", code, "orderStatusContent", words, "orderStatusDetail", map("orderStatus", code, "des", words)));
        }

        /** An unpaid order of the given lines (in one package, to the buyer's default address, paid by Alipay unless another pay type is chosen); from the cart, the lines leave it. */
        Map<String, Object> order(int uid, List<Object> items, boolean fromCart, int orderType) {
            List<Map<String, Object>> lines = lines(items);
            List<Object> pictures = new ArrayList<>();
            for (Map<String, Object> line : lines) {
                Map<String, Object> commodity = find("commodities", num(line.get("commodityID")));
                Map<String, Object> price = line.containsKey("seckillID") ? find("seckills", num(line.get("seckillID")))
                        : price(commodity, num(line.get("commodityPropValueID")));
                price.put("currStock", num(price.get("currStock")) - num(line.get("dataNum")));
                commodity.put("soldCount", num(commodity.get("soldCount")) + num(line.get("dataNum")));
                pictures.add(line.get("dataPicURL"));
                if (fromCart) {
                    table("carts").removeIf(r -> num(r.get("uid")) == uid && id(r) == num(line.get("cartID")));
                }
            }
            Map<String, Object> link = first("links", r -> num(r.get("uid")) == uid && num(r.get("isDefault")) == 1);
            Map<String, Object> pack = put("packages", map("uid", uid, "packagePrice", total(lines), "packageShipping", 0,
                    "packageStatus", 0, "packageStatusDes", "unpaid", "detailList", lines));
            Map<String, Object> order = put("orders", map("uid", uid, "orderType", orderType, "payType", 1, "orderPrice", total(lines), "orderShipping", 0,
                    "itemList", lines, "picURLList", pictures, "packageList", new ArrayList<>(Collections.singletonList(map("$ref", "packages/" + id(pack)))),
                    "supportDiscountTypeList", Collections.singletonList(2), "isUserLinkExist", link != null, "addressID", id(link),
                    "contactName", link == null ? "" : link.get("name"), "contactPhone", link == null ? "" : link.get("phoneNo"),
                    "contactAddress", link == null ? "" : link.get("address")));
            state(order, 0, "unpaid");
            pack.put("orderID", id(order));
            order.put("orderNO", String.format("%d%06d", uid, id(order)));
            return order;
        }

        /** The buyer's unused coupons (Coupon) valid for the order, those whose minimum it reaches; the others are counted as invalid. */
        Map<String, Object> coupons(Map<String, Object> order) {
            List<Map<String, Object>> list = new ArrayList<>();
            int invalid = 0;
            for (Map<String, Object> coupon : select("coupons", r -> num(r.get("uid")) == num(order.get("uid")) && !Boolean.TRUE.equals(r.get("used")))) {
                Map<String, Object> c = new LinkedHashMap<>(coupon);
                c.put("valid", ((Number) order.get("orderPrice")).doubleValue() >= ((Number) coupon.get("minPrice")).doubleValue());
                if (Boolean.TRUE.equals(c.get("valid"))) {
                    list.add(c);
                } else {
                    invalid++;
                }
            }
            return map("couponList", list, "validCount", list.size(), "invalidCount", invalid);
        }

        /** The order's price less the chosen coupons; one that isn't valid for it is refused. */
        @SuppressWarnings("unchecked")
        double pay(Map<String, Object> order, List<?> chosen) {
            double price = ((Number) order.get("orderPrice")).doubleValue();
            for (Object item : chosen == null ? Collections.emptyList() : chosen) {
                int id = id((Map<String, Object>) item);
                Map<String, Object> coupon = first("coupons", r -> id(r) == id && num(r.get("uid")) == num(order.get("uid")));
                if (coupon == null || Boolean.TRUE.equals(coupon.get("used")) || price < ((Number) coupon.get("minPrice")).doubleValue()) {
                    throw new Fail(FAILED, "coupon " + id + " can't be used");
                }
                price -= ((Number) coupon.get("couponPrice")).doubleValue();
            }
            return Math.max(0, price);
        }

        /**
         * The pay parameters (PayParamsModel) of an unpaid order less its coupons, for the channel asked for: 1 Alipay, 2 WeChat
         * Pay, 4 the bank. The stand-in has no payment channel: the order stays unpaid until a channel pays it.
         */
        Map<String, Object> settle(Map<String, Object> order, int payType, List<?> chosen) {
            if (num(order.get("orderStatus")) != 0) {
                throw new Fail(FAILED, "order can't be paid");
            }
            double price = pay(order, chosen);
            order.put("payType", payType);
            String params = "order_id=" + id(order) + "&total_fee=" + price;
            Map<String, Object> prepay = map("orderId", id(order), "prepayId", "prepay-" + id(order), "package", "Sign=WXPay",
                    "nonceStr", Integer.toHexString(new SecureRandom().nextInt()), "timestamp", String.valueOf(Instant.now().getEpochSecond()));
            return map("payType", payType, "orderId", id(order), "orderPrice", price, "orderShipping", order.get("orderShipping"),
                    "alipayParam", payType == 1 ? params : null, "paramStr", payType == 1 ? params : null,
                    "weixinpayParam", payType == 2 ? prepay : null, "weixinPrepay", payType == 2 ? prepay : null,
                    "cmbPayParam", payType == 4 ? map("payParam", params, "payURL", "https://api.shop-app.example/cmb/pay") : null);
        }

        /** A shipped package (status 3) received (4); its order is completed (4) once all its packages are. */
        Object receive(Map<String, Object> pack) {
            if (num(pack.get("packageStatus")) != 3) {
                throw new Fail(FAILED, "package not shipped");
            }
            pack.put("packageStatus", 4);
            pack.put("packageStatusDes", "received");
            Map<String, Object> order = find("orders", num(pack.get("orderID")));
            if (order != null && select("packages", r -> num(r.get("orderID")) == id(order) && num(r.get("packageStatus")) != 4).isEmpty()) {
                state(order, 4, "completed");
            }
            return null;
        }

        Object cancel(Map<String, Object> order) {
            if (num(order.get("orderStatus")) != 0) {
                throw new Fail(FAILED, "order can't be cancelled");
            }
            state(order, 99, "cancelled");
            for (Map<String, Object> pack : select("packages", r -> num(r.get("orderID")) == id(order))) {
                pack.putAll(map("packageStatus", 99, "packageStatusDes", "cancelled"));
            }
            return null;
        }

        /** A product with the figures of its reviews. */
        Map<String, Object> product(Map<String, Object> product) {
            Map<String, Object> out = new LinkedHashMap<>(product);
            List<Map<String, Object>> reviews = select("reviews", r -> num(r.get("pid")) == id(product));
            int[] stars = new int[6];
            int sum = 0;
            for (Map<String, Object> r : reviews) {
                int star = Math.max(1, Math.min(5, num(r.get("star"))));
                stars[star]++;
                sum += star;
            }
            for (int s = 1; s <= 5; s++) {
                out.put("star" + s + "Count", stars[s]);
                out.put("star" + s + "Percent", reviews.isEmpty() ? 0 : (float) stars[s] / reviews.size());
            }
            out.put("commentNum", reviews.size());
            out.put("averageStar", reviews.isEmpty() ? 0 : (float) sum / reviews.size());
            out.put("favorableCommentCount", stars[4] + stars[5]);
            out.put("poorCommentCount", stars[1] + stars[2]);
            out.put("bestCommentsList", reviews);
            out.put("favorableCommentsList", select("reviews", r -> num(r.get("pid")) == id(product) && num(r.get("star")) >= 4));
            out.put("poorCommentsList", select("reviews", r -> num(r.get("pid")) == id(product) && num(r.get("star")) <= 2));
            return out;
        }

        Map<String, Object> review(Map<String, Object> user, Map<String, Object> product, String content, int star) {
            if (star < 1 || star > 5) {
                throw new Fail(FAILED, "bad star " + star);
            }
            Map<String, Object> r = put("reviews", map("pid", id(product), "uid", id(user), "userName", user.get("name"),
                    "userHeadUrl", user.get("headUrl"), "textContent", content, "star", star));
            r.put("cid", id(r));
            r.put("publishTime", r.get("createTime"));
            return map("id", id(r), "content", content, "star", star, "userID", id(user), "productID", id(product),
                    "userName", user.get("name"), "photoURL", user.get("headUrl"), "createTime", r.get("createTime"));
        }

        /**
         * A record as a reply shows it to a viewer: user references resolved, and the viewer's
         * like, collect and follow flags set in the fields the record has (keeping their type).
         */
        @SuppressWarnings("unchecked")
        Object render(Object value, int viewer) {
            if (value instanceof List) {
                List<Object> out = new ArrayList<>();
                for (Object v : (List<Object>) value) {
                    out.add(render(v, viewer));
                }
                return out;
            }
            if (!(value instanceof Map)) {
                return value;
            }
            Map<String, Object> record = (Map<String, Object>) value;
            if (record.containsKey("$ref")) {
                String[] ref = String.valueOf(record.get("$ref")).split("/");
                return render(find(ref[0], num(ref[1])), viewer);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : record.entrySet()) {
                if (!e.getKey().startsWith("$")) {
                    out.put(e.getKey(), render(e.getValue(), viewer));
                }
            }
            String kind = tableOf(record);
            if (kind != null) {
                for (Map.Entry<String, Object> flag : FLAGS.entrySet()) {
                    if (out.containsKey(flag.getKey())) {
                        boolean on = has((String) flag.getValue(), viewer, kind, id(record));
                        out.put(flag.getKey(), out.get(flag.getKey()) instanceof Boolean ? (Object) on : (Object) (on ? 1 : 0));
                    }
                }
                if (out.containsKey("followType")) {
                    out.put("followType", followType(viewer, id(record)));
                }
            }
            return out;
        }
    }

    // ---------------------------------------------------------------- JSON

    /** Reads and writes JSON as maps, lists, strings, numbers, booleans and null. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.space();
            if (json.i != text.length()) {
                throw new IllegalArgumentException("text after the JSON value at " + json.i);
            }
            return value;
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        private boolean eat(char c) {
            space();
            if (i < s.length() && s.charAt(i) == c) {
                i++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!eat(c)) {
                throw new IllegalArgumentException("'" + c + "' expected at " + i);
            }
        }

        private Object value() {
            space();
            if (i >= s.length()) {
                throw new IllegalArgumentException("value expected at " + i);
            }
            char c = s.charAt(i);
            if (c == '{') {
                i++;
                Map<String, Object> map = new LinkedHashMap<>();
                if (eat('}')) {
                    return map;
                }
                do {
                    space();
                    String key = string();
                    expect(':');
                    map.put(key, value());
                } while (eat(','));
                expect('}');
                return map;
            }
            if (c == '[') {
                i++;
                List<Object> list = new ArrayList<>();
                if (eat(']')) {
                    return list;
                }
                do {
                    list.add(value());
                } while (eat(','));
                expect(']');
                return list;
            }
            if (c == '"') {
                return string();
            }
            for (String word : new String[]{"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String number = s.substring(start, i);
            if (number.isEmpty()) {
                throw new IllegalArgumentException("value expected at " + i);
            }
            return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
        }

        private String string() {
            if (i >= s.length() || s.charAt(i) != '"') {
                throw new IllegalArgumentException("string expected at " + i);
            }
            StringBuilder out = new StringBuilder();
            for (i++; ; ) {
                char c = s.charAt(i++);
                if (c == '"') {
                    return out.toString();
                }
                if (c == '\\') {
                    char e = s.charAt(i++);
                    if (e == 'u') {
                        out.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                        i += 4;
                    } else {
                        out.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == 'b' ? '\b' : e == 'f' ? '\f' : e);
                    }
                } else {
                    out.append(c);
                }
            }
        }

        static String write(Object value) {
            StringBuilder out = new StringBuilder();
            write(value, out);
            return out.toString();
        }

        private static void write(Object value, StringBuilder out) {
            if (value instanceof Map) {
                out.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    out.append(sep);
                    write(String.valueOf(e.getKey()), out);
                    out.append(':');
                    write(e.getValue(), out);
                    sep = ",";
                }
                out.append('}');
            } else if (value instanceof Iterable) {
                out.append('[');
                String sep = "";
                for (Object v : (Iterable<?>) value) {
                    out.append(sep);
                    write(v, out);
                    sep = ",";
                }
                out.append(']');
            } else if (value instanceof String) {
                out.append('"');
                for (char c : ((String) value).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        out.append('\\').append(c);
                    } else if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                }
                out.append('"');
            } else {
                out.append(value);
            }
        }
    }

    // ---------------------------------------------------------------- HTTP

    private final Store store;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final ServerSocket front;
    private final HttpServer http;
    private final File keyStore;
    private final Map<String, SSLContext> contexts = new HashMap<>();

    private Server(int port, File data, File keyStore) throws Exception {
        this.store = new Store(data);
        this.keyStore = keyStore;
        tls();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        pool.execute(this::accept);
    }

    /** Starts the server on a port of this machine (0: any free one), the proxy of the app. */
    public static Server start(int port) throws Exception {
        return new Server(port, new File(System.getProperty("stub.server.data", "stubs/server/data")),
                new File(System.getProperty("stub.server.keystore", "target/stub-server.p12")));
    }

    public int port() {
        return front.getLocalPort();
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException e) {
            // closed already
        }
        http.stop(0);
        pool.shutdownNow();
    }

    /** The JVM properties that route the app's requests here and make it trust this server. */
    public Properties proxyProperties() {
        Properties p = new Properties();
        for (String scheme : new String[]{"http", "https"}) {
            p.setProperty(scheme + ".proxyHost", "127.0.0.1");
            p.setProperty(scheme + ".proxyPort", String.valueOf(port()));
        }
        p.setProperty("javax.net.ssl.trustStore", keyStore.getAbsolutePath());
        p.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        p.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return p;
    }

    /** The last sign-in code sent to a phone (the text message it would get), or null. */
    public String sentCode(String phone) {
        synchronized (store) {
            Map<String, Object> sent = store.first("codes", r -> phone.equals(r.get("phone")));
            return sent == null ? null : (String) sent.get("code");
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        StringBuilder flags = new StringBuilder();
        for (String name : new java.util.TreeSet<>(server.proxyProperties().stringPropertyNames())) {
            flags.append(" -D").append(name).append('=').append(server.proxyProperties().getProperty(name));
        }
        System.out.println("stub server on 127.0.0.1:" + server.port() + "; the app's JVM takes:" + flags);
    }

    private static final String PASSWORD = "stubserver";

    /**
     * TLS with the key store's certificate for the backend hosts (made by keytool if missing), by
     * the first TLS provider there is when a tunnel opens: under Robolectric that is Conscrypt,
     * and the JDK's own TLS can't start beside it (its curve probe fails on Conscrypt's EC).
     */
    private SSLContext tls() throws Exception {
        SSLContext context = SSLContext.getInstance("TLS");
        synchronized (contexts) {
            SSLContext cached = contexts.get(context.getProvider().getName());
            if (cached != null) {
                return cached;
            }
            if (keyStore.exists() && !certifiedHosts().containsAll(HOSTS)) {
                // made before the hosts it must name grew
                Files.delete(keyStore.toPath());
            }
            if (!keyStore.exists()) {
                keyStore.getAbsoluteFile().getParentFile().mkdirs();
                StringBuilder names = new StringBuilder("SAN=dns:localhost");
                for (String host : HOSTS) {
                    names.append(",dns:").append(host);
                }
                Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                        "-genkeypair", "-alias", "stub-server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                        "-dname", "CN=stub-server", "-ext", names.toString(), "-storetype", "PKCS12",
                        "-keystore", keyStore.getAbsolutePath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                        .redirectErrorStream(true).start();
                String output = new String(readAll(keytool.getInputStream()), StandardCharsets.UTF_8);
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool failed: " + output);
                }
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStore)) {
                keys.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, PASSWORD.toCharArray());
            context.init(factory.getKeyManagers(), null, null);
            contexts.put(context.getProvider().getName(), context);
            return context;
        }
    }

    /** The host names that the key store's certificate is for. */
    private Set<String> certifiedHosts() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        Set<String> names = new LinkedHashSet<>();
        for (List<?> name : ((java.security.cert.X509Certificate) keys.getCertificate("stub-server")).getSubjectAlternativeNames()) {
            names.add(String.valueOf(name.get(1)));
        }
        return names;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The proxy side: plain requests go on to the HTTP server, CONNECT tunnels to the TLS one. */
    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                pool.execute(() -> tunnel(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void tunnel(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            String line = readLine(in);
            if (line == null) {
                return;
            }
            Socket from = c;
            if (line.startsWith("CONNECT ")) {
                String host = line.split(" ")[1].replaceAll(":\\d+$", "");
                while (!readLine(in).trim().isEmpty()) {
                    // the proxy request's headers
                }
                if (!HOSTS.contains(host)) {
                    c.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    return;
                }
                c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                SSLSocket tls = (SSLSocket) tls().getSocketFactory().createSocket(c, null, c.getPort(), true);
                tls.setUseClientMode(false);
                from = tls;
                in = tls.getInputStream();
                line = readLine(in);
            }
            try (Socket s = from; Socket back = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort())) {
                if (line != null) {
                    back.getOutputStream().write((line + "\n").getBytes(StandardCharsets.ISO_8859_1));
                }
                InputStream source = in;
                pool.execute(() -> pump(source, back));
                pump(back.getInputStream(), s);
            }
        } catch (Exception e) {
            // the peer went away, or TLS failed
        }
    }

    private static void pump(InputStream in, Socket to) {
        try {
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException | UnsupportedOperationException e) {
            // either side closed
        }
    }

    /** A line of the request head, with its '\r' but without its '\n'; null at the end. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b < 0) {
                return line.size() == 0 ? null : line.toString("ISO-8859-1");
            }
            line.write(b);
        }
        return line.toString("ISO-8859-1");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host != null ? host.replaceAll(":\\d+$", "") : exchange.getRequestURI().getHost();
            boolean storage = STORAGE_HOSTS.contains(host);
            Op op = TABLE.get((storage ? host : "") + exchange.getRequestURI().getPath());
            if (host == null || !HOSTS.contains(host) || op == null) {
                exchange.sendResponseHeaders(host != null && HOSTS.contains(host) ? 404 : 502, -1);
                return;
            }
            // read before the store is locked: a body still on its way holds up no other request
            byte[] request = readAll(exchange.getRequestBody());
            if (storage) {
                // a storage service's own reply: the data, or its HTTP error status with the message (Qiniu reads error, UpYun message)
                Object data;
                int status = 200;
                synchronized (store) {
                    try {
                        data = op.run(new Call(store, payload(exchange, request)));
                    } catch (Fail e) {
                        status = e.code >= 400 ? e.code : 400;
                        data = map("code", status, "error", e.getMessage(), "message", e.getMessage(), "url", exchange.getRequestURI().getPath(),
                                "time", Instant.now().getEpochSecond());
                    }
                }
                byte[] body = Json.write(data).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.getResponseHeaders().set("X-Reqid", Long.toHexString(store.random.nextLong()));
                exchange.sendResponseHeaders(status, body.length);
                exchange.getResponseBody().write(body);
                return;
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            synchronized (store) {
                try {
                    Call call = new Call(store, payload(exchange, request));
                    Object data = op.run(call);
                    reply.put("code", OK);
                    reply.put("data", store.render(data, call.viewer()));
                } catch (Fail e) {
                    reply.put("code", e.code);
                    reply.put("data", e.getMessage());
                }
            }
            byte[] body = Json.write(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        } finally {
            exchange.close();
        }
    }

    /**
     * The request's fields: the JSON of a JSON body, or of the form's data field, whose signature
     * s must be the hex MD5 of data + device + diao (as the app's signing library makes it).
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> payload(HttpExchange exchange, byte[] raw) throws IOException {
        String body = new String(raw, StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        try {
            if (type != null && type.startsWith("application/json")) {
                return (Map<String, Object>) Json.parse(body);
            }
            if (type != null && type.startsWith("multipart/form-data")) {
                // an upload form: its text fields, and its file parts as their bytes
                Map<String, Object> form = new HashMap<>();
                String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
                for (String part : new String(raw, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
                    int head = part.indexOf("\r\n\r\n");
                    java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
                    if (name.find()) {
                        byte[] value = part.substring(head + 4, Math.max(head + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                        form.put(name.group(1), part.substring(0, head).contains("filename=") ? value : new String(value, StandardCharsets.UTF_8));
                    }
                }
                return form;
            }
            Map<String, String> form = new HashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
                if (!part.isEmpty()) {
                    int eq = part.indexOf('=');
                    form.put(URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), "UTF-8"),
                            eq < 0 ? null : URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
                }
            }
            if (form.containsKey("s") && !md5(form.get("data") + form.get("device") + form.get("diao")).equals(form.get("s"))) {
                throw new Fail(FAILED, "bad signature");
            }
            if (form.get("data") == null) {
                return new HashMap<>(form);
            }
            return (Map<String, Object>) Json.parse(form.get("data"));
        } catch (IllegalArgumentException | ClassCastException | StringIndexOutOfBoundsException e) {
            throw new Fail(FAILED, "bad request");
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
