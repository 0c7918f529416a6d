/*
 * Offers one static method that receives an item-action listener and does nothing with it.
 */
package com.fentalor.stock.module.quote.optional.util;

public final class ListenerHelper {

    public static void registerListener(RecyclerClickListener.OptionalItemActionListener listener) {
    }
}
