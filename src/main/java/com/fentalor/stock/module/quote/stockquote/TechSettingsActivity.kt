/*
 * Lets the user edit one chart indicator's settings. The indicator type passed in the launch
 * intent drives three matching switches, which decide which parameter rows and which line toggles
 * are built and how they are written back. Every builder and writer first installs the type's
 * default config from KlineSettings when getTechListener returns null, then casts the held config
 * to the concrete class for that type. Builders append views to two shared lists,
 * getTechSettingViews for rows and getCheckBoxes for toggles, and also add them to their on-screen
 * containers. Writers later read those lists purely by index, so the order in which views are
 * added is the contract between building and saving.
 */
package com.fentalor.stock.module.quote.stockquote

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.stockquote.views.core.ConfigSettingView
import com.fentalor.stock.module.quote.stockquote.views.core.MaCycleSettingView
import com.fentalor.stock.module.quote.stockquote.views.core.MaSettingView
import com.fentalor.stock.module.quote.stockquote.views.core.RangeMaSettingView
import com.fentalor.stock.module.quote.stockquote.views.core.TechLineView
import com.fentalor.stock.module.quote.view.db.KlineSettings
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.ArbrIndicator
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.BollIndicator
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.BrArConfig
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigDMA
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigEMA
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigEMV
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigKdj
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigMA
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigMAVol
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigMacd
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigRsi
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigWR
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.SarConfig
import com.fentalor.stock.utils.ResUtils
import java.util.Locale

/**
 * Settings screen for one chart indicator, chosen by its type string. For each type, resetAllSettings
 * builds parameter rows, refreshUI builds line toggles, and saveSettings writes both
 * back into the config held by getTechListener. Each save step reads rows and toggles by position.
 */
open class TechSettingsActivity : BaseTechSettingsActivity() {

    companion object {
        // Opens the settings screen for the given indicator type
        @JvmStatic
        fun start(context: Context, techType: String) {
            // The type string travels as an intent extra under the literal key "key_tech_type", so
            // whatever reads the type back must use that same key.
            val intent = Intent(context, TechSettingsActivity::class.java)
            intent.putExtra("key_tech_type", techType)
            context.startActivity(intent)
        }
    }

    override fun initSettingViews() {
        // Only the description text is filled in here. The rows come from resetAllSettings and the
        // toggles from refreshUI.
        getTechDescText().text = getTechDesc(getTechType())
    }

    // Adds the line toggles of the current indicator
    override fun refreshUI() {
        // The type is lower-cased before matching, so "MACD" and "macd" pick the same branch. A
        // type with no branch adds no toggles.
        when (getTechType().lowercase(Locale.getDefault())) {
            "ma" -> {
                // MA gets no toggles, so the toggle container is hidden. Each MaSettingView row
                // carries its own checked state, which applyMaConfig reads instead of
                // getCheckBoxes.
                getTechLineView().visibility = View.GONE
            }
            "ema" -> {
                addEmaCheckBoxes()
            }
            "dma" -> {
                addDmaCheckBoxes()
            }
            "arbr" -> {
                addArbrCheckBoxes()
            }
            "rsi" -> {
                addRsiCheckBoxes()
            }
            "wr" -> {
                addWrCheckBoxes()
            }
            "boll" -> {
                addBollCheckBoxes()
            }
            "cr" -> {
                addCrCheckBoxes()
            }
            "kdj" -> {
                addKdjCheckBoxes()
            }
            "macd" -> {
                addMacdCheckBoxes()
            }
            "emv" -> {
                addEmvCheckBoxes()
            }
            "mavol" -> {
                // MAVOL likewise has no toggles. applyMavolConfig takes each item's on/off state
                // from the isChecked of its ConfigSettingView row.
                getTechLineView().visibility = View.GONE
            }
            "sar" -> {
                addSarCheckBoxes()
            }
        }
    }

    // Builds the parameter rows of the current indicator
    override fun resetAllSettings() {
        // A type with no branch here builds no rows, so getTechSettingViews stays empty for it.
        when (getTechType().lowercase(Locale.getDefault())) {
            "ma" -> {
                addMaRows()
            }
            "ema" -> {
                addEmaRows()
            }
            "dma" -> {
                addDmaRows()
            }
            "arbr" -> {
                addArbrRows()
            }
            "rsi" -> {
                addRsiRows()
            }
            "wr" -> {
                addWrRows()
            }
            "boll" -> {
                addBollRows()
            }
            "cr" -> {
                addCrRows()
            }
            "kdj" -> {
                addKdjRows()
            }
            "macd" -> {
                addMacdRows()
            }
            "emv" -> {
                addEmvRows()
            }
            "mavol" -> {
                addMavolRows()
            }
            "sar" -> {
                addSarRows()
            }
        }
    }

