/*
 * Lazily creates one shared quote engine for the main process. The engine owns a background
 * HandlerThread, a ConductRepository that keeps the TCP quote connection, and a QuoteManager built
 * on that repository that serves stream watches and one-off requests. A TcpUrlManager chooses the
 * server: when its node query finishes, onServerSwitched connects the repository to whatever node
 * it then holds. The static helpers stop, restart or rebuild the connection when the app or the
 * user changes. release tears everything down, and the next getInstance builds a fresh engine.
 */
package com.yx.basic.quote.http;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.widget.Toast;

import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.AppEnv;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.SingleManager;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.util.AppUtils;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.SharedPrefsHolder;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.quote.QuoteLog;
import com.yx.quote.conduct.ConductRepository;
import com.yx.quote.conduct.http.QuoteHttpLoader;
import com.yx.quote.conduct.packet.PushMessageInPacket;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.manager.QuoteManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public class StreamManager {
    /**
     * Runs on handlerThread's looper and is handed to ConductRepository, so repository work
     * happens off the main thread.
     */
    protected Handler handler;
    /**
     * Volatile so that the unlocked null check in getInstance sees a fully built instance.
     */
    private static volatile StreamManager instance;
    private Context context;
    private TcpUrlManager tcpUrlManager;
    private final boolean debugEnabled = false;
    private final String localTcpAddress = "tcp://10.10.10.10:20000";
    private QuoteHttpLoader quoteHttpLoader = new QuoteHttpLoaderImpl();
    private QuoteManager quoteManager;
    private ConductRepository conductRepository;
    private HandlerThread handlerThread;
    /**
     * userId and userToken hold the values most recently given to the repository by the adapter
     * below. checkUserAndReconnect compares them with the current user to decide whether the
     * connection must be rebuilt.
     */
    private long userId;
    private String userToken;

    /**
     * The order matters. The log bridge is installed first, and the thread is started before its
     * looper is taken for the Handler. The repository must exist before reloadTcpManager runs,
     * because a finished node query calls onServerSwitched, which uses conductRepository.
     */
    private StreamManager() {
        AppLog.logInfo("QuoteModelHelper", "create");
        QuoteLog.initLogImpl(new QuoteLogImpl());
        this.context = BaseApplication.getInstance();
        // The timestamp suffix gives each instance's thread a distinct name, for example after
        // release and re-creation.
        handlerThread = new HandlerThread("domainmodel_bg_thread" + System.currentTimeMillis());
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        this.conductRepository = new ConductRepository(context, handler,
                quoteHttpLoader,
                () -> {
                    switchServer();
                }, new ConductRepository.ConductAdapter() {
            @Override
            public long getUserId() {
                // Reading the user id also records it, so a later user change can be detected.
                userId = SingleManager.getUserInfo().getXUid();
                return userId;
            }

            @Override
            public String getUserToken() {
                userToken = SingleManager.getUserInfo().getUserQuotaInfo();
                return userToken;
            }

            @Override
            public void showToast(String msg) {
                // Connection toasts appear only in non-release builds and only when the debug
                // preference switch is on.
                if (!GlobalConfig.isRelease() && SharedPrefsHolder.getPrefs().getBoolean("key_tcp_connecting_toast_switch"))
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public String getDeviceId() {
                return AppUtils.getDeviceId(context);
            }

            @Override
            public int getLangType() {
                return GlobalConfig.getLogLevel();
            }

            @Override
            public long getAppVersionCode() {
                return AppUtils.getVersionCode(context);
            }

            @Override
            public int getAppType() {
                return GlobalConfig.getTargetSdk();
            }

            @Override
            public boolean isAppVisible() {
                return BaseApplication.isAppForeground();
            }

            @Override
            public void receivedPushMsg(PushMessageInPacket packet) {
                // Push packets from the connection are re-posted on the app's RxBus for whoever
                // subscribes to them.
                SingleManager.getRxBus().post(packet);
            }
        });
        quoteManager = new QuoteManager();
        quoteManager.setRepository(this.conductRepository);
        quoteManager.setLogOpen(AppLog.isLogEnabled());
        reloadTcpManager();
    }


    /**
     * The success flag is ignored. After a failed query the current node is still the cached or
     * randomly picked one, so a connection is attempted anyway. It is skipped only when no node
     * exists at all. The node state (1 server, 2 settings, 3 cache) is passed along with the URL.
     */
    private void onServerSwitched(boolean repeat) {
        synchronized (this) {
            TcpUrlManager.TcpNode tcpNode = tcpUrlManager.getCurrentNode();
            if (tcpNode != null) {
                conductRepository.connectServer(tcpNode.getUrl(), tcpNode.getState());
            }
        }
    }


    /**
     * Teardown order: stop the connection, drop the repository, release the manager, then let the
     * thread finish its queued messages. An exception is only logged, so release still clears the
     * instance.
     */
    private void destroy() {
        AppLog.logInfo("QuoteModelHelper", "destory");
        try {
            StreamManager.stopTcpServer();
            conductRepository = null;
            if (quoteManager != null) {
                quoteManager.release();
                quoteManager = null;
            }
            handlerThread.quitSafely();
        } catch (Exception e) {
            AppLog.logError("QuoteModelHelper", e.getMessage());
        }
    }

    /**
     * Forces creation early, which includes starting the first node query.
     */
    public static void init() {
        StreamManager.getInstance();
    }


    public static QuoteManager getQuoteManager() {
        return StreamManager.getInstance().quoteManager;
    }


    /**
     * Works only on an existing instance and never creates one.
     */
    public static synchronized void restartTcpServer() {
        AppLog.logInfo("QuoteModelHelper", "reStartTcpServer sInstance = " + instance);
        if (instance != null) {
            if (instance.conductRepository != null || instance.conductRepository.isStop()) {
                instance.conductRepository.reConnectServer();
            }
        }
    }

    /**
     * A new TcpUrlManager starts from the cached node for the current environment, or from a
     * random configured IP. It then immediately queries the server for a fresh node.
     */
    public synchronized void reloadTcpManager() {
        tcpUrlManager = new TcpUrlManager(context, AppEnv.getEnv());
        chooseQuoteSite();
    }

    public static synchronized void stopTcpServer() {
        AppLog.logInfo("QuoteModelHelper", "stopTcpServer sInstance = " + instance);
        if (instance != null && instance.conductRepository != null) {
            instance.conductRepository.stop();
        }
    }

    /**
     * Acts only while a connection is running. If the user id and token both match what was last
     * sent, it does nothing. Otherwise, for example after a login changes the uid, it ends all
     * watches and stops and restarts the connection, so the repository reads the new credentials.
     */
    public static void checkUserAndReconnect() {
        if (instance != null && instance.conductRepository != null && !instance.conductRepository.isStop()) {
            if (instance.userId == SingleManager.getUserInfo().getXUid() && CheckUtils.equalsSafe(instance.userToken, SingleManager.getUserInfo().getUserQuotaInfo())) {
                return;
            }
            StreamManager.getQuoteManager().endWatchAll();
            stopTcpServer();
            restartTcpServer();
        }
    }

    private void switchServer() {
        AppLog.logInfo("QuoteModelHelper", "switchServer launch quoteSiteChoose");
        chooseQuoteSite();
    }

    /**
     * Double-checked creation. Outside the main process it refuses, but only when a process name
     * can be read; with an empty name, creation goes ahead.
     */
    public static StreamManager getInstance() {
        if (instance == null) {
            if (!AppUtils.isMainProcess(BaseApplication.getInstance())) {
                String processName = AppUtils.getProcessName(BaseApplication.getInstance());
                if (!TextUtils.isEmpty(processName)) {
                    throw new RuntimeException("当前进程(" + processName + ")不是主进程，不能创建DomainHelper实例");
                }
            }
            synchronized (StreamManager.class) {
                if (instance == null) {
                    AppLog.logInfo("QuoteModelHelper", "get");
                    instance = new StreamManager();
                }
            }
        }
        return instance;
    }


    /**
     * Watches a stream: requests it again every period seconds (0: once), or follows its pushes.
     */
    public <T extends DomainModelStream> Observable<T> beginWatchStream(T stream, int period) {
        return quoteManager.beginWatchStream(stream, period);
    }

    public <T extends DomainModelStream> Observable<T> beginWatchStream(T stream, int period, int delay) {
        return quoteManager.beginWatchStream(stream, period, delay);
    }

    public <T extends DomainModelStream> Observable<T> beginWatchStream(T stream) {
        return quoteManager.beginWatchStream(stream);
    }

    /**
     * One request of a stream; the answer, or the request's failure.
     */
    public <T extends DomainModelStream> Single<T> requestStream(T stream) {
        // Takes the first answer of the request; if the stream completes without emitting, the
        // Single fails instead.
        return quoteManager.requestStream(stream).firstOrError();
    }

    /**
     * Pauses every watch (the app went to the background).
     */
    public static void stopAll() {
        getQuoteManager().stopAll();
    }

    /**
     * Counterpart of stopAll that resumes the paused watches.
     */
    public static void startAll() {
        getQuoteManager().startAll();
    }

    /**
     * Ends every watch (the user changed).
     */
    public static void clearStreams() {
        getQuoteManager().clearStreams();
    }

    /**
     * Calling this also creates the engine if it does not exist yet.
     */
    public static QuoteHttpLoader getQuoteHttpLoader() {
        return StreamManager.getInstance().quoteHttpLoader;
    }


    /**
     * Sends the info-center URL and its IP list to TcpUrlManager; the result arrives later in
     * onServerSwitched.
     */
    private synchronized void chooseQuoteSite() {
        tcpUrlManager.connect(GlobalSettingManager.getInstance().getQuoteInfoCenter2(), this::onServerSwitched);
    }

    /**
     * After this, the next getInstance call builds a new engine with a new thread and repository.
     */
    public static synchronized void release() {
        AppLog.logInfo("QuoteModelHelper", "release");
        if (instance != null) {
            instance.destroy();
            instance = null;
        }
    }

}
