/*
 * Stand-in for androidx.databinding.DataBinderMapper (data-binding runtime, not served here): maps a
 * layout to its generated binding class. The app's com.fentalor.stock.DataBinderMapperImpl extends it.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /** Mappers of the libraries whose layouts this mapper's bindings may use. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
