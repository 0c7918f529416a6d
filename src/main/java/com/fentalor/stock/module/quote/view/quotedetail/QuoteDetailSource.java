/*
 * Lets a quote detail view take part in filling its rows. processData passes the QuoteInfo and the
 * row map to QuoteDetailFiller.fillAllRows, which calls back into this interface's fill hooks and
 * showCeilFloorDialog for selected rows. Implementers must supply computeModel and initModel,
 * which have no default bodies.
 */
package com.fentalor.stock.module.quote.view.quotedetail;

import android.view.View;

import androidx.annotation.Nullable;

import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.secu.bean.ADRHStockData;

import java.util.LinkedHashMap;

/**
 * Hooks a quote detail view implements to control how selected rows are filled. By default each
 * hands on to QuoteDetailFiller, whose bodies take the source as their first argument. The parameter order differs
 * between methods.
 */
public interface QuoteDetailSource {
   default void fillCircCap(QuoteInfo quoteInfo, QuoteDetailRow quoteDetailRow) {
       QuoteDetailFiller.fillCircCap(this, quoteInfo, quoteDetailRow);
   }

   default void fillPremium(QuoteInfo quoteInfo, QuoteDetailRow quoteDetailRow) {
       QuoteDetailFiller.fillPremium(this, quoteInfo, quoteDetailRow);
   }

   /**
    * Named for the sum-trade row, but its default is fillUsAmountRow, which may also add a tip
    * icon and a click listener.
    */
   default void fillSumTrade(QuoteDetailRow quoteDetailRow, QuoteInfo quoteInfo) {
       QuoteDetailFiller.fillUsAmountRow(this, quoteDetailRow, quoteInfo);
   }

   default void fillPeStatic(QuoteInfo quoteInfo, QuoteDetailRow quoteDetailRow) {
       QuoteDetailFiller.fillPeStatic(this, quoteInfo, quoteDetailRow);
   }

   default void fillEntRatio(QuoteDetailRow quoteDetailRow, String str) {
       QuoteDetailFiller.fillEntRatio(this, quoteDetailRow, str);
   }

   default void fillPeTtm(QuoteInfo quoteInfo, QuoteDetailRow quoteDetailRow) {
       QuoteDetailFiller.fillPeTtm(this, quoteInfo, quoteDetailRow);
   }

   default void fillMktCap(QuoteDetailRow quoteDetailRow, QuoteInfo quoteInfo) {
       QuoteDetailFiller.fillMktCap(this, quoteDetailRow, quoteInfo);
   }

   default void fillDividend(QuoteInfo quoteInfo, QuoteDetailRow quoteDetailRow) {
       QuoteDetailFiller.fillDividend(this, quoteInfo, quoteDetailRow);
   }

   /**
    * fillAllRows calls the hooks through this same source, so an override of any fill method here
    * takes effect inside this call.
    */
   default void processData(QuoteInfo quoteInfo, LinkedHashMap<Integer, QuoteDetailRow> linkedHashMap) {
       QuoteDetailFiller.fillAllRows(this, quoteInfo, linkedHashMap);
   }

   int[] computeModel(int i, int i2, boolean z);

   /**
    * Called from the warrant distance-to-strike rows' click listeners; overriding it changes the
    * dialog for both of those rows.
    */
   default void showCeilFloorDialog(View view) {
       QuoteDetailFiller.showInlineWarrantDialog(this, view);
   }

   @Nullable
    default QuoteDetailRow processData(ADRHStockData adrhStockData, LinkedHashMap<Integer, QuoteDetailRow> linkedHashMap) {
       return QuoteDetailFiller.processAdrData(this, adrhStockData, linkedHashMap);
   }

   /**
    * QuoteDetailFiller.buildIndexModel returns whatever this method yields.
    */
   int[] initModel();
}
