/*
 * Each register call adds an entry, and the entry's index in that list is the view type given to
 * RecyclerView. getItemViewType finds the entry for an item's class, onCreateViewHolder inflates
 * that entry's layout, and onBindViewHolder finds the entry again and passes the item and holder
 * to its injector. Registration is expected before data is shown. An item whose class matches no
 * entry makes getItemViewType throw.
 */
package com.fentalor.stock.views.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.views.recycler.holder.SlimViewHolder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter built in chained calls: each data class is registered with a row layout
 * and a SlimInjector that binds an item to its row. An item takes the first registration whose
 * class is its own class, else the first one whose class it extends.
 *
 * <pre>SlimAdapter.create().register(R.layout.row, Item.class, (item, holder) -> ...)
 *         .attachTo(recyclerView).updateData(items);</pre>
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class SlimAdapter extends RecyclerView.Adapter<SlimViewHolder> {

    private static final class Entry {
        final int layoutId;
        final Class<?> dataClass;
        /**
         * Stored as SlimInjector<Object> through an unchecked cast; the class lookup is what sends
         * each item to an injector for its type.
         */
        final SlimInjector<Object> injector;

        Entry(int layoutId, Class<?> dataClass, SlimInjector<Object> injector) {
            this.layoutId = layoutId;
            this.dataClass = dataClass;
            this.injector = injector;
        }
    }

    private final List<Entry> entries = new ArrayList<>();
    private List<?> data = new ArrayList<>();

    public static SlimAdapter create() {
        return new SlimAdapter();
    }

    /** Registers an injector whose data class is its own type argument (an anonymous class). */
    public <T> SlimAdapter register(@LayoutRes int layoutId, SlimInjector<T> injector) {
        // The type is read from the injector's class, which names it for an anonymous class. A
        // lambda's class gives no type argument, so typeArgument returns Object.class and the
        // entry matches every item.
        return register(layoutId, (Class) typeArgument(injector), injector);
    }

    public <T> SlimAdapter register(@LayoutRes int layoutId, Class<? extends T> dataClass, SlimInjector<T> injector) {
        // Order matters: the entry's index becomes its view type, and earlier entries win when
        // several match.
        entries.add(new Entry(layoutId, dataClass, (SlimInjector<Object>) injector));
        return this;
    }

    public <T> SlimAdapter addType(@LayoutRes int layoutId, Class<? extends T> dataClass, SlimInjector<T> injector) {
        return register(layoutId, dataClass, injector);
    }

    public <T> SlimAdapter addInjector(@LayoutRes int layoutId, Class<? extends T> dataClass, SlimInjector<T> injector) {
        return register(layoutId, dataClass, injector);
    }

    public <T> SlimAdapter addLayout(@LayoutRes int layoutId, SlimInjector<T> injector) {
        return register(layoutId, injector);
    }

    public <T> SlimAdapter addLayoutForClass(@LayoutRes int layoutId, Class<? extends T> dataClass, SlimInjector<T> injector) {
        return register(layoutId, dataClass, injector);
    }

    public SlimAdapter attachTo(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
        return this;
    }

    public SlimAdapter into(RecyclerView recyclerView) {
        return attachTo(recyclerView);
    }

    /** Replaces the items and redraws the list. */
    public SlimAdapter updateData(List<?> items) {
        // The list is kept by reference, not copied, so the caller's later changes show at the
        // next notify; null becomes an empty list.
        data = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
        return this;
    }

    public SlimAdapter setData(List<?> items) {
        return updateData(items);
    }

    public SlimAdapter data(List<?> items) {
        return updateData(items);
    }

    public SlimAdapter setDataList(List<?> items) {
        return updateData(items);
    }

    public SlimAdapter setItems(List<?> items) {
        return updateData(items);
    }

    public void clearData() {
        updateData(null);
    }

    public List<?> getData() {
        return data;
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> itemClass = data.get(position).getClass();
        for (int i = 0; i < entries.size(); i++) {
            // Exact class first, so a subclass registered after its parent still gets its own
            // layout.
            if (entries.get(i).dataClass == itemClass) {
                return i;
            }
        }
        for (int i = 0; i < entries.size(); i++) {
            // Then the first entry whose class is a supertype of the item; an Object.class entry
            // here takes every item not matched exactly.
            if (entries.get(i).dataClass.isAssignableFrom(itemClass)) {
                return i;
            }
        }
        throw new IllegalStateException("No layout registered for " + itemClass.getName());
    }

    @NonNull
    @Override
    public SlimViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(entries.get(viewType).layoutId, parent, false);
        return new SlimViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SlimViewHolder holder, int position) {
        // The type is looked up again from the item; it matches the holder's layout as long as the
        // data has not changed without a notify.
        entries.get(getItemViewType(position)).injector.onInject(data.get(position), holder);
    }

    private static Class<?> typeArgument(SlimInjector<?> injector) {
        for (Type type : injector.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == SlimInjector.class) {
                // The first type argument; a generic one such as List<String> is reduced to its
                // raw class.
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (argument instanceof ParameterizedType) {
                    argument = ((ParameterizedType) argument).getRawType();
                }
                if (argument instanceof Class) {
                    return (Class<?>) argument;
                }
            }
        }
        // Nothing found, so Object.class is used, which matches every item.
        return Object.class;
    }
}