    // Writes the edited rows and toggles back into the indicator config
    override fun saveSettings() {
        // Each apply method reads rows and toggles by position, so it depends on resetAllSettings and
        // refreshUI having filled both lists for the same type, in the same order. A
        // type not listed here saves nothing.
        when (getTechType().lowercase(Locale.getDefault())) {
            "ma" -> {
                applyMaConfig()
            }
            "ema" -> {
                applyEmaConfig()
            }
            "dma" -> {
                applyDmaConfig()
            }
            "arbr" -> {
                applyArbrConfig()
            }
            "rsi" -> {
                applyRsiConfig()
            }
            "wr" -> {
                applyWrConfig()
            }
            "boll" -> {
                applyBollConfig()
            }
            "cr" -> {
                applyCrConfig()
            }
            "kdj" -> {
                applyKdjConfig()
            }
            "macd" -> {
                applyMacdConfig()
            }
            "emv" -> {
                applyEmvConfig()
            }
            "mavol" -> {
                applyMavolConfig()
            }
            "sar" -> {
                applySarConfig()
            }
        }
    }

    /**
     * Writes row i's checked state and value into item i with setItem. This lines up because
     * addMavolRows built one row per item, in item order. For example, with three items, rows 0, 1
     * and 2 update items 0, 1 and 2.
     */
    private fun applyMavolConfig() {
        // Falls back to the default MAVOL config when none is held. The cast on the next line
        // assumes that setTechConfig makes getTechListener return it.
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getMavolIndicator())
        }
        val mavolConfig = getTechListener() as CoreConfigMAVol
        for (i in getTechSettingViews().indices) {
            mavolConfig.setItem(
                i,
                (getTechSettingViews()[i] as ConfigSettingView<*>).isChecked(),
                (getTechSettingViews()[i] as ConfigSettingView<*>).getConfigValue()
            )
        }
    }

    /**
     * Builds one ConfigSettingView per MAVOL item, so the number of rows follows getCount of the
     * held config.
     */
    private fun addMavolRows() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getMavolIndicator())
        }
        val mavolConfig = getTechListener() as CoreConfigMAVol
        // Labels are 1-based, so item 0 shows as "MAVOL 1". Each row starts from the item's
        // current cycle and isEnabled(i). The literal arguments are the same for every row: 250, 1
        // and true.
        for (i in 0 until mavolConfig.getCount()) {
            val setView = ConfigSettingView<CoreConfigMAVol>(this)
            setView.updateConfig(
                mavolConfig, ConfigSettingView.ConfigItem(
                    "MAVOL ${i + 1}",
                    mavolConfig.getCycle(i),
                    250,
                    1,
                    true,
                    mavolConfig.isEnabled(i)
                )
            )
            // The list entry is what applyMavolConfig reads back by index; the addView call only
            // puts the row on screen.
            getTechSettingViews().add(setView)
            getTechSetView().addView(setView)
        }
    }

    /**
     * Copies each row's value into cycle slot i, then each toggle's state into enabled slot i. The
     * rows and the toggles are walked as two separate loops over their own lists.
     */
    private fun applyWrConfig() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getWrIndicator())
        }
        val wrConfig = getTechListener() as CoreConfigWR
        for (i in getTechSettingViews().indices) {
            // Row 0 was built from getCycle(0) and row 1 from getCycle(1), so index i writes back
            // to the same slot it was read from.
            wrConfig.setCycle(i, (getTechSettingViews()[i] as ConfigSettingView<*>).getConfigValue())
        }
        for (i in getCheckBoxes().indices) {
            // The toggles come from addWrCheckBoxes, one per getCount entry in order, so toggle i
            // maps to enabled slot i.
            wrConfig.setEnabled(i, (getCheckBoxes()[i] as CheckBox).isChecked())
        }
    }

    /**
     * Builds exactly two fixed rows: the compute cycle at index 0 and the MA setting at index 1.
     * Both use the literal arguments 100 and 2. This count does not depend on getCount.
     */
    private fun addWrRows() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getWrIndicator())
        }
        val wrConfig = getTechListener() as CoreConfigWR
        val setView1 = ConfigSettingView<CoreConfigWR>(this)
        setView1.updateConfig(wrConfig, ConfigSettingView.ConfigItem(
            ResUtils.getAppString(R.string.compute_cycle),
            wrConfig.getCycle(0),
            100,
            2
        ))
        getTechSettingViews().add(setView1)
        getTechSetView().addView(setView1)
        // The second row edits cycle slot 1. It must stay second, because applyWrConfig writes row
        // 1 into setCycle(1).
        val setView2 = ConfigSettingView<CoreConfigWR>(this)
        setView2.updateConfig(wrConfig, ConfigSettingView.ConfigItem(
            ResUtils.getAppString(R.string.ma_set),
            wrConfig.getCycle(1),
            100,
            2
        ))
        getTechSettingViews().add(setView2)
        getTechSetView().addView(setView2)
    }

    /**
     * Adds one toggle per WR line, labelled 1-based ("WR 1" for index 0), each starting from
     * isEnabled(i).
     */
    private fun addWrCheckBoxes() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getWrIndicator())
        }
        val wrConfig = getTechListener() as CoreConfigWR
        for (i in 0 until wrConfig.getCount()) {
            val checkBox = TechLineView(this)
            checkBox.setChecked(wrConfig.isEnabled(i))
            checkBox.setText("WR ${i + 1}")
            getCheckBoxes().add(checkBox)
            getTechLineView().addView(checkBox)
        }
    }

    /**
     * Row 0 holds the main cycle; every later row is an MA cycle shifted down by one. For example,
     * with two MAs there are three rows: row 1 writes setMaCycle(0) and row 2 writes
     * setMaCycle(1).
     */
    private fun applyCrConfig() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getCrIndicator())
        }
        val crConfig = getTechListener() as BrArConfig
        crConfig.setCycle((getTechSettingViews()[0] as RangeMaSettingView<*, *>).getConfigValue())
        for (i in 1 until getTechSettingViews().size) {
            crConfig.setMaCycle(i - 1, (getTechSettingViews()[i] as ConfigSettingView<*>).getConfigValue())
        }
        // The toggles follow the same shift: toggle 0 is the CR line itself, and toggle i (i ≥ 1)
        // sets MA i-1. This matches the order used in addCrCheckBoxes.
        crConfig.setCr((getCheckBoxes()[0] as CheckBox).isChecked())
        for (i in 1 until getCheckBoxes().size) {
            crConfig.setMaChecked(i - 1, (getCheckBoxes()[i] as CheckBox).isChecked())
        }
    }

    /**
     * Adds the compute-cycle row first so that it sits at index 0, which is the index
     * applyCrConfig reads as the main cycle. The MA rows follow it.
     */
    private fun addCrRows() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getCrIndicator())
        }
        val rsiConfig = getTechListener() as BrArConfig
        val rangeMaSettingView = ConfigSettingView<BrArConfig>(this)
        rangeMaSettingView.updateConfig(rsiConfig, ConfigSettingView.ConfigItem(
            ResUtils.getAppString(R.string.compute_cycle),
            rsiConfig.getCycle(),
            100,
            2
        ))
        getTechSettingViews().add(rangeMaSettingView)
        getTechSetView().addView(rangeMaSettingView)
        // Adds one row per getMaCount entry. Each is labelled with the ma_cycle string formatted
        // with i + 1 and uses the literal arguments 100 and 1, unlike the main row's 100 and 2.
        for (i in 0 until rsiConfig.getMaCount()) {
            val setView = ConfigSettingView<BrArConfig>(this)
            setView.updateConfig(rsiConfig, ConfigSettingView.ConfigItem(
                ResUtils.getAppFormattedString(R.string.ma_cycle, i + 1),
                rsiConfig.getMaCycle(i),
                100,
                1
            ))
            getTechSettingViews().add(setView)
            getTechSetView().addView(setView)
        }
    }

    /**
     * The CR toggle goes in first, then one MA toggle per getMaCount entry labelled "MA 1", "MA 2"
     * and so on. This gives the shifted layout applyCrConfig expects.
     */
    private fun addCrCheckBoxes() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getCrIndicator())
        }
        val crConfig = getTechListener() as BrArConfig
        val crCheckBox = TechLineView(this)
        crCheckBox.setText("CR")
        crCheckBox.setChecked(crConfig.isCr())
        getCheckBoxes().add(crCheckBox)
        getTechLineView().addView(crCheckBox)
        for (i in 0 until crConfig.getMaCount()) {
            val maCheckBox = TechLineView(this)
            maCheckBox.setChecked(crConfig.isMaChecked(i))
            maCheckBox.setText("MA ${i + 1}")
            getCheckBoxes().add(maCheckBox)
            getTechLineView().addView(maCheckBox)
        }
    }

    /**
     * Reads three rows by fixed index, in the order addSarRows built them: cycle at 0, step at 1,
     * limit at 2. The single BB toggle is at index 0.
     */
    private fun applySarConfig() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getSarIndicator())
        }
        val sarConfig = getTechListener() as SarConfig
        sarConfig.cycle = (getTechSettingViews()[0] as ConfigSettingView<*>).getConfigValue()
        sarConfig.step = (getTechSettingViews()[1] as ConfigSettingView<*>).getConfigValue()
        sarConfig.limit = (getTechSettingViews()[2] as ConfigSettingView<*>).getConfigValue()
        sarConfig.isBb = (getCheckBoxes()[0] as CheckBox).isChecked()
    }

    /**
     * Builds three rows in a fixed order. Each passes the literal arguments 100 and 1, and each
     * row's position is what applySarConfig uses to tell them apart.
     */
    private fun addSarRows() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getSarIndicator())
        }
        val sarConfig = getTechListener() as SarConfig
        val setView1 = ConfigSettingView<SarConfig>(this)
        setView1.updateConfig(sarConfig, ConfigSettingView.ConfigItem(
            ResUtils.getAppString(R.string.compute_cycle),
            sarConfig.cycle,
            100,
            1
        ))
        getTechSettingViews().add(setView1)
        getTechSetView().addView(setView1)
        val setView2 = ConfigSettingView<SarConfig>(this)
        setView2.updateConfig(sarConfig, ConfigSettingView.ConfigItem(
            ResUtils.getAppString(R.string.step_size),
            sarConfig.step,
            100,
            1
        ))
        getTechSettingViews().add(setView2)
        getTechSetView().addView(setView2)
        // The limit row must stay third, because applySarConfig reads index 2 into limit.
        val limitView = ConfigSettingView<SarConfig>(this)
        limitView.updateConfig(sarConfig, ConfigSettingView.ConfigItem(
            ResUtils.getAppString(R.string.limit_value),
            sarConfig.limit,
            100,
            1
        ))
        getTechSettingViews().add(limitView)
        getTechSetView().addView(limitView)
    }

    /**
     * SAR has a single toggle, BB, which becomes index 0 of getCheckBoxes.
     */
    private fun addSarCheckBoxes() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getSarIndicator())
        }
        val sarConfig = getTechListener() as SarConfig
        val bbCheckBox = TechLineView(this)
        bbCheckBox.setText("BB")
        bbCheckBox.setChecked(sarConfig.isBb)
        getCheckBoxes().add(bbCheckBox)
        getTechLineView().addView(bbCheckBox)
    }

    /**
     * Takes the cycle from row 0, the AR line from toggle 0 and the BR line from toggle 1. These
     * positions are set by addArbrRows and addArbrCheckBoxes.
     */
    private fun applyArbrConfig() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getArbrIndicator())
        }
        val arbrConfig = getTechListener() as ArbrIndicator
        arbrConfig.cycle = (getTechSettingViews()[0] as RangeMaSettingView<*, *>).getConfigValue()
        arbrConfig.isAr = (getCheckBoxes()[0] as CheckBox).isChecked()
        arbrConfig.isBr = (getCheckBoxes()[1] as CheckBox).isChecked()
    }

    /**
     * ARBR has one parameter row, the compute cycle, with the literal arguments 120 and 2.
     */
    private fun addArbrRows() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getArbrIndicator())
        }
        val arbrConfig = getTechListener() as ArbrIndicator
        val rangeMaSettingView = ConfigSettingView<ArbrIndicator>(this)
        rangeMaSettingView.updateConfig(arbrConfig, ConfigSettingView.ConfigItem(
            ResUtils.getAppString(R.string.compute_cycle),
            arbrConfig.cycle,
            120,
            2
        ))
        getTechSettingViews().add(rangeMaSettingView)
        getTechSetView().addView(rangeMaSettingView)
    }

    /**
     * AR is added before BR. applyArbrConfig depends on this order, reading AR from index 0 and BR
     * from index 1.
     */
    private fun addArbrCheckBoxes() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getArbrIndicator())
        }
        val arbrConfig = getTechListener() as ArbrIndicator
        val arCheckBox = TechLineView(this)
        arCheckBox.setText("AR")
        arCheckBox.setChecked(arbrConfig.isAr)
        getCheckBoxes().add(arCheckBox)
        getTechLineView().addView(arCheckBox)
        val brCheckBox = TechLineView(this)
        brCheckBox.setText("BR")
        brCheckBox.setChecked(arbrConfig.isBr)
        getCheckBoxes().add(brCheckBox)
        getTechLineView().addView(brCheckBox)
    }

    /**
     * Maps rows 0, 1 and 2 to the short cycle, long cycle and MA cycle, and maps toggles 0 and 1
     * to the DDD and DDDMA lines, all by the order of addition.
     */
    private fun applyDmaConfig() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getDmaIndicator())
        }
        val dmaConfig = getTechListener() as CoreConfigDMA
        dmaConfig.shortCycle = (getTechSettingViews()[0] as RangeMaSettingView<*, *>).getConfigValue()
        dmaConfig.longCycle = (getTechSettingViews()[1] as RangeMaSettingView<*, *>).getConfigValue()
        dmaConfig.maCycle = (getTechSettingViews()[2] as RangeMaSettingView<*, *>).getConfigValue()
        dmaConfig.isDdd = (getCheckBoxes()[0] as CheckBox).isChecked()
        dmaConfig.isDddma = (getCheckBoxes()[1] as CheckBox).isChecked()
    }

    /**
     * Builds the short, long and MA rows in that order. Their literal arguments differ per row: 60
     * and 2, then 250 and 2, then 100 and 2.
     */
    private fun addDmaRows() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getDmaIndicator())
        }
        val dmaConfig = getTechListener() as CoreConfigDMA
        val setView1 = ConfigSettingView<CoreConfigDMA>(this)
        setView1.updateConfig(dmaConfig, ConfigSettingView.ConfigItem(
            ResUtils.getAppString(R.string.short_cycle),
            dmaConfig.shortCycle,
            60,
            2
        ))
        getTechSettingViews().add(setView1)
        getTechSetView().addView(setView1)
        val setView2 = ConfigSettingView<CoreConfigDMA>(this)
        setView2.updateConfig(dmaConfig, ConfigSettingView.ConfigItem(
            ResUtils.getAppString(R.string.long_cycle),
            dmaConfig.longCycle,
            250,
            2
        ))
        getTechSettingViews().add(setView2)
        getTechSetView().addView(setView2)
        val setView3 = ConfigSettingView<CoreConfigDMA>(this)
        setView3.updateConfig(dmaConfig, ConfigSettingView.ConfigItem(
            ResUtils.getAppString(R.string.ma_set),
            dmaConfig.maCycle,
            100,
            2
        ))
        getTechSettingViews().add(setView3)
        getTechSetView().addView(setView3)
    }

    /**
     * The DDD toggle precedes DDDMA, matching the indices 0 and 1 in applyDmaConfig.
     */
    private fun addDmaCheckBoxes() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getDmaIndicator())
        }
        val dmaConfig = getTechListener() as CoreConfigDMA
        val dddCheckBox = TechLineView(this)
        dddCheckBox.setText("DDD")
        dddCheckBox.setChecked(dmaConfig.isDdd)
        getCheckBoxes().add(dddCheckBox)
        getTechLineView().addView(dddCheckBox)
        val dddmaCheckBox = TechLineView(this)
        dddmaCheckBox.setText("DDDMA")
        dddmaCheckBox.setChecked(dmaConfig.isDddma)
        getCheckBoxes().add(dddmaCheckBox)
        getTechLineView().addView(dddmaCheckBox)
    }

    /**
     * Row i writes cycle slot i and toggle i writes enabled slot i. Both lists were built with one
     * entry per getCount, so the two loops cover the same slots.
     */
    private fun applyRsiConfig() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getRsiIndicator())
        }
        val rsiConfig = getTechListener() as CoreConfigRsi
        for (i in getTechSettingViews().indices) {
            rsiConfig.setCycle(i, (getTechSettingViews()[i] as ConfigSettingView<*>).getConfigValue())
        }
        for (i in getCheckBoxes().indices) {
            rsiConfig.setEnabled(i, (getCheckBoxes()[i] as CheckBox).isChecked())
        }
    }

    /**
     * Adds one row per RSI line, labelled with the ma_cycle string formatted with i + 1. Each
     * starts from getCycle(i) and uses the literal arguments 250 and 2.
     */
    private fun addRsiRows() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getRsiIndicator())
        }
        val rsiConfig = getTechListener() as CoreConfigRsi
        for (i in 0 until rsiConfig.getCount()) {
            val setView = ConfigSettingView<CoreConfigRsi>(this)
            val text = ResUtils.getAppFormattedString(R.string.ma_cycle, i + 1)
            setView.updateConfig(rsiConfig, ConfigSettingView.ConfigItem(
                text,
                rsiConfig.getCycle(i),
                250,
                2
            ))
            getTechSettingViews().add(setView)
            getTechSetView().addView(setView)
        }
    }

    /**
     * Adds one toggle per RSI line, labelled "RSI 1" for index 0 and so on, each starting from
     * isEnabled(i).
     */
    private fun addRsiCheckBoxes() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getRsiIndicator())
        }
        val rsiConfig = getTechListener() as CoreConfigRsi
        for (i in 0 until rsiConfig.getCount()) {
            val checkBox = TechLineView(this)
            checkBox.setChecked(rsiConfig.isEnabled(i))
            checkBox.setText("RSI ${i + 1}")
            getCheckBoxes().add(checkBox)
            getTechLineView().addView(checkBox)
        }
    }

    /**
     * Reads the rows as short, long and MA at indices 0, 1 and 2, and the toggles as DIF, DEA and
     * MACD at indices 0, 1 and 2. These are the orders in which addMacdRows and addMacdCheckBoxes
     * add them.
     */
    private fun applyMacdConfig() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getMacdIndicator())
        }
        val macdConfig = getTechListener() as CoreConfigMacd
        macdConfig.`short` = (getTechSettingViews()[0] as ConfigSettingView<*>).getConfigValue()
        macdConfig.long = (getTechSettingViews()[1] as ConfigSettingView<*>).getConfigValue()
        macdConfig.ma = (getTechSettingViews()[2] as ConfigSettingView<*>).getConfigValue()
        macdConfig.isDif = (getCheckBoxes()[0] as CheckBox).isChecked()
        macdConfig.isDea = (getCheckBoxes()[1] as CheckBox).isChecked()
        macdConfig.isMacd = (getCheckBoxes()[2] as CheckBox).isChecked()
    }

    /**
     * Builds three rows that all share the literal arguments 250 and 2. They can only be told
     * apart by position, so the order short, long, MA must stay fixed.
     */
    private fun addMacdRows() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getMacdIndicator())
        }
        val macdConfig = getTechListener() as CoreConfigMacd
        val setView1 = ConfigSettingView<CoreConfigMacd>(this)
        setView1.updateConfig(macdConfig, ConfigSettingView.ConfigItem(
            ResUtils.getAppString(R.string.short_cycle),
            macdConfig.`short`,
            250,
            2
        ))
        getTechSettingViews().add(setView1)
        getTechSetView().addView(setView1)
        val setView2 = ConfigSettingView<CoreConfigMacd>(this)
        setView2.updateConfig(macdConfig, ConfigSettingView.ConfigItem(
            ResUtils.getAppString(R.string.long_cycle),
            macdConfig.long,
            250,
            2
        ))
        getTechSettingViews().add(setView2)
        getTechSetView().addView(setView2)
        val setView3 = ConfigSettingView<CoreConfigMacd>(this)
        setView3.updateConfig(macdConfig, ConfigSettingView.ConfigItem(
            ResUtils.getAppString(R.string.ma_set),
            macdConfig.ma,
            250,
            2
        ))
        getTechSettingViews().add(setView3)
        getTechSetView().addView(setView3)
    }

    /**
     * Adds the DIF, DEA and MACD toggles in the order applyMacdConfig reads them back.
     */
    private fun addMacdCheckBoxes() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getMacdIndicator())
        }
        val macdConfig = getTechListener() as CoreConfigMacd
        val difCheckBox = TechLineView(this)
        difCheckBox.setText("DIF")
        difCheckBox.setChecked(macdConfig.isDif)
        getCheckBoxes().add(difCheckBox)
        getTechLineView().addView(difCheckBox)
        val deaCheckBox = TechLineView(this)
        deaCheckBox.setText("DEA")
        deaCheckBox.setChecked(macdConfig.isDea)
        getCheckBoxes().add(deaCheckBox)
        getTechLineView().addView(deaCheckBox)
        val macdCheckBox = TechLineView(this)
        macdCheckBox.setText("MACD")
        macdCheckBox.setChecked(macdConfig.isMacd)
        getCheckBoxes().add(macdCheckBox)
        getTechLineView().addView(macdCheckBox)
    }

    /**
     * Row 0 is the compute cycle, and rows 1 and 2 are the first and second MA cycles. The toggles
     * at indices 0, 1 and 2 drive the K, D and J lines.
     */
    private fun applyKdjConfig() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getKdjIndicator())
        }
        val kdjConfig = getTechListener() as CoreConfigKdj
        kdjConfig.setCycle((getTechSettingViews()[0] as ConfigSettingView<*>).getConfigValue())
        kdjConfig.setMa1((getTechSettingViews()[1] as ConfigSettingView<*>).getConfigValue())
        kdjConfig.setMa2((getTechSettingViews()[2] as ConfigSettingView<*>).getConfigValue())
        kdjConfig.setK((getCheckBoxes()[0] as CheckBox).isChecked())
        kdjConfig.setD((getCheckBoxes()[1] as CheckBox).isChecked())
        kdjConfig.setJ((getCheckBoxes()[2] as CheckBox).isChecked())
    }

    /**
     * The compute-cycle row uses the literal arguments 90 and 2. Both MA rows use 30 and 2 and are
     * labelled with the ma_cycle string formatted with 1 and 2.
     */
    private fun addKdjRows() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getKdjIndicator())
        }
        val kdjConfig = getTechListener() as CoreConfigKdj
        val setView1 = ConfigSettingView<CoreConfigKdj>(this)
        setView1.updateConfig(kdjConfig, ConfigSettingView.ConfigItem(
            ResUtils.getAppString(R.string.compute_cycle),
            kdjConfig.getCycle(),
            90,
            2
        ))
        getTechSettingViews().add(setView1)
        getTechSetView().addView(setView1)
        val setView2 = ConfigSettingView<CoreConfigKdj>(this)
        setView2.updateConfig(kdjConfig, ConfigSettingView.ConfigItem(
            ResUtils.getAppFormattedString(R.string.ma_cycle, 1),
            kdjConfig.getMa1(),
            30,
            2
        ))
        getTechSettingViews().add(setView2)
        getTechSetView().addView(setView2)
        val setView3 = ConfigSettingView<CoreConfigKdj>(this)
        setView3.updateConfig(kdjConfig, ConfigSettingView.ConfigItem(
            ResUtils.getAppFormattedString(R.string.ma_cycle, 2),
            kdjConfig.getMa2(),
            30,
            2
        ))
        getTechSettingViews().add(setView3)
        getTechSetView().addView(setView3)
    }

    /**
     * Adds the K, D and J toggles in the order applyKdjConfig reads them.
     */
    private fun addKdjCheckBoxes() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getKdjIndicator())
        }
        val kdjConfig = getTechListener() as CoreConfigKdj
        val kCheckBox = TechLineView(this)
        kCheckBox.setText("K")
        kCheckBox.setChecked(kdjConfig.isK())
        getCheckBoxes().add(kCheckBox)
        getTechLineView().addView(kCheckBox)
        val dCheckBox = TechLineView(this)
        dCheckBox.setText("D")
        dCheckBox.setChecked(kdjConfig.isD())
        getCheckBoxes().add(dCheckBox)
        getTechLineView().addView(dCheckBox)
        val jCheckBox = TechLineView(this)
        jCheckBox.setText("J")
        jCheckBox.setChecked(kdjConfig.isJ())
        getCheckBoxes().add(jCheckBox)
        getTechLineView().addView(jCheckBox)
    }

    /**
     * Each MaSettingView row supplies both the on/off state and the value for item i through
     * setItem. This is why MA needs no separate toggles.
     */
    private fun applyMaConfig() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getMaIndicator())
        }
        val maConfig = getTechListener() as CoreConfigMA
        for (i in getTechSettingViews().indices) {
            maConfig.setItem(
                i,
                (getTechSettingViews()[i] as MaSettingView).isChecked(),
                (getTechSettingViews()[i] as MaSettingView).getConfigValue()
            )
        }
    }

    /**
     * Creates one MaSettingView per MA item and binds it to index i and the held config, so each
     * row fills itself from item i.
     */
    private fun addMaRows() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getMaIndicator())
        }
        val maConfig = getTechListener() as CoreConfigMA
        for (i in 0 until maConfig.getCount()) {
            val maSetView = MaSettingView(this)
            maSetView.bind(i, maConfig)
            getTechSettingViews().add(maSetView)
            getTechSetView().addView(maSetView)
        }
        // Only the MA screen sets this heading, using the ma_set string.
        getSetTv().text = ResUtils.getAppString(R.string.ma_set)
    }

    /**
     * Rows 0 and 1 feed ma1 and ma2. Toggles 0 and 1 feed the EMV and EMVA lines.
     */
    private fun applyEmvConfig() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getEmvIndicator())
        }
        val emvConfig = getTechListener() as CoreConfigEMV
        emvConfig.ma1 = (getTechSettingViews()[0] as RangeMaSettingView<*, *>).getConfigValue()
        emvConfig.ma2 = (getTechSettingViews()[1] as RangeMaSettingView<*, *>).getConfigValue()
        emvConfig.isEmv = (getCheckBoxes()[0] as CheckBox).isChecked()
        emvConfig.isEmva = (getCheckBoxes()[1] as CheckBox).isChecked()
    }

    /**
     * Builds the first and second MA rows in order, labelled with the ma_cycle string formatted
     * with 1 and 2. Both use the literal arguments 90 and 2.
     */
    private fun addEmvRows() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getEmvIndicator())
        }
        val emvConfig = getTechListener() as CoreConfigEMV
        val rangeMaSettingView1 = ConfigSettingView<CoreConfigEMV>(this)
        rangeMaSettingView1.updateConfig(emvConfig, ConfigSettingView.ConfigItem(
            ResUtils.getAppFormattedString(R.string.ma_cycle, 1),
            emvConfig.ma1,
            90,
            2
        ))
        getTechSettingViews().add(rangeMaSettingView1)
        getTechSetView().addView(rangeMaSettingView1)
        val rangeMaSettingView2 = ConfigSettingView<CoreConfigEMV>(this)
        rangeMaSettingView2.updateConfig(emvConfig, ConfigSettingView.ConfigItem(
            ResUtils.getAppFormattedString(R.string.ma_cycle, 2),
            emvConfig.ma2,
            90,
            2
        ))
        getTechSettingViews().add(rangeMaSettingView2)
        getTechSetView().addView(rangeMaSettingView2)
    }

    /**
     * The EMV toggle goes in before EMVA, matching indices 0 and 1 in applyEmvConfig.
     */
    private fun addEmvCheckBoxes() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getEmvIndicator())
        }
        val emvConfig = getTechListener() as CoreConfigEMV
        val emvCheckBox = TechLineView(this)
        emvCheckBox.setText("EMV")
        emvCheckBox.setChecked(emvConfig.isEmv)
        getCheckBoxes().add(emvCheckBox)
        getTechLineView().addView(emvCheckBox)
        val emvaCheckBox = TechLineView(this)
        emvaCheckBox.setText("EMVA")
        emvaCheckBox.setChecked(emvConfig.isEmva)
        getCheckBoxes().add(emvaCheckBox)
        getTechLineView().addView(emvaCheckBox)
    }

    /**
     * Row i writes cycle slot i from its MaCycleSettingView value, and toggle i writes enabled
     * slot i. Both lists have one entry per getCount.
     */
    private fun applyEmaConfig() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getEmaIndicator())
        }
        val emaConfig = getTechListener() as CoreConfigEMA
        for (i in getTechSettingViews().indices) {
            emaConfig.setCycle(i, (getTechSettingViews()[i] as MaCycleSettingView).getConfigValue())
        }
        for (i in getCheckBoxes().indices) {
            emaConfig.setEnabled(i, (getCheckBoxes()[i] as CheckBox).isChecked())
        }
    }

    /**
     * Each MaCycleSettingView is bound to its index and the held config, so row i edits cycle slot
     * i.
     */
    private fun addEmaRows() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getEmaIndicator())
        }
        val emaConfig = getTechListener() as CoreConfigEMA
        for (i in 0 until emaConfig.getCount()) {
            val cycleSettingView = MaCycleSettingView(this)
            cycleSettingView.bind(i, emaConfig)
            getTechSettingViews().add(cycleSettingView)
            getTechSetView().addView(cycleSettingView)
        }
    }

    /**
     * Adds one toggle per EMA line, labelled "EMA 1" for index 0 and so on, each starting from
     * isEnabled(i).
     */
    private fun addEmaCheckBoxes() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getEmaIndicator())
        }
        val emaConfig = getTechListener() as CoreConfigEMA
        for (i in 0 until emaConfig.getCount()) {
            val checkBox = TechLineView(this)
            checkBox.setChecked(emaConfig.isEnabled(i))
            checkBox.setText("EMA ${i + 1}")
            getCheckBoxes().add(checkBox)
            getTechLineView().addView(checkBox)
        }
    }

    /**
     * Row 0 gives the cycle and row 1 the standard-deviation multiple. The toggles give MID, UPPER
     * and LOWER at indices 0, 1 and 2.
     */
    private fun applyBollConfig() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getBollIndicator())
        }
        val bollConfig = getTechListener() as BollIndicator
        bollConfig.cycle = (getTechSettingViews()[0] as ConfigSettingView<*>).getConfigValue()
        bollConfig.stdMultiple = (getTechSettingViews()[1] as ConfigSettingView<*>).getConfigValue()
        bollConfig.isMid = (getCheckBoxes()[0] as CheckBox).isChecked()
        bollConfig.isUpper = (getCheckBoxes()[1] as CheckBox).isChecked()
        bollConfig.isLower = (getCheckBoxes()[2] as CheckBox).isChecked()
    }

    /**
     * The cycle row uses the literal arguments 120 and 2, and the std_multiple row uses 100 and 1.
     * Their positions 0 and 1 are what applyBollConfig reads.
     */
    private fun addBollRows() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getBollIndicator())
        }
        val bollConfig = getTechListener() as BollIndicator
        val setView1 = ConfigSettingView<BollIndicator>(this)
        setView1.updateConfig(bollConfig, ConfigSettingView.ConfigItem(
            ResUtils.getAppString(R.string.compute_cycle),
            bollConfig.cycle,
            120,
            2
        ))
        getTechSettingViews().add(setView1)
        getTechSetView().addView(setView1)
        val setView2 = ConfigSettingView<BollIndicator>(this)
        setView2.updateConfig(bollConfig, ConfigSettingView.ConfigItem(
            ResUtils.getAppString(R.string.std_multiple),
            bollConfig.stdMultiple,
            100,
            1
        ))
        getTechSettingViews().add(setView2)
        getTechSetView().addView(setView2)
    }

    /**
     * Adds the MID, UPPER and LOWER toggles in the order applyBollConfig reads them back.
     */
    private fun addBollCheckBoxes() {
        if (getTechListener() == null) {
            setTechConfig(KlineSettings.getBollIndicator())
        }
        val bollConfig = getTechListener() as BollIndicator
        val midCheckBox = TechLineView(this)
        midCheckBox.setText("MID")
        midCheckBox.setChecked(bollConfig.isMid)
        getCheckBoxes().add(midCheckBox)
        getTechLineView().addView(midCheckBox)
        val upperCheckBox = TechLineView(this)
        upperCheckBox.setText("UPPER")
        upperCheckBox.setChecked(bollConfig.isUpper)
        getCheckBoxes().add(upperCheckBox)
        getTechLineView().addView(upperCheckBox)
        val lowerCheckBox = TechLineView(this)
        lowerCheckBox.setText("LOWER")
        lowerCheckBox.setChecked(bollConfig.isLower)
        getCheckBoxes().add(lowerCheckBox)
        getTechLineView().addView(lowerCheckBox)
    }
}
