/*
 * Turns flat arguments into the loader's other call shapes: some helpers convert a StockID with
 * toStock(), others build a crypto or tick-pro request object and call the request overload. Every
 * method takes the loader as its first argument and returns a raw Observable, so the
 * QuoteHttpResponse payload type is lost and callers that need it must cast. The Collection
 * parameters are raw too, so their element types go unchecked at these calls.
 */
package com.yx.quote.conduct.http;

import com.yx.quote.conduct.http.api.StockID;
import com.yx.quote.conduct.http.api.request.CryptosKLineRequest;
import com.yx.quote.conduct.http.api.request.CryptosMultiKLineRequest;
import com.yx.quote.conduct.http.api.request.CryptosRankRequest;
import com.yx.quote.conduct.http.api.request.CryptosRealtimeRequest;
import com.yx.quote.conduct.http.api.request.CryptosTickRequest;
import com.yx.quote.conduct.http.api.request.CryptosTimeSharingRequest;
import com.yx.quote.conduct.http.api.request.TickProRequest;
import com.yx.quote.domainmodel.model.secu.SecuID;

import java.util.Collection;

import io.reactivex.rxjava3.core.Observable;

/* Static helpers that map QuoteHttpLoader's convenience overloads onto its other methods. */
public final class QuoteHttpLoaderKt {
	public static Observable tickByStock(QuoteHttpLoader load, StockID id, long time, long endTime, int idx, int size, int k)
	{
		// Converts the StockID with toStock() and passes idx, size and k through unchanged as
		// queryTick's step, capacity and tick.
		return load.queryTick(id.toStock(), time, endTime, idx, size, k);
	}

	public static Observable queryMultiKLine(QuoteHttpLoader loader, Collection cls, int period, long time, int size)
	{
		// Packs the collection, period, time and size into a CryptosMultiKLineRequest in that
		// order and calls the request form, not the flat queryCryptosMultiKLine overload.
		CryptosMultiKLineRequest request = new CryptosMultiKLineRequest(cls, period, time, size);
		return loader.queryCryptosMultiKLine(request);
	}

	public static Observable kLineByStock(QuoteHttpLoader load, StockID id, String kLineType, String query, String queryOtherFirst, String queryOtherTwo, int direction)
	{
		// Converts the StockID with toStock(); kLineType, the three query strings and direction
		// reach queryKLineDatas in the same order.
		return load.queryKLineDatas(id.toStock(), kLineType, query, queryOtherFirst, queryOtherTwo, direction);
	}

	public static Observable queryCryptosTick(QuoteHttpLoader loader, String marketCategory, String market, long time, int size)
	{
		// Builds one CryptosTickRequest from the four values and calls the request overload of
		// queryCryptosTick.
		CryptosTickRequest request = new CryptosTickRequest(marketCategory, market, time, size);
		return loader.queryCryptosTick(request);
	}

	public static Observable queryCryptosKLine(QuoteHttpLoader loader, String marketCategory, String market, int period, long time, int size)
	{
		// Builds one CryptosKLineRequest from the five values and calls the request overload of
		// queryCryptosKLine.
		CryptosKLineRequest request = new CryptosKLineRequest(marketCategory, market, period, time, size);
		return loader.queryCryptosKLine(request);
	}

	/* The grey type is not passed on. */
	public static Observable dealStatistics(QuoteHttpLoader load, String stockId, String det,int greyType,int debugState,int real,int isIndex,Long time, int direction, int statisticcount)
	{
		// Calls the eight-argument queryDealStatics, so det lands in its kLineType slot and the
		// remaining values keep their order.
		return load.queryDealStatics(stockId, det, debugState, real, isIndex, time, direction, statisticcount);
	}

	public static Observable queryCryptosRealtimes(QuoteHttpLoader loader, Collection cls)
	{
		// The raw collection goes straight into the request constructor, and the loader's request
		// overload receives the result.
		CryptosRealtimeRequest request = new CryptosRealtimeRequest(cls);
		return loader.queryCryptosRealtimes(request);
	}

	public static Observable queryTickProPage(QuoteHttpLoader loader, String mainId, String pageContext, TickProRequest.PageContextBean bean, int maxPageCount, int realTick, int isindex)
	{
		// Passes all six values to the TickProRequest constructor in parameter order, then calls
		// queryTickPro with that request.
		TickProRequest request = new TickProRequest(mainId, pageContext, bean, maxPageCount, realTick, isindex);
		return loader.queryTickPro(request);
	}

	public static Observable deepBookStreamStub(QuoteHttpLoader instance, SecuID stockID, int size, boolean immediate)
	{
		return null;
	}

	/*cryptosRealtimes stub*/
	public static Observable cryptosRealtimesStub(QuoteHttpLoader instance, CryptosRealtimeRequest request)
	{
		return null;
	}

	/*cryptosTimeSharing stub*/
	public static Observable cryptosTimeSharingStub(QuoteHttpLoader instance, CryptosTimeSharingRequest request)
	{
		return null;
	}

	/*cryptosRank stub*/
	public static Observable cryptosRankStub(QuoteHttpLoader instance, CryptosRankRequest request)
	{
		return null;
	}

	/*tickPro stub*/
	public static Observable tickProStub(QuoteHttpLoader instance, TickProRequest request)
	{
		return null;
	}

	public static Observable securityStub(QuoteHttpLoader instance, SecuID secuId, int size)
	{
		return null;
	}

	public static Observable stringStub(QuoteHttpLoader instance, String str)
	{
		return null;
	}

	/*cryptosMultiKLine stub*/
	public static Observable cryptosMultiKLineStub(QuoteHttpLoader instance, CryptosMultiKLineRequest request)
	{
		return null;
	}

	/*cryptosKLine stub*/
	public static Observable cryptosKLineStub(QuoteHttpLoader instance, CryptosKLineRequest request)
	{
		return null;
	}

	/*cryptosTick stub*/
	public static Observable cryptosTickStub(QuoteHttpLoader instance, CryptosTickRequest request)
	{
		return null;
	}

	@Deprecated
	public static Observable legacyStub(QuoteHttpLoader instance)
	{
		return null;
	}
}
