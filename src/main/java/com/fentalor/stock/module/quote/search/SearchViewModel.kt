/*
 * Holds the search screen's state as LiveData and saves recent search keywords as a JSON string
 * list under the "search_history" preference key. The constructor loads the saved list and posts
 * it. addKeywordToHistory moves the current keyword to the front, caps the list at ten entries and
 * saves it. clearHistory resets both the preference and the posted list.
 */
package com.fentalor.stock.module.quote.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fentalor.stock.module.quote.search.bean.StickTitle
import com.yx.basic.util.InstanceHolder
import com.yx.basic.util.SharedPrefsHolder
import com.yx.basic.utils.log.AppLog
import com.google.gson.reflect.TypeToken

class SearchViewModel : ViewModel() {
    @JvmField val keyword = MutableLiveData<String>()
    @JvmField val history = MutableLiveData<MutableList<String>>()
    @JvmField val indexes = MutableLiveData<List<Int>>()
    @JvmField val loading = MutableLiveData<Boolean>()
    @JvmField val count = MutableLiveData<Int>()
    @JvmField val symbolResult = MutableLiveData<StickTitle>()
    @JvmField val secondaryResult = MutableLiveData<StickTitle>()



    init {
        // jsonToList catches parse failures and returns an empty list, so a bad stored value
        // starts an empty history.
        val jsonString = SharedPrefsHolder.getPrefs().getString("search_history")
        val list = jsonToList(jsonString)
        if (list != null) {
            history.postValue(list.toMutableList())
        } else {
            val list = mutableListOf<String>()
            history.postValue(list)
        }
    }

    fun getKeyword(): MutableLiveData<String> {
        return keyword
    }

    fun getHistory(): MutableLiveData<MutableList<String>> {
        return history
    }

    fun getIndexes(): MutableLiveData<List<Int>> {
        return indexes
    }

    /**
     * Reads a JSON array of strings, using a TypeToken to describe the generic list type; any
     * exception is logged and a new empty list is returned.
     */
    fun jsonToList(str: String): MutableList<String> {
        try {
            val list = InstanceHolder.getInstance().fromJson<MutableList<String>>(str, object :
                TypeToken<MutableList<String>>() {}.getType()) as MutableList<String>
            return list
        } catch (e: Exception) {
            AppLog.logDebug("SearchViewModel", "jsonToList: $e")
            return mutableListOf()
        }
    }

    /**
     * List<String>  转 json
     */
    private fun MutableList<String>.listToJson(): String {
        // If serialization fails, an empty string is returned and that is what gets stored.
        try {
            return InstanceHolder.getInstance().toJson(this)
        } catch (e: Exception) {
            AppLog.logDebug("SearchViewModel", "ListToJson: $e")
            return ""
        }
    }

    fun getLoading(): MutableLiveData<Boolean> {
        return loading
    }

    fun getCount(): MutableLiveData<Int> {
        return count
    }

    fun clearHistory(){
        SharedPrefsHolder.getPrefs().putString("search_history", null)
        val list = mutableListOf<String>()
        history.postValue(list)
    }

    fun addKeywordToHistory(){
        // Nothing happens until a keyword has been set.
        val currentKeyword = keyword.value ?: return
        val historyList = history.value
        if (historyList == null) {
            history.postValue(mutableListOf(currentKeyword))
        } else {
            // Removing an existing copy keeps entries unique: keyword b with history [a, b, c]
            // gives [b, a, c].
            if (historyList.contains(currentKeyword)) {
                historyList.remove(currentKeyword)
            }
            historyList.add(0, currentKeyword)
            // Only one entry is added per call, so dropping the last one holds the cap; an
            // eleventh keyword pushes out the oldest.
            if (historyList.size > 10) {
                historyList.removeAt(historyList.size - 1)
            }
            // The list was changed in place, so history.value already has the new order when
            // saveHistory serializes it, whether or not postValue has been delivered yet.
            history.postValue(historyList)
        }
        saveHistory()

    }

    private fun saveHistory() {
        val listToJson = history.value?.listToJson()
        SharedPrefsHolder.getPrefs().putString("search_history", listToJson)
    }

    fun getSymbolResult(): MutableLiveData<StickTitle> {
        return symbolResult
    }

    fun getSecondaryResult(): MutableLiveData<StickTitle> {
        return secondaryResult
    }
}
