/*
 * Defers one call to StockTitleView.bindSnapshotNickname as an RxJava Action. The constructor
 * stores every argument in a final field, and run() passes them all through unchanged and in the
 * same order, so the binding happens whenever the Action is executed rather than when it is built.
 */
package com.fentalor.stock.module.quote.view.stockdetail;

import android.content.Context;
import android.graphics.Bitmap;

import com.fentalor.stock.databinding.SnapshotStockDetailBinding;
import com.yx.basic.common.BitmapCapture;
import com.yx.basic.common.UserInfo;
import com.yx.quote.domainmodel.model.Stock;

import io.reactivex.rxjava3.functions.Action;

public final class StockTitleTask implements Action {
    public final SnapshotStockDetailBinding binding;

  public final UserInfo userInfo;

  public final StockTitleView titleView;

  public final Stock stock;

  public final BitmapCapture callback;

  public final int widthPx;

  public final int heightPx;

  public final Bitmap firstBitmap;

  public final Bitmap secondBitmap;

  public final Context context;

  /**
   * Stores each argument exactly as given, with no checks, including the two bitmaps and the
   * capture callback.
   */
  public StockTitleTask(SnapshotStockDetailBinding binding, UserInfo userInfo,
      StockTitleView titleView, Stock stock, BitmapCapture callback, int widthPx, int heightPx,
      Bitmap firstBitmap, Bitmap secondBitmap, Context context) {
    this.binding = binding;
    this.userInfo = userInfo;
    this.titleView = titleView;
    this.stock = stock;
    this.callback = callback;
    this.widthPx = widthPx;
    this.heightPx = heightPx;
    this.firstBitmap = firstBitmap;
    this.secondBitmap = secondBitmap;
    this.context = context;
  }

  @Override
  public final void run() {
    // Runs the whole binding again each time run() is called.
    StockTitleView.bindSnapshotNickname(binding, userInfo, titleView, stock, callback, widthPx, heightPx, firstBitmap, secondBitmap, context);
  }
}
