package com.fentalor.stock.module.quote.view.quotedetail;

import android.view.View;

import androidx.annotation.Nullable;

import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.secu.bean.ADRHStockData;

import java.util.LinkedHashMap;

/**
 * Hooks a quote detail view implements to control how selected rows are filled. QuoteDetailFiller
 * holds default bodies that take the source as their first argument. The parameter order differs
 * between methods.
 */
public interface QuoteDetailSource {
   void fillCircCap(QuoteInfo quoteInfo, QuoteDetailRow quoteDetailRow);

   void fillPremium(QuoteInfo quoteInfo, QuoteDetailRow quoteDetailRow);

   void fillSumTrade(QuoteDetailRow quoteDetailRow, QuoteInfo quoteInfo);

   void fillPeStatic(QuoteInfo quoteInfo, QuoteDetailRow quoteDetailRow);

   void fillEntRatio(QuoteDetailRow quoteDetailRow, String str);

   void fillPeTtm(QuoteInfo quoteInfo, QuoteDetailRow quoteDetailRow);

   void fillMktCap(QuoteDetailRow quoteDetailRow, QuoteInfo quoteInfo);

   void fillDividend(QuoteInfo quoteInfo, QuoteDetailRow quoteDetailRow);

   void processData(QuoteInfo quoteInfo, LinkedHashMap<Integer, QuoteDetailRow> linkedHashMap);

   int[] computeModel(int i, int i2, boolean z);

   void showCeilFloorDialog(View view);

   /**
    * Implementations may return null, so callers must check the result.
    */
   @Nullable
    QuoteDetailRow processData(ADRHStockData adrhStockData, LinkedHashMap<Integer, QuoteDetailRow> linkedHashMap);

   int[] initModel();
}
