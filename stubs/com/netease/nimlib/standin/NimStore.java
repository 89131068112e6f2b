// Part of the NetEase NIM stand-in (see stubs/com/netease/nimlib/sdk/NIMClient.java): MsgService and
// MsgServiceObserve over one SQLite file per logged-in account. Values always go in as SQL parameters.
package com.netease.nimlib.standin;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class NimStore implements MsgService, MsgServiceObserve {
    /** Failure code of calls made while no account is logged in. */
    public static final int NOT_LOGGED_IN = 408;
    private static final String COLUMNS = "uuid, session_id, session_type, msg_type, from_account, from_nick, direct, "
            + "status, attach_status, content, attach, remote_ext, push_content, push_payload, time";
    private static final NimStore INSTANCE = new NimStore();

    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<IMMessage>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AttachmentProgress>> progressObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<MessageReceipt>>> receiptObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<IMMessage>> revokeObservers = new CopyOnWriteArrayList<>();

    private SQLiteOpenHelper helper;
    private MsgAttachmentParser parser;
    private IMMessageFilter filter;
    private String chattingAccount;
    private SessionTypeEnum chattingType;

    public static NimStore get() {
        return INSTANCE;
    }

    synchronized void open(String account) {
        close();
        helper = new SQLiteOpenHelper(NimCore.context(), "nim_" + account.replaceAll("[^A-Za-z0-9_]", "_") + ".db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE msg (seq INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT UNIQUE, session_id TEXT, "
                        + "session_type INTEGER, msg_type INTEGER, from_account TEXT, from_nick TEXT, direct INTEGER, "
                        + "status INTEGER, attach_status INTEGER, content TEXT, attach TEXT, remote_ext TEXT, "
                        + "push_content TEXT, push_payload TEXT, time INTEGER)");
                db.execSQL("CREATE TABLE recent (contact_id TEXT, session_type INTEGER, time INTEGER, unread INTEGER, "
                        + "PRIMARY KEY (contact_id, session_type))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    synchronized void close() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    private synchronized SQLiteDatabase db() {
        return helper != null ? helper.getWritableDatabase() : null;
    }

    // ---------------------------------------------------------------- sending and receiving

    @Override
    public InvocationFuture<Void> sendMessage(final IMMessage message, boolean resend) {
        // Nothing is sent: the message is stored and marked success within this call, where the
        // SDK reports success only after its server accepts it; resend is ignored, and the same
        // uuid just replaces its row.
        SQLiteDatabase db = db();
        if (db == null) {
            message.setStatus(MsgStatusEnum.fail);
            NimCore.notify(statusObservers, message);
            return NimFuture.failed(NOT_LOGGED_IN);
        }
        if (message.getFromAccount() == null) {
            message.setFromAccount(NimAuth.get().getAccount());
        }
        message.setDirect(MsgDirectionEnum.Out);
        message.setStatus(MsgStatusEnum.sending);
        message.setTime(System.currentTimeMillis());
        final FileAttachment file = message.getAttachment() instanceof FileAttachment ? (FileAttachment) message.getAttachment() : null;
        if (file != null) {
            message.setAttachStatus(AttachStatusEnum.transferring);
        }
        db.insertWithOnConflict("msg", null, values(message), SQLiteDatabase.CONFLICT_REPLACE);
        touchRecent(db, message, false);
        // The "upload" of a file is checking that it is there.
        boolean ok = file == null || file.getPath() != null;
        if (file != null) {
            message.setAttachStatus(ok ? AttachStatusEnum.transferred : AttachStatusEnum.fail);
            if (ok) {
                NimCore.notify(progressObservers, new AttachmentProgress(message.getUuid(), file.getSize(), file.getSize()));
            }
        }
        message.setStatus(ok ? MsgStatusEnum.success : MsgStatusEnum.fail);
        updateStatus(db, message);
        NimCore.notify(statusObservers, message);
        notifyRecent(message.getSessionId(), message.getSessionType());
        return ok ? NimFuture.<Void>success(null) : NimFuture.<Void>failed(404);
    }

    /** An incoming message (NIMClient.deliver). */
    public void receive(String fromAccount, IMMessage message) {
        SQLiteDatabase db = db();
        if (db == null) {
            throw new IllegalStateException("the NIM stand-in delivers only to a logged-in account");
        }
        if (message.getSessionType() == SessionTypeEnum.P2P || message.getSessionType() == null) {
            message.setSessionId(fromAccount);
        }
        message.setFromAccount(fromAccount);
        message.setFromNick(NimCore.nickOf(fromAccount));
        message.setDirect(MsgDirectionEnum.In);
        message.setStatus(MsgStatusEnum.success);
        message.setTime(System.currentTimeMillis());
        if (message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() != null && parser != null) {
            // As over the wire: the attachment arrives as its JSON and goes through the app's parser.
            message.setAttachment(parser.parse(message.getAttachment().toJson(true)));
        }
        if (message.getAttachment() instanceof FileAttachment) {
            message.setAttachStatus(((FileAttachment) message.getAttachment()).getPath() != null
                    ? AttachStatusEnum.transferred : AttachStatusEnum.def);
        }
        if (filter != null && filter.shouldIgnore(message)) {
            return;
        }
        boolean open = isChatting(message.getSessionId(), message.getSessionType());
        db.insertWithOnConflict("msg", null, values(message), SQLiteDatabase.CONFLICT_REPLACE);
        touchRecent(db, message, !open && message.getConfig().enableUnreadCount);
        NimCore.notify(receiveObservers, Collections.singletonList(message));
        notifyRecent(message.getSessionId(), message.getSessionType());
        if (NimCore.notificationOn && !open && message.getConfig().enablePush) {
            final IMMessage shown = message;
            NimCore.post(new Runnable() {
                @Override
                public void run() {
                    NimCore.showNotification(shown);
                }
            });
        }
    }

    /** An incoming custom notification (NIMClient.deliver); it is not stored. */
    public void receive(String fromAccount, CustomNotification notification) {
        notification.setFromAccount(fromAccount);
        if (notification.getSessionId() == null) {
            notification.setSessionId(fromAccount);
        }
        notification.setTime(System.currentTimeMillis());
        NimCore.notify(notificationObservers, notification);
    }

    private boolean isChatting(String sessionId, SessionTypeEnum type) {
        return chattingAccount != null && chattingAccount.equals(sessionId) && chattingType == type;
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    @Override
    public void registerIMMessageFilter(IMMessageFilter filter) {
        this.filter = filter;
    }

    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        boolean none = account == null || MSG_CHATTING_ACCOUNT_NONE.equals(account);
        chattingAccount = none ? null : account;
        chattingType = none ? null : sessionType;
        SQLiteDatabase db = db();
        if (!none && db != null) {
            ContentValues cv = new ContentValues();
            cv.put("unread", 0);
            if (db.update("recent", cv, "contact_id = ? AND session_type = ? AND unread > 0",
                    new String[]{account, String.valueOf(sessionType.ordinal())}) > 0) {
                notifyRecent(account, sessionType);
            }
        }
    }

    // ---------------------------------------------------------------- deleting

    @Override
    public void deleteChattingHistory(IMMessage message) {
        SQLiteDatabase db = db();
        if (db != null && message != null) {
            db.delete("msg", "uuid = ?", new String[]{message.getUuid()});
        }
    }

    @Override
    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        SQLiteDatabase db = db();
        if (db != null) {
            db.delete("msg", "session_id = ? AND session_type = ?", new String[]{account, String.valueOf(sessionType.ordinal())});
        }
    }

    @Override
    public void deleteRecentContact(RecentContact recent) {
        SQLiteDatabase db = db();
        if (db != null && recent != null) {
            db.delete("recent", "contact_id = ? AND session_type = ?",
                    new String[]{recent.getContactId(), String.valueOf(recent.getSessionType().ordinal())});
            NimCore.notify(recentObservers, Collections.singletonList(recent));
        }
    }

    // ---------------------------------------------------------------- unread counts and attachments

    @Override
    public int getTotalUnreadCount() {
        SQLiteDatabase db = db();
        if (db == null) {
            return 0;
        }
        Cursor c = db.rawQuery("SELECT SUM(unread) FROM recent", null);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /**
     * thumb is ignored and nothing is fetched: the attachment counts as downloaded only if it
     * already has a local path, where the SDK downloads the file, or its thumbnail when thumb is
     * true.
     */
    @Override
    public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        SQLiteDatabase db = db();
        if (db == null) {
            return NimFuture.failed(NOT_LOGGED_IN);
        }
        if (!(message.getAttachment() instanceof FileAttachment)) {
            return NimFuture.failed(414);
        }
        FileAttachment file = (FileAttachment) message.getAttachment();
        boolean there = file.getPath() != null;
        message.setAttachStatus(there ? AttachStatusEnum.transferred : AttachStatusEnum.fail);
        updateStatus(db, message);
        if (there) {
            NimCore.notify(progressObservers, new AttachmentProgress(message.getUuid(), file.getSize(), file.getSize()));
        }
        NimCore.notify(statusObservers, message);
        return there ? NimFuture.<Void>success(null) : NimFuture.<Void>failed(404);
    }

    // ---------------------------------------------------------------- queries

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        SQLiteDatabase db = db();
        if (db == null) {
            return NimFuture.failed(NOT_LOGGED_IN);
        }
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        List<IMMessage> list = query(db, anchor, null, old, limit);
        // query gives the nearest first: newest first going back, oldest first going forward.
        if (old == asc) {
            Collections.reverse(list);
        }
        return NimFuture.success(list);
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListByType(MsgTypeEnum type, IMMessage anchor, int limit) {
        SQLiteDatabase db = db();
        return db == null ? NimFuture.<List<IMMessage>>failed(NOT_LOGGED_IN) : NimFuture.success(query(db, anchor, type, true, limit));
    }

    /**
     * Reads only the local store, as queryMessageListByType does without a type, and ignores
     * persist; the SDK pulls this history from its cloud server and stores it when persist is
     * true.
     */
    @Override
    public InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist) {
        SQLiteDatabase db = db();
        return db == null ? NimFuture.<List<IMMessage>>failed(NOT_LOGGED_IN) : NimFuture.success(query(db, anchor, null, true, limit));
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListByUuid(List<String> uuids) {
        SQLiteDatabase db = db();
        if (db == null) {
            return NimFuture.failed(NOT_LOGGED_IN);
        }
        List<IMMessage> list = new ArrayList<>();
        for (String uuid : uuids) {
            list.addAll(rows(db.rawQuery("SELECT " + COLUMNS + " FROM msg WHERE uuid = ?", new String[]{uuid})));
        }
        return NimFuture.success(list);
    }

    /**
     * Messages of the anchor's session (of one type when given) before (old) or after the anchor,
     * nearest first. An anchor at time 0 stands for "now". The anchor itself is left out.
     */
    private List<IMMessage> query(SQLiteDatabase db, IMMessage anchor, MsgTypeEnum type, boolean old, int limit) {
        List<String> args = new ArrayList<>();
        StringBuilder where = new StringBuilder("session_id = ? AND session_type = ? AND uuid != ?");
        args.add(anchor.getSessionId());
        args.add(String.valueOf(anchor.getSessionType().ordinal()));
        args.add(anchor.getUuid());
        if (type != null) {
            where.append(" AND msg_type = ?");
            args.add(String.valueOf(type.ordinal()));
        }
        if (anchor.getTime() > 0) {
            long seq = seqOf(db, anchor.getUuid());
            String t = String.valueOf(anchor.getTime());
            where.append(old ? " AND (time < ? OR (time = ? AND seq < ?))" : " AND (time > ? OR (time = ? AND seq > ?))");
            args.add(t);
            args.add(t);
            args.add(String.valueOf(seq < 0 ? (old ? Long.MAX_VALUE : -1) : seq));
        } else if (!old) {
            return new ArrayList<>();
        }
        String order = old ? " ORDER BY time DESC, seq DESC" : " ORDER BY time ASC, seq ASC";
        return rows(db.rawQuery("SELECT " + COLUMNS + " FROM msg WHERE " + where + order + " LIMIT ?",
                append(args, String.valueOf(Math.max(limit, 0)))));
    }

    private static String[] append(List<String> args, String last) {
        args.add(last);
        return args.toArray(new String[0]);
    }

    private static long seqOf(SQLiteDatabase db, String uuid) {
        Cursor c = db.rawQuery("SELECT seq FROM msg WHERE uuid = ?", new String[]{uuid});
        try {
            return c.moveToFirst() ? c.getLong(0) : -1;
        } finally {
            c.close();
        }
    }

    // ---------------------------------------------------------------- recent contacts

    private void touchRecent(SQLiteDatabase db, IMMessage message, boolean unread) {
        String[] key = {message.getSessionId(), String.valueOf(message.getSessionType().ordinal())};
        ContentValues cv = new ContentValues();
        cv.put("time", message.getTime());
        if (db.update("recent", cv, "contact_id = ? AND session_type = ?", key) == 0) {
            cv.put("contact_id", key[0]);
            cv.put("session_type", message.getSessionType().ordinal());
            cv.put("unread", 0);
            db.insert("recent", null, cv);
        }
        if (unread) {
            db.execSQL("UPDATE recent SET unread = unread + 1 WHERE contact_id = ? AND session_type = ?", key);
        }
    }

    @Override
    public List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> list = new ArrayList<>();
        SQLiteDatabase db = db();
        if (db == null) {
            return list;
        }
        Cursor c = db.rawQuery("SELECT contact_id, session_type FROM recent ORDER BY time DESC", null);
        try {
            while (c.moveToNext()) {
                RecentContact recent = recentOf(db, c.getString(0), SessionTypeEnum.values()[c.getInt(1)]);
                if (recent != null) {
                    list.add(recent);
                }
            }
        } finally {
            c.close();
        }
        return list;
    }

    private void notifyRecent(String contactId, SessionTypeEnum type) {
        SQLiteDatabase db = db();
        RecentContact recent = db != null ? recentOf(db, contactId, type) : null;
        if (recent != null) {
            NimCore.notify(recentObservers, Collections.singletonList(recent));
        }
    }

    /** The conversation with its last stored message, or null when there is none. */
    private RecentContact recentOf(SQLiteDatabase db, String contactId, SessionTypeEnum type) {
        String[] key = {contactId, String.valueOf(type.ordinal())};
        Cursor c = db.rawQuery("SELECT time, unread FROM recent WHERE contact_id = ? AND session_type = ?", key);
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            List<IMMessage> last = rows(db.rawQuery("SELECT " + COLUMNS + " FROM msg WHERE session_id = ? AND session_type = ? "
                    + "ORDER BY time DESC, seq DESC LIMIT 1", key));
            IMMessage m = last.isEmpty() ? null : last.get(0);
            return new RecentContact(contactId, type, m != null ? m.getUuid() : null, m != null ? m.getFromAccount() : null,
                    m != null ? m.getMsgType() : null, m != null ? m.getContent() : null, m != null ? m.getAttachment() : null,
                    c.getLong(0), c.getInt(1), 0);
        } finally {
            c.close();
        }
    }

    // ---------------------------------------------------------------- rows

    private static void updateStatus(SQLiteDatabase db, IMMessage message) {
        ContentValues cv = new ContentValues();
        cv.put("status", message.getStatus().ordinal());
        cv.put("attach_status", message.getAttachStatus().ordinal());
        db.update("msg", cv, "uuid = ?", new String[]{message.getUuid()});
    }

    private static ContentValues values(IMMessage m) {
        ContentValues cv = new ContentValues();
        cv.put("uuid", m.getUuid());
        cv.put("session_id", m.getSessionId());
        cv.put("session_type", m.getSessionType().ordinal());
        cv.put("msg_type", m.getMsgType().ordinal());
        cv.put("from_account", m.getFromAccount());
        cv.put("from_nick", m.getFromNick());
        cv.put("direct", m.getDirect().ordinal());
        cv.put("status", m.getStatus().ordinal());
        cv.put("attach_status", m.getAttachStatus().ordinal());
        cv.put("content", m.getContent());
        cv.put("attach", m.getAttachment() != null ? m.getAttachment().toJson(false) : null);
        cv.put("remote_ext", m.getRemoteExtension() != null ? new JSONObject(m.getRemoteExtension()).toString() : null);
        cv.put("push_content", m.getPushContent());
        cv.put("push_payload", m.getPushPayload() != null ? new JSONObject(m.getPushPayload()).toString() : null);
        cv.put("time", m.getTime());
        return cv;
    }

    private List<IMMessage> rows(Cursor c) {
        List<IMMessage> list = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                MsgTypeEnum type = MsgTypeEnum.values()[c.getInt(3)];
                IMMessage m = new IMMessage(c.getString(0), c.getString(1), SessionTypeEnum.values()[c.getInt(2)], type,
                        c.getString(4), MsgDirectionEnum.values()[c.getInt(6)], c.getLong(14));
                m.setFromNick(c.getString(5));
                m.setStatus(MsgStatusEnum.values()[c.getInt(7)]);
                m.setAttachStatus(AttachStatusEnum.values()[c.getInt(8)]);
                m.setContent(c.getString(9));
                m.setAttachment(attachment(type, c.getString(10)));
                m.setRemoteExtension(map(c.getString(11)));
                m.setPushContent(c.getString(12));
                m.setPushPayload(map(c.getString(13)));
                list.add(m);
            }
        } finally {
            c.close();
        }
        return list;
    }

    private MsgAttachment attachment(MsgTypeEnum type, String json) {
        if (json == null) {
            return null;
        }
        if (type == MsgTypeEnum.custom) {
            return parser != null ? parser.parse(json) : null;
        }
        if (type == MsgTypeEnum.avchat) {
            return new AVChatAttachment();
        }
        FileAttachment file = type == MsgTypeEnum.image ? new ImageAttachment()
                : type == MsgTypeEnum.audio ? new AudioAttachment()
                : type == MsgTypeEnum.video ? new VideoAttachment() : null;
        if (file != null) {
            try {
                file.fromJson(new JSONObject(json));
            } catch (JSONException e) {
                return null;
            }
        }
        return file;
    }

    private static Map<String, Object> map(String json) {
        if (json == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject o = new JSONObject(json);
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                map.put(k, o.get(k));
            }
        } catch (JSONException e) {
            return null;
        }
        return map;
    }

    // ---------------------------------------------------------------- observers

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        NimCore.register(receiveObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        NimCore.register(statusObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        NimCore.register(recentObservers, observer, register);
    }

    @Override
    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
        NimCore.register(progressObservers, observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        NimCore.register(notificationObservers, observer, register);
    }

    @Override
    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        NimCore.register(receiptObservers, observer, register);
    }

    @Override
    public void observeRevokeMessage(Observer<IMMessage> observer, boolean register) {
        NimCore.register(revokeObservers, observer, register);
    }
}
