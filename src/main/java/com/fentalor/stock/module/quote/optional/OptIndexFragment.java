/*
 * Shows quotes for three index stocks of one market and keeps a realtime stream open only while
 * the fragment is visible. onVisibleChange starts loadQuote on show and disposes the subscription
 * on hide. The market code from the arguments selects the MarketIndexPanel. For the us market,
 * loadQuote first checks account, quote statement and index permission, and shows a tip overlay
 * whose button leads to the first missing step. Each stream update is cached in the panel and
 * bound to the plate views on the main thread.
 */
package com.fentalor.stock.module.quote.optional;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.market.MarketIndexPanel;
import com.fentalor.stock.feature.router.GotoNativeHelper;
import com.fentalor.stock.module.user.LoginActivity;
import com.fentalor.stock.module.user.UsQuoteStatementActivity;
import com.fentalor.stock.utils.GlideUtil;
import com.fentalor.stock.utils.ResUtils;
import com.jakewharton.rxbinding4.view.RxView;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.quote.domainmodel.base.SubscribableStream;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.stream.RealtimeStream;

import app.skin.core.loader.res.SkinResources;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.Unit;

public class OptIndexFragment extends BaseFragment {

  private MarketIndexPanel marketPanel;
  private String marketCode;
  /**
   * Set in onSubscribe so loadQuote and onVisibleChange can cancel the running stream.
   */
  private Disposable subscription;
  private View plateItem1;
  private View plateItem2;
  private View plateItem3;

  private View noPermissionLayout;
  private ImageView backgroundImage;
  private TextView tipText;
  private TextView buttonText;

  public OptIndexFragment() {
  }

  @Override
  protected void onVisibleChange(boolean isVisible) {
    if (isVisible) {
      loadQuote();
    } else {
      dispose();
    }
  }

  private void dispose() {
    if (subscription != null && !subscription.isDisposed()) {
      subscription.dispose();
    }
  }

  private void showTip(String tip, String buttonHint) {
    noPermissionLayout.setVisibility(View.VISIBLE);
    // The animated background loads only on the default skin; other skins leave the image view as
    // it is.
    if (SkinResources.getInstance().isDefaultSkin()) {
      GlideUtil.loadGif(getContext(), R.drawable.us_index_no_permission, backgroundImage);
    }
    tipText.setText(tip);
    buttonText.setText(buttonHint);
  }

  @Override
  protected void initBaseView(View root) {
    super.initBaseView(root);
    // Without arguments the method returns before any view is looked up, so every view field stays
    // null.
    if (getArguments() == null) {
      return;
    }
    // A missing key falls back to the hk market.
    marketCode = getArguments().getString("key_market", "hk");
    marketPanel = new MarketIndexPanel(getActivity(), marketCode);

    plateItem1 = root.findViewById(R.id.plate_item_1);
    plateItem2 = root.findViewById(R.id.plate_item_2);
    plateItem3 = root.findViewById(R.id.plate_item_3);
    noPermissionLayout = root.findViewById(R.id.no_permission_layout);
    backgroundImage = root.findViewById(R.id.bg_iv);
    tipText = root.findViewById(R.id.tip_tv);
    buttonText = root.findViewById(R.id.btn_tv);

    // 拦截点击，不向下层传递
    backgroundImage.setOnClickListener(v -> {
    });
    // throttleFirst passes only the first click in each 500 ms window, so a double tap does not
    // open two screens.
    RxView.clicks(buttonText).throttleFirst(500L, TimeUnit.MILLISECONDS)
        .subscribe(new NextObserver<Unit>() {
          @Override
          public void onNext(Unit unit) {
            super.onNext(unit);
            // Only the first unmet step is acted on: login, then account opening, then the quote
            // statement. When all three hold, a click does nothing.
            if (!SingleManager.getUserInfo().isLogin()) {
              LoginActivity.startLogin(getContext());
            } else if (!SingleManager.getUserInfo().isOpenedAccount()) {
              GotoNativeHelper.handleUrl(mActivity, "fentaLor-goto://main_trade");
            } else if (!SingleManager.getUserInfo().isConfirmQuoteStatement()) {
              // 未声明美股行情：先去声明，返回后重新加载
              UsQuoteStatementActivity.start(requireActivity(),
                  (activity, requestCode, resultCode, data) -> loadQuote());
            }
          }
        });
  }

  public void loadQuote() {
    // Cancels any earlier subscription first so only one stream feeds the plates.
    dispose();
    if ("us".equals(marketCode)) {
      // The overlay is hidden up front and reappears only through the branches below that call
      // showTip.
      noPermissionLayout.setVisibility(View.GONE);
      if (!SingleManager.getUserInfo().isOpenedAccount()) {
        showTip(ResUtils.getAppString(R.string.us_index_quote_open_account_tip), ResUtils.getAppString(R.string.quote_open_account));
        return;
      }else if (!SingleManager.getUserInfo().isConfirmQuoteStatement()) {
        // declare
        showTip(ResUtils.getAppString(R.string.quote_declare_tips), ResUtils.getAppString(R.string.quote_declare));
        return;
      }
      // When the current US index permission is below the highest one, the method returns with no
      // tip and no stream, leaving the overlay hidden.
      if (SingleManager.getUserInfo()
          .getUSIndexQuotePermission() < SingleManager.getUserInfo()
          .getHighestUSIndexQuotePermission()) {
        return;
      }
      // Only US index permission 2 gets past here; any other value shows the open-account tip.
      if (SingleManager.getUserInfo().getUSIndexQuotePermission() != 2) {
        showTip(ResUtils.getAppString(R.string.us_index_quote_open_account_tip), ResUtils.getAppString(R.string.quote_open_account));
        return;
      }
    }

    int quotePerm = SingleManager.getUserInfo().getQuotePermission(marketCode);
    if("us".equals(marketCode))
    {

      // For us the index permission replaces the market permission; by this point it can only be
      // 2.
      quotePerm=SingleManager.getUserInfo().getUSIndexQuotePermission();
    }
    // Permission 1 is treated as 0, so a hk user with permission 1 gets the delayed frequency with
    // pushing turned off.
    if (quotePerm == 1) {
      quotePerm = 0;
    }
    RealtimeStream stream = QuoteManager
        .buildRealtimeStream(Arrays.asList(marketPanel.getIndexStocks()), 1,
            quotePerm);
    int frequency;
    // 0 polls at the delayed-quote frequency with pushing off; any value above 1 uses the resend
    // frequency with pushing on.
    if (quotePerm == 0) {
      frequency = GlobalSettingManager.getInstance().getDelayQuoteRealtimeFreq();
      stream.setSubscribeEnable(false);
    } else if (quotePerm == 1) {
      frequency = 0;
      stream.setSubscribeEnable(false);
    } else {
      frequency = GlobalSettingManager.getInstance().getQuotesResendFreq();
      stream.setSubscribeEnable(true);
    }
    StreamManager.getInstance().beginWatchStream(stream, frequency)
        .filter(object -> object.isSuccessed() && object.isDataSource())
        .filter(object -> object.getInfos() != null)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new NextObserver<RealtimeStream>() {
          @Override
          public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            subscription = d;
          }

          @Override
          public void onNext(RealtimeStream realtimeStream) {
            super.onNext(realtimeStream);
            // The panel caches the quotes first, then binds indexes 0 to 2 to the three plate
            // views in order.
            marketPanel.cacheQuotes(realtimeStream.getInfos());
            marketPanel.bindView(0, plateItem1);
            marketPanel.bindView(1, plateItem2);
            marketPanel.bindView(2, plateItem3);
          }
        });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_opt_plate;
  }
}
