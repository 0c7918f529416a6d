/*
 * Common base for chart setting objects. The constructor stores the key, then calls onPreInit and
 * setupDefaults before subclass field initialisers run, so a subclass field given an initialiser
 * would overwrite what setupDefaults set.
 */
package com.fentalor.stock.module.quote.view.factory.indicator;

public abstract class KlineConfigBase {

    protected final String name;
    protected boolean changed;
    protected String className = getClass().getSimpleName();

    public KlineConfigBase(String name) {
        this.name = name;
        onPreInit();
        setupDefaults();
    }

    protected void onPreInit() {

    }

    protected abstract void setupDefaults();
    protected abstract void loadFromJson(String json);
    public abstract String toJson();

    public String getName() {
        return name;
    }
}
