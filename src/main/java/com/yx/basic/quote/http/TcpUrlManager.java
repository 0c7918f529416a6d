/*
 * Keeps the TCP node that the quote connection should use. At construction it restores the node
 * cached for the environment, or else picks a random IP from the global settings. connect asks an
 * HTTP endpoint for the current node, retrying several times, and retries once against a raw IP if
 * the host name cannot be resolved. A usable answer replaces and caches the node before the
 * callback fires, so callers read getCurrentNode from inside the callback.
 */
package com.yx.basic.quote.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.yx.basic.model.http.engine.base.BaseLoader;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.model.setting.api.entity.GlobalSetting;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.basic.utils.log.AppLog;

import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Headers;
import retrofit2.http.Url;
import retrofit2.http.GET;

class TcpUrlManager {
  private Context context;
  private String env;
  private TcpNodeLoader nodeLoader = new TcpNodeLoader();
  private SharedPreferences prefs;
  /**
   * Stays null when there is no cached node and no configured IP.
   */
  private TcpNode currentNode;

  public TcpUrlManager(Context context, String env) {
    this.context = context;
    this.env = env;
    prefs = context.getSharedPreferences("domain_model_quote_tcp", Context.MODE_PRIVATE);
    currentNode = loadCachedNode();
    if (currentNode == null) {
      currentNode = pickRandomNode();
    }
  }

  /**
   * The callback reports true whenever a response arrives. If the response is unsuccessful or
   * carries no address, the previous node is kept.
   */
  private void handleResponse(TcpCallback tcpCallback, BaseResponse<TcpNode> baseResponse) throws Throwable {
    if (baseResponse.isSuccess() && baseResponse.getData().getUrl() != null) {
      currentNode = baseResponse.getData();
      // 1: node returned by the server
      currentNode.state = 1;
      saveNode(currentNode);
    }
    tcpCallback.onResult(true);
  }

  private TcpNode loadCachedNode() {
    TcpNode tcpNode = null;
    // The key includes the environment, so each environment caches its own node.
    String json = prefs.getString("key_tcp_nodes_" + env, "");
    if (!TextUtils.isEmpty(json)) {
      try {
        // If parsing fails, the error is logged and null is returned, so the constructor falls
        // back to a random node.
        tcpNode = new Gson().fromJson(json, TcpNode.class);
        // 3: node restored from the local cache
        tcpNode.state = 3;
      } catch (Throwable e) {
        AppLog.logException("TcpUrlManager", e);
      }
    }
    return tcpNode;
  }

  private TcpNode pickRandomNode() {
    String url = null;
    try {
      List<GlobalSetting.IpBean> ips = GlobalSettingManager.getInstance().getTcpConnectIps();
      if (ips != null && ips.size() > 0) {
        // nextInt(Integer.MAX_VALUE) is already non-negative, and the modulo maps it to a valid
        // index; with three IPs, a draw of 7 selects index 1.
        url = ips.get(Math.abs(new SecureRandom().nextInt(Integer.MAX_VALUE)) % ips.size()).getIp();
      }
    } catch (Throwable e) {
      AppLog.logError("TcpUrlManager", e.getMessage());
    }
    if (!TextUtils.isEmpty(url)) {
      TcpNode tcpNode = new TcpNode(url);
      // 2: node picked from the global settings
      tcpNode.state = 2;
      return tcpNode;
    }
    return null;
  }

  private void saveNode(TcpNode node) {
    SharedPreferences.Editor edit = prefs.edit();
    edit.putString("key_tcp_nodes_" + env, new Gson().toJson(node));
    edit.apply();
  }

  /**
   * Non-null while a query is in flight. A connect made during that time is dropped, and its
   * callback is never called.
   */
  private volatile Disposable nodesDisposable;

  private synchronized void requestNodes(boolean fallbackToIp, String baseUrl, List<GlobalSetting.IpBean> ips, TcpCallback tcpCallback) {
    if (nodesDisposable == null || nodesDisposable.isDisposed()) {
      nodesDisposable = nodeLoader.queryNodes(baseUrl + "/quotes-tcpslb/api/v1/tcpnodes")
              .retry(3L)
              .doFinally(() -> {
                nodesDisposable = null;
              })
              .subscribe(n -> handleResponse(tcpCallback, n),
                      e -> {
                        // when the host cannot be resolved, retry once directly against one of the configured IPs
                        if (fallbackToIp && e instanceof UnknownHostException) {
                          String url = null;
                          try {
                            if (ips != null && ips.size() > 0) {
                              url = ips.get(Math.abs(new SecureRandom().nextInt(Integer.MAX_VALUE)) % ips.size()).getIp();
                            }
                            if (!TextUtils.isEmpty(url)) {
                              // Passing false stops the fallback from repeating, so it happens at
                              // most once per connect. The IP is used as an https host.
                              requestNodes(false, "https://" + url, ips, tcpCallback);
                              return;
                            }
                          } catch (Throwable e1) {
                            AppLog.logError("TcpUrlManager", e1.getMessage());
                          }
                        }
                        // Any other failure, or a fallback without a usable IP, reports false and
                        // leaves the current node unchanged.
                        tcpCallback.onResult(false);
                      });
    }
  }

  public synchronized void connect(GlobalSetting.UrlBean urlBean, TcpCallback tcpCallback) {
    requestNodes(true, urlBean.getUrl(), urlBean.getIps(), tcpCallback);
  }

  public TcpNode getCurrentNode() {
    return currentNode;
  }

  public interface TcpCallback {
    void onResult(boolean success);
  }

  /**
   * masterAddr is filled from the JSON field of the same name. state records where the node came
   * from and is 0 until one of the loaders sets it.
   */
  public static class TcpNode {
    @SerializedName("masterAddr")
    private String masterAddr;
    private int state = 0;

    public static String toTcpUrl(String node) {
      return TextUtils.isEmpty(node) ? null : "tcp://" + node;
    }

    public String getUrl() {
      return toTcpUrl(masterAddr);
    }

    public int getState() {
      return state;
    }

    /**
     * Used by Gson when reading the cached or returned node.
     */
    public TcpNode() {
    }

    public TcpNode(String url) {
      masterAddr = url;
    }
  }

  private static class TcpNodeLoader extends BaseLoader<TcpNodeLoader.TcpNodeService> {
    interface TcpNodeService {
      @GET
      @Headers("Content-Type: application/x-www-form-urlencoded")
      Observable<BaseResponse<TcpNode>> fetchNodes(@Url String url);
    }

    public Observable<BaseResponse<TcpNode>> queryNodes(String url) {
      return observe(mBaseServices.fetchNodes(url));
    }
  }
}
