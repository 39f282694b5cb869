/*
 * Stand-in for the app's backend: a small HTTP server (JDK com.sun.net.httpserver + gson) on 127.0.0.1
 * with its data in memory, answering the api/... endpoints of http/api/* with the app's own request,
 * response and entity classes. Verification codes are printed to its log ("[sms] <mobile>: code <code>")
 * as an SMS gateway would send them. Templates and categories come from backend/templates.json.
 * Run: java backend.Backend [port] (default 8080); tests: Backend.start(0).url() ... stop().
 */
package backend;

import com.alretra.master.entity.*;
import com.alretra.master.http.request.*;
import com.alretra.master.http.response.BaseResponse;
import com.google.gson.*;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.lang.reflect.Type;
import java.net.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {
    static final int PAGE = 10;
    static final Set<String> OPEN = new HashSet<>(Arrays.asList("account/login", "account/thirdlogin",
            "account/register", "account/getverificationcode", "account/checkverificationcode", "account/resetpassword",
            "user/get", "user/gets", "user/search", "follow/followedusers", "follow/followers", "square/photogallery",
            "discovery/photogallery", "photogallery/userphotogallery", "photogallery/detail", "photogallery/preview",
            "praise/getpraisedusers", "comment/comments", "template/category", "template/templates"));
    static final Type PAGES = new TypeToken<List<PreviewSendData>>() {}.getType();
    static final Pattern NAME = Pattern.compile("(?<![a-z])name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");

    static class U { long id; String mobile, password, nick, avatar, profession, area, intro, email; int gender;
        boolean verified, canComment = true; Set<Long> following = new LinkedHashSet<>(), blocked = new LinkedHashSet<>(); }
    static class G { long id, owner, time; String title, music, cover; List<PreviewSendData> pages; int views;
        Map<Long, Long> praises = new LinkedHashMap<>(); }
    static class C { long id, gid, uid, to, time = System.currentTimeMillis(); String body;
        C(long id, long gid, long uid, long to, String body) { this.id = id; this.gid = gid; this.uid = uid; this.to = to; this.body = body; } }
    static class N { long id, to, from, gid, time = System.currentTimeMillis(); int type; String body; boolean read;
        N(long id, long to, long from, int type, long gid, String body) { this.id = id; this.to = to; this.from = from; this.type = type; this.gid = gid; this.body = body; } }
    static class M { long id, from, to, time = System.currentTimeMillis(); String body; boolean read;
        M(long id, long from, long to, String body) { this.id = id; this.from = from; this.to = to; this.body = body; } }
    static class Tpl { List<TemplateCategoryBean> categories; List<TemplateBean> templates; }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Random rnd = new Random();
    final HttpServer server;
    final String base;
    final Tpl tpl;
    long seq;
    final Map<Long, U> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>(), third = new HashMap<>(), pairs = new HashMap<>(), cleared = new HashMap<>();
    final Map<Long, long[]> sessions = new HashMap<>();
    final Map<String, String> codes = Collections.synchronizedMap(new HashMap<>());
    final TreeMap<Long, G> galleries = new TreeMap<>();
    final List<C> comments = new ArrayList<>();
    final List<N> notices = new ArrayList<>();
    final List<M> messages = new ArrayList<>();
    /** Feedback received, "<userId>: <content>", as the operators' inbox holds it. */
    public final List<String> feedback = new ArrayList<>();
    final Map<Long, byte[]> files = new HashMap<>();
    JsonObject in;
    Map<String, String> uploads;
    U me;

    Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try (InputStream s = Backend.class.getResourceAsStream("templates.json")) {
            tpl = gson.fromJson(new String(s.readAllBytes(), UTF_8).replace("{base}", base), Tpl.class);
        }
        server.createContext("/", this::handle);
        // Requests are taken in while one is handled; handle() takes them one at a time.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() { return base; }

    public void stop() { server.stop(0); }

    /** The unused code last sent to a mobile, as its SMS inbox shows it; null when none. */
    public String lastCode(String mobile) { return codes.get(mobile); }

    public static void main(String[] args) {
        System.out.println("backend listening on " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String p = ex.getRequestURI().getPath().substring(1).toLowerCase(Locale.ROOT), q = ex.getRequestURI().getRawQuery();
            in = new JsonObject();
            uploads = new HashMap<>();
            if (q != null) for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) in.addProperty(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) multipart(body, type.substring(type.indexOf("boundary=") + 9).split(";")[0]);
            else if (body.length > 0 && (type.contains("json") || type.startsWith("text/plain"))) // the app posts JSON in a StringEntity (text/plain)
                JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject().entrySet().forEach(e -> in.add(e.getKey(), e.getValue()));
            Long uid = tokens.get(s(in, "token"));
            me = uid == null ? null : users.get(uid);
            if (p.startsWith("gallery/")) {
                G g = galleries.get(Long.parseLong(p.substring(8)));
                send(ex, g == null ? 404 : 200, "text/html; charset=utf-8", (g == null ? "not found" : html(g)).getBytes(UTF_8));
            } else if (p.startsWith("file/") && files.containsKey(Long.parseLong(p.substring(5).split("\\.")[0]))) {
                send(ex, 200, String.valueOf(URLConnection.guessContentTypeFromName(p)), files.get(Long.parseLong(p.substring(5).split("\\.")[0])));
            } else if (p.startsWith("img/")) {
                send(ex, 200, "image/png", image(p));
            } else {
                JsonObject r = !p.startsWith("api/") ? null : me == null && !OPEN.contains(p.substring(4)) ? no("请先登录")
                        : api(p.substring(4), ex.getRequestMethod());
                if (r == null) send(ex, 404, "text/plain", ("no such endpoint: " + p).getBytes(UTF_8));
                else send(ex, 200, "application/json; charset=utf-8", gson.toJson(r).getBytes(UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
    }

    JsonObject api(String p, String method) {
        JsonObject r;
        U u;
        G g;
        switch (p) {
            case "account/login":
                r = req(LoginRequest.class);
                u = byMobile(s(r, "mobile"));
                if (u == null) return no("该手机号未注册");
                return Objects.equals(u.password, s(r, "password")) ? login(u) : no("密码错误");
            case "account/thirdlogin": {
                r = req(ThirdLoginRequest.class);
                if (empty(s(r, "openId"))) return no("授权失败");
                Long id = third.get(s(r, "accountTypeKey") + ":" + s(r, "openId"));
                u = id != null ? users.get(id) : newUser(null, null, null);
                third.put(s(r, "accountTypeKey") + ":" + s(r, "openId"), u.id);
                return login(u);
            }
            case "account/logout":
                tokens.remove(s(in, "token"));
                return ok(null);
            case "account/register":
                r = req(RegisterRequest.class);
                if (byMobile(s(r, "mobile")) != null) return no("该手机号已注册");
                if (!code(s(r, "mobile"), s(r, "verificationCode"))) return no("验证码错误");
                if (empty(s(r, "password"))) return no("请输入密码");
                codes.remove(s(r, "mobile"));
                return login(newUser(s(r, "mobile"), s(r, "password"), s(r, "nickName")));
            case "account/getverificationcode": {
                r = req(GetVerificationCodeRequest.class);
                String m = s(r, "mobile"), c = String.format("%06d", rnd.nextInt(1000000));
                if (m == null || !m.matches("1\\d{10}")) return no("手机号格式不正确");
                codes.put(m, c);
                System.out.println("[sms] " + m + ": code " + c + " (" + s(r, "action") + ")");
                return ok(null);
            }
            case "account/checkverificationcode":
                r = req(CheckVerificationCodeRequest.class);
                return code(s(r, "mobile"), s(r, "verificationCode")) ? ok(null) : no("验证码错误");
            case "account/changepassword":
                r = req(ChangePasswordRequest.class);
                if (me.password == null || !me.password.equals(s(r, "password"))) return no("原密码错误");
                if (empty(s(r, "newPassword"))) return no("请输入新密码");
                me.password = s(r, "newPassword");
                return ok(null);
            case "account/resetpassword":
                r = req(ResetPasswordRequest.class);
                u = byMobile(s(r, "mobile"));
                if (u == null) return no("该手机号未注册");
                if (!code(s(r, "mobile"), s(r, "verificationCode"))) return no("验证码错误");
                if (empty(s(r, "password"))) return no("请输入密码");
                codes.remove(u.mobile);
                u.password = s(r, "password");
                return ok(null);
            case "account/editprofile":
                r = req(EditProfileRequest.class);
                if (!empty(s(r, "nickName"))) me.nick = s(r, "nickName");
                me.gender = (int) l(r, "gender");
                me.profession = s(r, "profession");
                me.area = s(r, "area");
                me.intro = s(r, "introduction");
                me.email = s(r, "email");
                return reply(true, "修改成功", null);
            case "account/mobilebinding":
                r = req(MobileBindingRequest.class);
                u = byMobile(s(r, "mobile"));
                if (u != null && u != me) return no("该手机号已被绑定");
                if (!code(s(r, "mobile"), s(r, "verificationCode"))) return no("验证码错误");
                codes.remove(s(r, "mobile"));
                me.mobile = s(r, "mobile");
                me.verified = true;
                if (!empty(s(r, "password"))) me.password = s(r, "password");
                return ok(null);

            case "user/get":
                u = users.get(l(req(GetUserInfoRequest.class), "userId"));
                return u == null ? no("用户不存在") : ok(info(u));
            case "user/gets": {
                List<UserInfo> list = new ArrayList<>();
                for (String id : String.valueOf(s(req(GetsRequest.class), "userIds")).split(","))
                    if (id.trim().matches("\\d+") && users.containsKey(Long.parseLong(id.trim()))) list.add(info(users.get(Long.parseLong(id.trim()))));
                return ok(list);
            }
            case "user/search": {
                r = req(SearchRequest.class);
                String k = String.valueOf(s(r, "keyword"));
                List<U> found = new ArrayList<>();
                for (U x : users.values()) if (x.nick.contains(k)) found.add(x);
                return ok(infos(page(found, r)));
            }
            case "user/setavatar":
                if (!uploads.containsKey("profile_picture")) return no("请选择头像");
                me.avatar = uploads.get("profile_picture");
                SetAvatarData a = new SetAvatarData();
                a.setAvatarUrl(me.avatar);
                return ok(a);
            case "user/createstopeduser":
                u = users.get(l(req(CreateStopedUserRequest.class), "stopedUserId"));
                if (u == null || u == me) return no("用户不存在");
                me.blocked.add(u.id);
                me.following.remove(u.id); // the follows between the two end both ways
                u.following.remove(me.id);
                return reply(true, "已加入黑名单", null);
            case "user/deletestopeduser":
                me.blocked.remove(l(req(DeleteStopedUserRequest.class), "stopedUserId"));
                return ok(null);
            case "user/getstopedusers":
                return ok(infos(ids(me.blocked)));

            case "follow/followuser": {
                u = users.get(l(req(FollowedUserRequest.class), "followedUserId"));
                if (u == null) return no("用户不存在");
                if (u == me) return no("不能关注自己");
                me.following.add(u.id);
                FollowUserData d = new FollowUserData();
                d.setMutual(u.following.contains(me.id));
                return ok(d);
            }
            case "follow/cancelfollow":
                me.following.remove(l(req(CancleFollowRequest.class), "followedUserId"));
                return ok(null);
            case "follow/followedusers": {
                r = req(FollowedUsersRequest.class);
                u = users.get(l(r, "userId"));
                if (u == null) return no("用户不存在");
                List<U> all = ids(u.following);
                FollowedUsersData d = new FollowedUsersData();
                d.setPageIndex((int) l(r, "pageIndex"));
                d.setPageCount(pages(all));
                d.setFollowedUsers(infos(page(all, r)));
                return ok(d);
            }
            case "follow/followers": {
                r = req(FollowersRequest.class);
                u = users.get(l(r, "userId"));
                if (u == null) return no("用户不存在");
                List<U> all = followers(u);
                FollowersData d = new FollowersData();
                d.setPageIndex((int) l(r, "pageIndex"));
                d.setPageCount(pages(all));
                d.setFollowers(infos(page(all, r)));
                return ok(d);
            }

            case "square/photogallery":
                return feed(req(SquarePhotoGalleryRequest.class), x -> true);
            case "discovery/photogallery":
                return feed(req(DiscoverPhotoGalleryRequest.class), x -> true);
            case "discovery/friendsphotogallery":
                return feed(req(DiscoverFriendsPhotoGalleryRequest.class), x -> me.following.contains(x.owner));
            case "photogallery/userphotogallery": {
                r = req(userPhotoGalleryRequest.class);
                long owner = l(r, "userId");
                List<G> all = works(x -> x.owner == owner);
                UserPhotoGalleryData d = new UserPhotoGalleryData();
                d.setPageIndex((int) l(r, "pageIndex"));
                d.setPageCount(pages(all));
                d.setBlogs(beans(page(all, r)));
                return ok(d);
            }
            case "photogallery/preview": {
                PreviewData d = new PreviewData();
                d.setHtmlContent(html(album(req(PreviewRequest.class))));
                return ok(d);
            }
            case "photogallery/publish": {
                if (s(in, "content") == null) return no("内容为空");
                g = album(tree(PreviewRequest.class, JsonParser.parseString(s(in, "content"))));
                for (PreviewSendData page : g.pages) page.setImageUrl(uploads.getOrDefault(page.getImageUrl(), page.getImageUrl()));
                g.cover = uploads.getOrDefault(g.cover, g.pages.isEmpty() ? null : g.pages.get(0).getImageUrl());
                g.id = ++seq;
                g.owner = me.id;
                g.time = System.currentTimeMillis();
                galleries.put(g.id, g);
                PublishData d = new PublishData();
                d.setTitle(g.title);
                d.setCoverImage(g.cover);
                d.setDetailUrl(base + "gallery/" + g.id);
                return ok(d);
            }
            case "photogallery/detail":
                g = galleries.get(l(req(DetailRequest.class), "photoGalleryId"));
                if (g == null) return no("作品不存在");
                g.views++;
                return ok(bean(g));
            case "photogallery/delete":
                g = galleries.get(l(req(DeleteRequest.class), "photoGalleryId"));
                if (g == null || g.owner != me.id) return no("只能删除自己的作品");
                long gone = g.id;
                galleries.remove(gone);
                comments.removeIf(c -> c.gid == gone);
                notices.removeIf(n -> n.gid == gone);
                return ok(null);

            case "praise/givepraise": {
                g = galleries.get(l(req(GivePraiseRequest.class), "objectId"));
                if (g == null) return no("作品不存在");
                GivePraiseData d = new GivePraiseData();
                d.setSupport(g.praises.remove(me.id) == null);
                long gid = g.id;
                notices.removeIf(n -> n.type == 1 && n.gid == gid && n.from == me.id);
                if (d.isSupport()) {
                    g.praises.put(me.id, System.currentTimeMillis());
                    notice(g.owner, 1, g.id, "赞了你的作品");
                }
                d.setSupportCount(g.praises.size());
                return ok(d);
            }
            case "praise/getpraisedusers": {
                r = req(GetPraisedUsersRequest.class);
                g = galleries.get(l(r, "objectId"));
                if (g == null) return no("作品不存在");
                List<Map.Entry<Long, Long>> all = new ArrayList<>(g.praises.entrySet());
                Collections.reverse(all);
                List<PraiseUsersBean> list = new ArrayList<>();
                for (Map.Entry<Long, Long> e : page(all, r)) {
                    PraiseUsersBean b = new PraiseUsersBean();
                    b.setNickName(users.get(e.getKey()).nick);
                    b.setAvatarUrl(avatar(users.get(e.getKey())));
                    b.setPraiseTimeFormatted(fmt(e.getValue()));
                    list.add(b);
                }
                GetPraisedUsersData d = new GetPraisedUsersData();
                d.setPageIndex((int) l(r, "pageIndex"));
                d.setPageCount(pages(all));
                d.setPraiseUsers(list);
                return ok(d);
            }
            case "praise/getreceivedpraise": {
                Set<Long> who = new LinkedHashSet<>();
                for (G x : works(x -> x.owner == me.id)) for (Long id : x.praises.keySet()) if (id != me.id) who.add(id);
                return ok(infos(page(ids(who), req(GetReceivedPraiseRequest.class))));
            }

            case "comment/postcomment": {
                r = req(PostCommentRequest.class);
                g = galleries.get(l(r, "toObjectId"));
                if (g == null) return no("作品不存在");
                if (g.owner != me.id && !users.get(g.owner).canComment) return no("作者已关闭评论");
                if (empty(s(r, "body"))) return no("请输入评论内容");
                C c = new C(++seq, g.id, me.id, l(r, "toUserId"), s(r, "body"));
                comments.add(c);
                notice(g.owner, 2, g.id, c.body);
                if (c.to != g.owner && users.containsKey(c.to)) notice(c.to, 2, g.id, c.body);
                return ok(null);
            }
            case "comment/deletecomment": {
                long id = l(req(DeleteCommentRequest.class), "commentId");
                return comments.removeIf(c -> c.id == id && (c.uid == me.id || galleries.get(c.gid).owner == me.id)) ? ok(null) : no("无法删除该评论");
            }
            case "comment/comments": {
                r = req(CommentsRequest.class);
                long gid = l(r, "objectId");
                List<C> all = commentsWhere(c -> c.gid == gid);
                List<CommentsBean> list = new ArrayList<>();
                for (C c : page(all, r)) list.add(fill(new CommentsBean(), c));
                CommentsData d = new CommentsData();
                d.setPageIndex((int) l(r, "pageIndex"));
                d.setPageCount(pages(all));
                d.setComments(list);
                return ok(d);
            }
            case "comment/myreceivedcomments": {
                List<MyReceivedCommentsBean> list = new ArrayList<>();
                for (C c : page(commentsWhere(c -> c.uid != me.id && (c.to == me.id || galleries.get(c.gid).owner == me.id)),
                        req(MyReceivedCommentsRequest.class))) list.add(fill(new MyReceivedCommentsBean(), c));
                MyReceivedCommentsData d = new MyReceivedCommentsData();
                d.setComments(list);
                return ok(d);
            }

            case "common/canbecomment":
                if ("POST".equals(method)) {
                    me.canComment = Boolean.parseBoolean(s(req(canbeCommentRequest.class), "allow"));
                    return ok(null);
                }
                CanbeCommentData cc = new CanbeCommentData();
                cc.setCanbeComment(me.canComment);
                return ok(cc);
            case "common/impeachreport":
                g = galleries.get(l(req(impeachReportRequest.class), "photoGalleryId"));
                if (g == null) return no("作品不存在");
                System.out.println("[report] user " + me.id + " reported gallery " + g.id + " \"" + g.title + "\"");
                return reply(true, "举报成功", null);
            case "message/feedback":
                r = req(FeedbackRequest.class);
                if (empty(s(r, "content"))) return no("请输入反馈内容");
                System.out.println("[feedback] user " + me.id + ": " + s(r, "content"));
                feedback.add(me.id + ": " + s(r, "content"));
                return ok(null);

            case "message/unreadcount": {
                UnReadCountData d = new UnReadCountData();
                d.setNoticeUnReadCount((int) notices.stream().filter(n -> n.to == me.id && !n.read).count());
                d.setMessageUnReadCount((int) messages.stream().filter(m -> m.to == me.id && !m.read && sees(m, me.id)).count());
                return ok(d);
            }
            case "message/notices": {
                List<N> all = new ArrayList<>();
                for (N n : notices) if (n.to == me.id) all.add(0, n);
                List<NoticesData.Notices> list = new ArrayList<>();
                for (N n : page(all, req(NoticesRequest.class))) {
                    NoticesData.Notices b = new NoticesData.Notices();
                    b.setNoticeId(n.id);
                    b.setTypeId(n.type);
                    b.setSenderUserId(n.from);
                    b.setSenderUserName(users.get(n.from).nick);
                    b.setSenderAvatarUrl(avatar(users.get(n.from)));
                    b.setObjectId(n.gid);
                    b.setObjectImage(galleries.containsKey(n.gid) ? galleries.get(n.gid).cover : null);
                    b.setNoticeBody(n.body);
                    b.setNoticeTimeFormated(fmt(n.time));
                    b.setRead(n.read);
                    list.add(b);
                }
                NoticesData d = new NoticesData();
                d.setNotices(list);
                return ok(d);
            }
            case "message/deletenotice": {
                long id = l(req(DeleteNoticeRequest.class), "noticeId");
                return notices.removeIf(n -> n.id == id && n.to == me.id) ? ok(null) : no("通知不存在");
            }
            case "message/unreadnotice": {
                long id = l(req(UnReadNoticeRequest.class), "noticeId");
                for (N n : notices) if (n.id == id && n.to == me.id) n.read = true;
                return ok(null);
            }
            case "message/getsessions": {
                Map<Long, GetSessionsData.Session> by = new LinkedHashMap<>();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    M m = messages.get(i);
                    if (!sees(m, me.id)) continue;
                    long other = m.from == me.id ? m.to : m.from;
                    GetSessionsData.Session x = by.get(other);
                    if (x == null) {
                        by.put(other, x = new GetSessionsData.Session());
                        x.setSessionId(sid(me.id, other));
                        x.setOtherUserId(other);
                        x.setOtherDisplayName(users.get(other).nick);
                        x.setOtherAvatarUrl(avatar(users.get(other)));
                        x.setLastMessageContent(m.body);
                        x.setLastMessageTimeFormated(fmt(m.time));
                    }
                    if (m.to == me.id && !m.read) x.setUnreadMessageCount(x.getUnreadMessageCount() + 1);
                }
                GetSessionsData d = new GetSessionsData();
                d.setSessions(page(new ArrayList<>(by.values()), req(GetSessionsRequest.class)));
                return ok(d);
            }
            case "message/listmessages": {
                r = req(ListMessagesRequest.class);
                long other = l(r, "otherUserId");
                List<M> all = new ArrayList<>();
                for (M m : messages) if (sees(m, me.id) && (m.from == other || m.to == other)) all.add(0, m);
                List<ListMessagesData.Message> list = new ArrayList<>();
                for (M m : page(all, r))
                    list.add(new ListMessagesData.Message(m.id, m.from, m.body, m.read, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(m.time)), fmt(m.time)));
                ListMessagesData d = new ListMessagesData();
                d.setMessages(list);
                return ok(d);
            }
            case "message/createmessage": {
                r = req(CreateMessageRequest.class);
                u = users.get(l(r, "ToUserId"));
                if (u == null || u == me) return no("用户不存在");
                if (u.blocked.contains(me.id)) return no("对方已将你加入黑名单");
                if (empty(s(r, "Body"))) return no("请输入内容");
                messages.add(new M(++seq, me.id, u.id, s(r, "Body")));
                sid(me.id, u.id);
                return ok(null);
            }
            case "message/readmessages":
                read(me.id, l(req(ReadMessagesRequest.class), "otherUserId"));
                return ok(null);
            case "message/unreadsession":
            case "message/deletesession": {
                long id = l(tree(p.endsWith("deletesession") ? DeleteSessionRequest.class : UnReadSessionRequest.class, in), "sessionId");
                long[] pair = sessions.get(id);
                if (pair == null || (pair[0] != me.id && pair[1] != me.id)) return no("会话不存在");
                read(me.id, pair[0] == me.id ? pair[1] : pair[0]);
                if (p.endsWith("deletesession")) cleared.put(me.id + ":" + id, seq);
                return ok(null);
            }

            case "template/category":
                return ok(tpl.categories);
            case "template/templates":
                return ok(tpl.templates);
        }
        return null;
    }

    // ---- replies and requests

    JsonObject reply(boolean status, String message, Object data) {
        BaseResponse r = new BaseResponse();
        r.setStatus(status);
        r.setMessage(message);
        r.setErrorCode(status ? 0 : 1);
        JsonObject o = gson.toJsonTree(r).getAsJsonObject();
        if (data != null) o.add("data", gson.toJsonTree(data));
        return o;
    }

    JsonObject ok(Object data) { return reply(true, "成功", data); }

    JsonObject no(String message) { return reply(false, message, null); }

    /** The input read through the request class: only the fields it declares, with its types. */
    JsonObject req(Class<?> c) { return tree(c, in); }

    JsonObject tree(Class<?> c, JsonElement json) { return gson.toJsonTree(gson.fromJson(json, c)).getAsJsonObject(); }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long l(JsonObject o, String k) {
        String v = s(o, k);
        return v == null || v.isEmpty() ? 0 : Long.parseLong(v);
    }

    static boolean empty(String s) { return s == null || s.trim().isEmpty(); }

    static <T> List<T> page(List<T> all, JsonObject r) {
        int from = (int) (Math.max(l(r, "pageIndex"), 1) - 1) * PAGE;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    static int pages(List<?> all) { return (all.size() + PAGE - 1) / PAGE; }

    static String fmt(long t) { return new SimpleDateFormat("MM-dd HH:mm").format(new Date(t)); }

    void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // One request a connection: no client keeps one to a stand-in that is stopped while a new
        // one may take the same port.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    void multipart(byte[] body, String boundary) {
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher n = NAME.matcher(part), f = FILE.matcher(part);
            if (h < 0 || !n.find() || n.start() > h) continue;
            byte[] data = part.substring(h + 4, part.length() - 2).getBytes(ISO_8859_1);
            String name = new String(n.group(1).getBytes(ISO_8859_1), UTF_8);
            if (f.find() && f.start() < h) {
                long id = ++seq;
                files.put(id, data);
                String fn = f.group(1);
                uploads.put(name, base + "file/" + id + (fn.contains(".") ? fn.substring(fn.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".jpg"));
            } else in.addProperty(name, new String(data, UTF_8));
        }
    }

    /** A plain picture for template icons and default avatars: a disc coloured by the name. */
    static byte[] image(String name) throws IOException {
        BufferedImage im = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = im.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.5f, name.contains("_on") ? 0.6f : 0.95f));
        g.fillOval(4, 4, 88, 88);
        g.dispose();
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(im, "png", o);
        return o.toByteArray();
    }

    // ---- accounts and users

    U byMobile(String mobile) {
        for (U u : users.values()) if (mobile != null && mobile.equals(u.mobile)) return u;
        return null;
    }

    U newUser(String mobile, String password, String nick) {
        U u = new U();
        u.id = ++seq;
        u.mobile = mobile;
        u.password = password;
        u.verified = mobile != null;
        u.nick = empty(nick) ? "用户" + u.id : nick;
        users.put(u.id, u);
        return u;
    }

    boolean code(String mobile, String code) { return code != null && code.equals(codes.get(mobile)); }

    JsonObject login(U u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        User x = new User();
        x.setUserId(u.id);
        x.setNickName(u.nick);
        x.setAvatarUrl(avatar(u));
        x.setGender(u.gender);
        x.setProfession(u.profession);
        x.setArea(u.area);
        x.setIntroduction(u.intro);
        x.setMobile(u.mobile);
        x.setMobileVerified(u.verified);
        x.setPhotoGalleryCount(works(g -> g.owner == u.id).size());
        x.setFollowedCount(u.following.size());
        x.setFollowerCount(followers(u).size());
        JsonObject d = new JsonObject();
        d.add("user", gson.toJsonTree(x));
        d.addProperty("token", token);
        return ok(d);
    }

    String avatar(U u) { return u.avatar != null ? u.avatar : base + "img/avatar" + u.id + ".png"; }

    List<U> ids(Collection<Long> ids) {
        List<U> list = new ArrayList<>();
        for (Long id : ids) if (users.containsKey(id)) list.add(0, users.get(id));
        return list;
    }

    List<U> followers(U u) {
        List<U> list = new ArrayList<>();
        for (U x : users.values()) if (x.following.contains(u.id)) list.add(0, x);
        return list;
    }

    UserInfo info(U u) {
        UserInfo i = new UserInfo();
        i.setUserId(u.id);
        i.setNickName(u.nick);
        i.setAvatarUrl(avatar(u));
        i.setProfession(u.profession);
        i.setArea(u.area);
        i.setFollowerCount(followers(u).size());
        i.setFollowedCount(u.following.size());
        i.setHasFollowed(me != null && me.following.contains(u.id));
        return i;
    }

    List<UserInfo> infos(List<U> list) {
        List<UserInfo> r = new ArrayList<>();
        for (U u : list) r.add(info(u));
        return r;
    }

    // ---- works, comments, notices, messages

    /** Works newest first, without those of users the caller has blacklisted. */
    List<G> works(Predicate<G> p) {
        List<G> list = new ArrayList<>();
        for (G g : galleries.descendingMap().values()) if (p.test(g) && (me == null || !me.blocked.contains(g.owner))) list.add(g);
        return list;
    }

    JsonObject feed(JsonObject r, Predicate<G> p) {
        List<G> all = works(p);
        PhotoGalleryData d = new PhotoGalleryData();
        d.setPageIndex((int) l(r, "pageIndex"));
        d.setPageCount(pages(all));
        d.setItems(beans(page(all, r)));
        return ok(d);
    }

    PhotoGalleryBean bean(G g) {
        PhotoGalleryBean b = new PhotoGalleryBean();
        b.setPhotoGalleryId(g.id);
        b.setTitle(g.title);
        b.setCoverImage(g.cover);
        b.setDetailUrl(base + "gallery/" + g.id);
        b.setDateCreatedFormated(fmt(g.time));
        b.setPraiseCount(g.praises.size());
        b.setViewCount(String.valueOf(g.views));
        b.setPraised(me != null && g.praises.containsKey(me.id));
        b.setAuthorUser(info(users.get(g.owner)));
        return b;
    }

    List<PhotoGalleryBean> beans(List<G> list) {
        List<PhotoGalleryBean> r = new ArrayList<>();
        for (G g : list) r.add(bean(g));
        return r;
    }

    /** An album from a PreviewRequest-shaped object (preview body, or publish's "content"). */
    G album(JsonObject pr) {
        G g = new G();
        g.title = s(pr, "title");
        g.music = s(pr, "musicId");
        g.cover = s(pr, "previewImage");
        g.pages = pr.has("data") ? gson.fromJson(pr.get("data"), PAGES) : new ArrayList<>();
        return g;
    }

    String html(G g) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset='utf-8'>"
                + "<meta name='viewport' content='width=device-width'><title>" + esc(g.title) + "</title><style>"
                + "body{margin:0;background:#222;color:#fff;font-family:sans-serif}h3{text-align:center}"
                + ".p{position:relative;margin:10px auto;overflow:hidden;background:#000 center/cover no-repeat}"
                + ".e{position:absolute;white-space:pre-wrap}.e img{width:100%;height:100%}</style></head><body><h3>")
                .append(esc(g.title)).append("</h3>");
        for (PreviewSendData p : g.pages) {
            b.append("<div class='p' style='width:").append(num(p.getImageSize(), 0)).append("px;height:").append(num(p.getImageSize(), 1))
                    .append("px;background-image:url(\"").append(esc(p.getImageUrl())).append("\")'>");
            for (TemplateBean.Element e : p.getElements() == null ? new ArrayList<PreviewSendData.Element>() : p.getElements()) {
                TemplateBean.Content c = e.getContent() == null ? new TemplateBean.Content() : e.getContent();
                int w = num(e.getSize(), 0), h = num(e.getSize(), 1);
                b.append("<div class='e' style='left:").append(num(e.getCenter(), 0) - w / 2).append("px;top:").append(num(e.getCenter(), 1) - h / 2)
                        .append("px;width:").append(w).append("px;height:").append(h).append("px;transform:rotate(").append(e.getArg())
                        .append("deg);opacity:").append(e.getAlpha());
                if (e.getElementType() == 2) b.append(";color:").append(esc(c.getTextColor())).append(";font-size:").append(c.getFontSize())
                        .append("px;font-family:\"").append(esc(c.getFontName())).append("\";text-align:")
                        .append(c.getTextAlign() == null ? "left" : esc(c.getTextAlign())).append("'>").append(esc(c.getText()));
                else b.append("'><img src=\"").append(esc(c.getImageUrl())).append("\">");
                b.append("</div>");
            }
            b.append("</div>");
        }
        if (g.music != null) b.append("<audio id='m' loop src='file:///android_res/raw/").append(esc(g.music)).append("'></audio>");
        return b.append("<script>function playMusic(){var m=document.getElementById('m');if(m)m.play();}")
                .append("function pauseMusic(){var m=document.getElementById('m');if(m)m.pause();}</script></body></html>").toString();
    }

    static int num(String pair, int i) {
        try {
            return (int) Float.parseFloat(pair.split(",")[i].trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    List<C> commentsWhere(Predicate<C> p) {
        List<C> list = new ArrayList<>();
        for (C c : comments) if (p.test(c)) list.add(0, c);
        return list;
    }

    <B extends MyReceivedCommentsBean> B fill(B b, C c) {
        b.setId((int) c.id);
        b.setCommentedObjectId((int) c.gid);
        b.setCommentedObjectImage(galleries.get(c.gid).cover);
        b.setUserId(c.uid);
        b.setUserDisplayName(users.get(c.uid).nick);
        b.setToUserId((int) c.to);
        b.setToUserDisplayName(users.containsKey(c.to) ? users.get(c.to).nick : null);
        b.setBody(c.body);
        b.setDateCreated(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(c.time)));
        b.setDateCreatedFormated(fmt(c.time));
        b.setAvatarUrl(avatar(users.get(c.uid)));
        return b;
    }

    /** A notice for user `to` from the caller about work gid (typeId 2 comment, 1 praise); none to oneself. */
    void notice(long to, int type, long gid, String body) {
        if (to != me.id) notices.add(new N(++seq, to, me.id, type, gid, body));
    }

    /** The session id of two users, made on first use. */
    long sid(long a, long b) {
        String k = Math.min(a, b) + ":" + Math.max(a, b);
        Long id = pairs.get(k);
        if (id == null) {
            pairs.put(k, id = ++seq);
            sessions.put(id, new long[]{a, b});
        }
        return id;
    }

    /** Whether user u still sees message m (it is theirs and they did not delete the session since). */
    boolean sees(M m, long u) {
        return (m.from == u || m.to == u) && m.id > cleared.getOrDefault(u + ":" + sid(m.from, m.to), 0L);
    }

    void read(long u, long other) {
        for (M m : messages) if (m.to == u && m.from == other) m.read = true;
    }
}
