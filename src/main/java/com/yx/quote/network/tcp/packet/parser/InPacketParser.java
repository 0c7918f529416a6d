/*
 * Turns a received network buffer into a packet object on the calling thread and hands it to a
 * listener on a shared two-thread pool. parserInPacket picks the packet type from the leading
 * command short and stamps server and timing data. It then parses into a body buffer reused across
 * calls and asks isCanDiscard whether the packet may be dropped when late. Subclasses extend it
 * through createInPacket and isCanDiscard. Notification runnables are recycled through a list of
 * at most 10, locked on that list because pool threads return them.
 */
package com.yx.quote.network.tcp.packet.parser;

import com.yx.quote.QuoteLog;
import com.yx.quote.network.tcp.packet.DataInPacket;
import com.yx.quote.network.tcp.packet.HandShakeInPacket;
import com.yx.quote.network.tcp.packet.base.InPacket;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okio.Buffer;

public class InPacketParser {
    private static final String TAG = "InPacketParser";
    protected int mLangType;

    protected String mSrvUrl;
    protected int    mSrvUrlSource;
    /**
     * There is one buffer per parser instance. It is cleared before every parse and replaced by
     * whatever that packet's parser returns.
     */
    protected Buffer mReuseBodyBuffer;

    private ArrayList<AsyncNotifyRunnable> mReceiveCallbackCacheList;

    /**
     * Shared by every parser instance: two threads, an unbounded queue, and threads that exit
     * after 5 idle seconds because core timeout is enabled below. The factory makes each thread
     * non-daemon at normal priority.
     */
    private static ThreadPoolExecutor sAsyncNotifyThreadPool = new ThreadPoolExecutor(2, 2,
            5L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(),
            runnable -> {
                Thread thread = new Thread(runnable, "parser async notify thread " + System.currentTimeMillis());
                if (thread.isDaemon()) {
                    thread.setDaemon(false);
                }
                if (thread.getPriority() != Thread.NORM_PRIORITY) {
                    thread.setPriority(Thread.NORM_PRIORITY);
                }
                return thread;
            });

    public interface ParserPacketListener {
        void parserComplete(InPacket inPacket);
    }

    static {
        sAsyncNotifyThreadPool.allowCoreThreadTimeOut(true);
    }

    public InPacketParser() {
        mReuseBodyBuffer = new Buffer();
        mReceiveCallbackCacheList = new ArrayList<>(10);
    }

    /**
     * Pops the most recently cached runnable under the list lock and rebinds it, or allocates a
     * new one when the cache is empty.
     */
    private AsyncNotifyRunnable obtainAsyncNotify(InPacket inPacket, ParserPacketListener listener) {
        AsyncNotifyRunnable notifyRunnable = null;
        synchronized (mReceiveCallbackCacheList) {
            if (mReceiveCallbackCacheList.size() > 0) {
                notifyRunnable = mReceiveCallbackCacheList.remove(mReceiveCallbackCacheList.size() - 1);
            }
        }
        if (notifyRunnable == null) {
            notifyRunnable = new AsyncNotifyRunnable(inPacket, listener);
        } else {
            notifyRunnable.setInPacket(inPacket, listener);
        }
        return notifyRunnable;
    }

    private InPacket parserInPacket(ByteBuffer netData, long netReadBeginTime, long netReadEndTime) {
        if (netData == null || !netData.hasRemaining()) {
            return null;
        }
        InPacket inPacket = null;
        // Peeks the command at absolute index 0 so the position stays put for the packet's own
        // parser. 0xFF selects a handshake, 0xFD a data packet, and anything else goes to the
        // subclass hook; a null result drops the data.
        short command = netData.getShort(0);
        if (command == 0xFF) {
            inPacket = new HandShakeInPacket();
        } else if (command == 0xFD) {
            inPacket = new DataInPacket();
        } else {
            inPacket = createInPacket(command);
        }

        if (inPacket != null) {
            inPacket.mSrvUrl = mSrvUrl;
            inPacket.mSrvUrlSource = mSrvUrlSource;
            inPacket.mNetReadBeginTime = netReadBeginTime;
            inPacket.mNetReadEndTime = netReadEndTime;

            inPacket.mParserBeginTime = System.currentTimeMillis();
            mReuseBodyBuffer.clear();
            mReuseBodyBuffer = inPacket.parser(netData, mReuseBodyBuffer);
            inPacket.mParserEndTime = System.currentTimeMillis();

            // This check runs after parsing, so netData's position has already moved past whatever
            // the packet consumed.
            inPacket.mIsCanDiscard = isCanDiscard(netData);
        }

        return inPacket;
    }

    public String getSrvUrl() {
        return mSrvUrl;
    }

    public int getSrvUrlSource() {
        return mSrvUrlSource;
    }

    public InPacket createInPacket(int command) {
        return null;
    }

    public boolean isCanDiscard(ByteBuffer netData) {
        return false;
    }

    public final void parser(ByteBuffer netData, long netReadBeginTime, long netReadEndTime, ParserPacketListener listener) {
        InPacket inPacket = parserInPacket(netData, netReadBeginTime, netReadEndTime);
        if (inPacket != null && listener != null) {
            sAsyncNotifyThreadPool.execute(obtainAsyncNotify(inPacket, listener));
        }
    }

    private class AsyncNotifyRunnable implements Runnable {
        private InPacket             mInPacket;
        private ParserPacketListener mListener;

        public AsyncNotifyRunnable(InPacket in, ParserPacketListener listener) {
            mInPacket = in;
            mListener = listener;
        }

        @Override
        public void run() {
            if (mInPacket != null) {
                final long curTime = System.currentTimeMillis();
                final long costTime = curTime - mInPacket.mNetReadEndTime;
                // A discardable packet is dropped if more than 3000 ms have passed since its read
                // ended. For example, read end at 1000 and run at 4500 gives 3500, so it is
                // dropped, with a log line only when logging is on.
                if (mInPacket.mIsCanDiscard && costTime > 3 * 1000) {
                    // 可丢弃的网络包读完后超过3秒才通知时会被丢弃掉
                    if (QuoteLog.isLogOpen()) {
                        QuoteLog.v(TAG, "耗费时间：" + costTime + "毫秒，" + " 丢弃数据：" + mInPacket.toString());
                    }
                } else {
                    mListener.parserComplete(mInPacket);
                }
            }
            // Returns this runnable to the cache after running, keeping at most 10; any extras are
            // left for garbage collection.
            synchronized (mReceiveCallbackCacheList) {
                if (mReceiveCallbackCacheList.size() < 10) {
                    mReceiveCallbackCacheList.add(this);
                }
            }
        }

        public void setInPacket(InPacket in, ParserPacketListener listener) {
            mInPacket = in;
            mListener = listener;
        }
    }

    public void setLangType(int langType) {
        mLangType = langType;
    }

    public void setSrvUrl(String srvUrl) {
        mSrvUrl = srvUrl;
    }

    public void setSrvUrlSource(int srvUrlSource) {
        mSrvUrlSource = srvUrlSource;
    }
}
