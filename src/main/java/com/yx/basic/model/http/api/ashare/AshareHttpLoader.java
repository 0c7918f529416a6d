/*
 * Maps stock-level requests onto Retrofit GET endpoints and exposes each through the inherited
 * observe helper on the mBaseServices proxy. Every service method sends a JSON content type and
 * the same Domain-Name header. Profile, announcement, indicator and dividend calls use
 * news-basicinfo paths. Balance sheet, cash flow and income statement calls use financial-service
 * paths, each in a chart form and a brief form. The public wrappers forward their arguments
 * unchanged, and the one-argument overloads fill the quarter with the fixed string "4".
 */
package com.yx.basic.model.http.api.ashare;

import com.yx.basic.model.http.api.ashare.response.AShareFinanceCashListResponse;
import com.yx.basic.model.http.api.ashare.response.AShareFinanceIncomeListResponse;
import com.yx.basic.model.http.api.ashare.response.AShareFinanceLiabilityListResponse;
import com.yx.basic.model.http.api.ashare.response.AshareDividendResponse;
import com.yx.basic.model.http.api.ashare.response.AshareFinanceCashChartResponse;
import com.yx.basic.model.http.api.ashare.response.AshareFinanceIncomeChartResponse;
import com.yx.basic.model.http.api.ashare.response.AshareFinanceLiabilityChartResponse;
import com.yx.basic.model.http.api.ashare.response.AshareFinanceResponse;
import com.yx.basic.model.http.api.ashare.response.AshareNoticeResponse;
import com.yx.basic.model.http.api.ashare.response.AshareProfileResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.model.http.engine.base.BaseLoader;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * A股-个股网络请求
 */
public class AshareHttpLoader extends BaseLoader<AshareHttpLoader.AshareService> {
    interface AshareService {
        /**
         * 公司简介
         */
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        @GET("/news-basicinfo/api/v1/a/companyprofile")
        Observable<BaseResponse<AshareProfileResponse>> getCompanyProfile(
                @Query("stock") String stock);

        /**
         * 公司公告
         */
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        @GET("/news-basicinfo/api/v1/a/announcement")
        Observable<BaseResponse<AshareNoticeResponse>> getAnnouncement(@Query("stock") String stock,
                                                                  @Query("type") int type, @Query("index") int index,
                                                                  @Query("num") int num);

        /**
         * 公司财务
         */
        @Deprecated
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        @GET("/news-basicinfo/api/v1/a/financeindicators")
        Observable<BaseResponse<AshareFinanceResponse>> getFinanceIndicators(
                @Query("stock") String stock, @Query("quarter") String quarter);

        /**
         * 公司资产负债表--图形
         */
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"})
        @GET("/financial-service/api/v1/a/balancesheetchart")
        Observable<BaseResponse<AshareFinanceLiabilityChartResponse>> getBalanceSheetChart(@Query("stock") String stock,
                                                                                      @Query("quarter") String quarter);

        /**
         * 公司资产负债表--表格
         */
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"})
        @GET("/financial-service/api/v1/a/balancesheetbrief")
        Observable<BaseResponse<AShareFinanceLiabilityListResponse>> getBalanceSheetBrief(@Query("stock") String stock,
                                                                                     @Query("quarter") String quarter);

        /**
         * 公司现金流量表--图形
         */
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"})
        @GET("/financial-service/api/v1/a/cashflowchart")
        Observable<BaseResponse<AshareFinanceCashChartResponse>> getCashFlowChart(@Query("stock") String stock,
                                                                             @Query("quarter") String quarter);

        /**
         * 公司现金流量表--表格
         */
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"})
        @GET("/financial-service/api/v1/a/cashflowbrief")
        Observable<BaseResponse<AShareFinanceCashListResponse>> getCashFlowBrief(@Query("stock") String stock,
                                                                            @Query("quarter") String quarter);

        /**
         * 公司损益表--图形
         */
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"})
        @GET("/financial-service/api/v1/a/incomestatementchart")
        Observable<BaseResponse<AshareFinanceIncomeChartResponse>> getIncomeStatementChart(@Query("stock") String stock,
                                                                                      @Query("quarter") String quarter);

        /**
         * 公司损益表--表格
         */
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"})
        @GET("/financial-service/api/v1/a/incomestatementbrief")
        Observable<BaseResponse<AShareFinanceIncomeListResponse>> getIncomeStatementBrief(@Query("stock") String stock,
                                                                                     @Query("quarter") String quarter);

        /**
         * 公司派息
         */
        @retrofit2.http.Headers({"Content-Type: application/json; charset=utf-8",
                "Domain-Name: quote_info_center"
        })
        @GET("/news-basicinfo/api/v1/a/dividendrecord")
        Observable<BaseResponse<AshareDividendResponse>> getDividendRecord(
                @Query("stock") String stock);

    }

    /**
     * 个股简介
     */
    public Observable<BaseResponse<AshareProfileResponse>> getStockProfile(String stock) {
        // The public name differs from the service method it calls. A null stock sends the request
        // with no stock parameter at all.
        return observe(mBaseServices.getCompanyProfile(stock));
    }

