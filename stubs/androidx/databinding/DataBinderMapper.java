// Stand-in for the data binding runtime (androidx.databinding), which no registry serves: only the
// members this app calls.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Turns a layout id and its inflated root into the binding class for that layout. Each module
 * with bound layouts has one; DataBindingUtil asks them all through DataBinderMapperImpl.
 */
public abstract class DataBinderMapper {

    /**
     * Returns the binding for a layout with a single root view, or null when this mapper does not
     * know the layout.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /**
     * Returns the binding for a layout whose root is a merge of several views, or null when this
     * mapper does not know the layout.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] views, int layoutId);

    /**
     * Returns the layout id for a root tag such as "layout/activity_main_0", or 0 if unknown.
     */
    public abstract int getLayoutId(String tag);

    /**
     * Returns the name of a BR id, or null if unknown.
     */
    public abstract String convertBrIdToString(int id);

    /**
     * The mappers of the libraries this one depends on; they are asked as well.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
