/*
 * Builds the body of a search call for Gson to serialize: the query q, the result categories in
 * searchTypes, paging values from and size, and a filters object. Static factories choose the
 * category codes, and createOnTab maps a tab and sub-tab pair to codes and, for some pairs, a
 * fixed size. Both constructors also build a SymbolFilter from the current feature strategy, so
 * the filter reflects the features in effect when the request is created.
 */
package com.fentalor.stock.module.quote.search.api;

import androidx.annotation.Keep;

import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.common.feature.FeatureChecker;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class SearchRequest {

    /**
     * Private, so outside this class requests are made only through the factories or the
     * four-argument constructor.
     */
    private SearchRequest() {

    }

    @SerializedName("q")
    public String q;

    public Integer[] searchTypes;
    /**
     * The field initializer runs for both constructors, and the SymbolFilter constructor calls
     * SingleManager.getFeatureStrategy(), so every request creation reads the feature strategy.
     */
    public Filter filters = new Filter();

    public int from;
    public int size;

    public static SearchRequest create(String q, int from, int size, int searchType) {
        SearchRequest searchRequest = new SearchRequest();
        searchRequest.q = q;
        searchRequest.searchTypes = new Integer[]{searchType};
        searchRequest.from = from;
        searchRequest.size = size;
        return searchRequest;
    }

    /**
     * Asks for all eight category codes at once, always starting at offset 0.
     */
    public static SearchRequest createAll(String q, int size) {

        return new SearchRequest(q,
                        new Integer[]{1, 2, 3, 4, 5, 6, 7, 8},
                        0, size);
    }

    public static SearchRequest createCommunity(String q, int from, int size) {
        SearchRequest searchRequest = new SearchRequest();
        searchRequest.q = q;
        // The same pair that sub-tab 0 of tab 4 uses in createOnTab, but here the caller's size is
        // kept.
        searchRequest.searchTypes = new Integer[]{5, 6};
        searchRequest.from = from;
        searchRequest.size = size;
        return searchRequest;
    }

    public static SearchRequest createFund(String q, int from, int size) {
        SearchRequest searchRequest = new SearchRequest();
        searchRequest.q = q;
        // The same pair that sub-tab 0 of tab 2 uses in createOnTab, without that method's forced
        // size of 4.
        searchRequest.searchTypes = new Integer[]{2, 3};
        searchRequest.from = from;
        searchRequest.size = size;
        return searchRequest;
    }

    public static SearchRequest createOnTab(String q, int from, int size, int tabId, int searchSubTabId) {
        SearchRequest searchRequest = new SearchRequest();
        // size is set first so that the overview branches can overwrite it. For example,
        // createOnTab("x", 0, 20, 2, 0) sends types {2, 3} with size 4, while sub-tab 2 sends {2}
        // with size 20. For tabs 2 and 4, a sub-tab id outside the listed values leaves
        // searchTypes null.
        searchRequest.size = size;
        if(tabId == 1){
            searchRequest.searchTypes = new Integer[]{1};
        }else if(tabId == 2){
            if (0 == searchSubTabId) {
                searchRequest.searchTypes = new Integer[]{2, 3};
                searchRequest.size = 4;
            } else if (2 == searchSubTabId) {
                searchRequest.searchTypes = new Integer[]{2};
            } else if (3 == searchSubTabId) {
                searchRequest.searchTypes = new Integer[]{3};
            }
        }else if(tabId == 3){
            searchRequest.searchTypes = new Integer[]{4};
        }else if(tabId == 4){
            if (0 == searchSubTabId) {
                searchRequest.searchTypes = new Integer[]{5, 6};
                searchRequest.size = 4;
            } else if (5 == searchSubTabId) {
                searchRequest.searchTypes = new Integer[]{5};
            } else if (6 == searchSubTabId) {
                searchRequest.searchTypes = new Integer[]{6};
            }
        }else if(tabId == 5){
            searchRequest.searchTypes = new Integer[]{7};
        }else if(tabId == 6){
            searchRequest.searchTypes = new Integer[]{8};
        }else{
            // Used for any tab id not matched above, such as 0 or 7. It combines categories 1 and
            // 4 and sets size to 4.
            searchRequest.searchTypes = new Integer[]{1, 4};
            searchRequest.size = 4;
        }
        // q and from are copied unchanged in every branch.
        searchRequest.q = q;
        searchRequest.from = from;

        return searchRequest;
    }


    @Keep
    static class Filter {
        public SymbolFilter symbolFilter = new SymbolFilter();

        @Keep
        static class SymbolFilter {
            public Integer[] excludeType2Arr;

            public Integer[] type2Arr;

            public Integer[] excludeType1Arr;

            public Integer[] excludeType3Arr;

            public String[] excludeMktsArr;

            public String[] mktsArr;

            public int excludeNotSHSC;

            public Integer[] type1Arr;

            public Integer[] type3Arr;

            public int dailyMargin;

            public SymbolFilter() {
                // excludeType3Arr gets the strategy's codes and mktsArr its feature keys, each
                // copied into an array in list order.
                FeatureChecker featureStrategy = SingleManager.getFeatureStrategy();
                List<Integer> featureIntegerArray = featureStrategy.getCodes();
                this.excludeType3Arr = featureIntegerArray.toArray(new Integer[featureIntegerArray.size()]);
                List<String> featureStringArray = featureStrategy.getFeatureKeys();
                this.mktsArr = featureStringArray.toArray(new String[featureStringArray.size()]);
                // Set to 1 only when OPTIONAL_ZHT is present and OPTIONAL_CN is absent; otherwise
                // it stays 0. The other arrays and dailyMargin keep Java defaults of null or 0.
                if (featureStrategy.hasFeature(Feature.OPTIONAL_ZHT) && !featureStrategy.hasFeature(Feature.OPTIONAL_CN)) {
                    this.excludeNotSHSC = 1;
                }
            }
        }


    }

    /**
     * Used by createAll. Unlike the factories, it takes the whole searchTypes array from the
     * caller.
     */
    public SearchRequest(String q, Integer[] searchTypes, int from, int size) {
        this.q = q;
        this.searchTypes = searchTypes;
        this.from = from;
        this.size = size;
    }
}
