/*
 * Builds a SlimAdapter with one row registered for Object and one for String, then feeds it a
 * String and an Integer. It checks the view type of each item, that each item's binder runs
 * against its own row, and that attachTo sets the adapter on the list. The expected types are the
 * registration indices, and the class's own row wins over a superclass row. The second test
 * expects an IllegalStateException when an item's class and superclasses have no registered row.
 */
package com.fentalor.stock.views.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.views.recycler.holder.SlimViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The list adapter of most screens: each item gets the row layout and binder of its class. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlimAdapterTest {

    @Test
    public void itemsTakeTheRowOfTheirOwnClassThenOfASuperclass() {
        // Each binder appends "kind:item" here, so the choice of binder and the order of binding
        // are checked against one list.
        List<String> bound = new ArrayList<>();
        SlimAdapter adapter = SlimAdapter.create()
                .register(R.layout.layout_empty, Object.class, (item, holder) -> bound.add("any:" + item))
                // The data class comes from the anonymous injector's type argument.
                .register(R.layout.layout_error, new SlimInjector<String>() {
                    @Override
                    public void onInject(String data, SlimViewHolder<? extends SlimViewHolder> holder) {
                        // The holder calls chain: tv_error gets the item's text and tv_refresh is
                        // hidden, both views of the error row layout.
                        holder.text(R.id.tv_error, data).gone(R.id.tv_refresh);
                        bound.add("text:" + data);
                    }
                })
                .updateData(Arrays.asList("a", 7));

        // "a" is a String, so it takes the String row registered second (type 1) even though
        // Object also matches it; 7 is an Integer, matched only through Object, which was
        // registered first (type 0).
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(0, adapter.getItemViewType(1));

        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        adapter.attachTo(list);
        FrameLayout parent = new FrameLayout(list.getContext());
        // Holders are created and bound directly rather than through a layout pass, so the binders
        // run at once and in this order.
        SlimViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        SlimViewHolder other = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(other, 1);

        // The String binder ran for "a", then the Object binder ran for 7.
        assertEquals(Arrays.asList("text:a", "any:7"), bound);
        assertEquals("a", ((TextView) holder.findView(R.id.tv_error)).getText().toString());
        assertEquals(View.GONE, holder.findView(R.id.tv_refresh).getVisibility());
        assertSame(list.getAdapter(), adapter);
    }

    @Test(expected = IllegalStateException.class)
    public void anItemWithoutARowIsAnError() {
        // The Integer 1 has only a String row registered, so neither its class nor any superclass
        // has a row when its view type is asked for.
        SlimAdapter.create().register(R.layout.layout_empty, String.class, (item, holder) -> { })
                .updateData(Arrays.asList(1)).getItemViewType(0);
    }
}