    /**
     * currentPage and pageSize are sent under the server names index and num. Arguments are
     * forwarded by position, so this call's order must stay matched to getAnnouncement.
     */
    public Observable<BaseResponse<AshareNoticeResponse>> getStockNotice(String stock, int type,
                                                                    int currentPage, int pageSize) {
        // type is passed as is; no range is checked here, so values are validated only by the
        // server.
        return observe(mBaseServices.getAnnouncement(stock, type, currentPage, pageSize));
    }

    /**
     * @param stock   股票代码
     * @param quarter 季度
     */
    public Observable<BaseResponse<AshareFinanceResponse>> getStockFinance(String stock, String quarter) {
        // Calls the service method that is itself marked deprecated. The one-argument overload at
        // the end of this class fixes quarter to "4".
        return observe(mBaseServices.getFinanceIndicators(stock, quarter));
    }

    /**
     * 公司资产负债表--图形
     */
    public Observable<BaseResponse<AshareFinanceLiabilityChartResponse>> getFinanceLiability(String stock,
                                                                                        String quarter) {
        // Chart form of the balance sheet. getFinanceLiabilityList takes the same stock and
        // quarter for the table form.
        return observe(mBaseServices.getBalanceSheetChart(stock, quarter));
    }

    /**
     * 公司资产负债表--图形   默认
     */
    public Observable<BaseResponse<AshareFinanceLiabilityChartResponse>> getFinanceLiability(String stock) {
        // Sends the same request as the two-argument overload with quarter set to "4". For
        // example, getFinanceLiability("X") behaves like getFinanceLiability("X", "4").
        return observe(mBaseServices.getBalanceSheetChart(stock, "4"));
    }

    /**
     * 公司资产负债表--表格
     */
    public Observable<BaseResponse<AShareFinanceLiabilityListResponse>> getFinanceLiabilityList(String stock,
                                                                                           String quarter) {
        // Brief form of the balance sheet, served from the balancesheetbrief path with the same
        // parameters as the chart call.
        return observe(mBaseServices.getBalanceSheetBrief(stock, quarter));
    }

    /**
     * 公司现金流量表--图形
     */
    public Observable<BaseResponse<AshareFinanceCashChartResponse>> getFinanceCash(String stock,
                                                                              String quarter) {
        // Cash flow chart. getFinanceCashList gives the brief form for the same stock and quarter.
        return observe(mBaseServices.getCashFlowChart(stock, quarter));
    }

    /**
     * 公司现金流量表--图形   默认
     */
    public Observable<BaseResponse<AshareFinanceCashChartResponse>> getFinanceCash(String stock) {
        // The quarter is fixed to "4", matching the other one-argument chart overloads.
        return observe(mBaseServices.getCashFlowChart(stock, "4"));
    }

    /**
     * 公司现金流量表--表格
     */
    public Observable<BaseResponse<AShareFinanceCashListResponse>> getFinanceCashList(String stock,
                                                                                 String quarter) {
        // Brief form of the cash flow statement; its body parses into
        // AShareFinanceCashListResponse.
        return observe(mBaseServices.getCashFlowBrief(stock, quarter));
    }

    /**
     * 公司损益表--图形
     */
    public Observable<BaseResponse<AshareFinanceIncomeChartResponse>> getFinanceIncome(String stock,
                                                                                  String quarter) {
        // Income statement chart. getFinanceIncomeList gives the brief form for the same
        // arguments.
        return observe(mBaseServices.getIncomeStatementChart(stock, quarter));
    }

    /**
     * 公司损益表--图形  默认
     */
    public Observable<BaseResponse<AshareFinanceIncomeChartResponse>> getFinanceIncome(String stock) {
        // The quarter is fixed to "4", the same default as the balance sheet and cash flow
        // overloads.
        return observe(mBaseServices.getIncomeStatementChart(stock, "4"));
    }

    /**
     * 公司损益表--表格
     */
    public Observable<BaseResponse<AShareFinanceIncomeListResponse>> getFinanceIncomeList(String stock,
                                                                                     String quarter) {
        // Brief form of the income statement; its body parses into
        // AShareFinanceIncomeListResponse.
        return observe(mBaseServices.getIncomeStatementBrief(stock, quarter));
    }

    /**
     * 公司派息
     */
    public Observable<BaseResponse<AshareDividendResponse>> getStockDividend(String stock) {
        // Sends only the stock code; the dividend endpoint takes no quarter.
        return observe(mBaseServices.getDividendRecord(stock));
    }

    /**
     * @param stock 股票代码
     * @deprecated 注意 该接口废弃，请使用{@link #getStockFinance(String, String)}
     */
    @Deprecated
    public Observable<BaseResponse<AshareFinanceResponse>> getStockFinance(String stock) {
        // Delegates to the same deprecated indicators endpoint with quarter set to "4".
        return observe(mBaseServices.getFinanceIndicators(stock, "4"));
    }
}
